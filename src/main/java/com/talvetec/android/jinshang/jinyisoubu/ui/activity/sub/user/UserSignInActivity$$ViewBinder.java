/*
 * Binds the sign-in screen's views and click handling onto a UserSignInActivity instance, the
 * binding that ButterKnife.bind(this) in the activity runs. bind looks up each required view by id
 * in the source and stores it on the target, casting it where the field is a TextView or
 * ImageView. The two clickable views also get a debouncing listener that forwards to the
 * activity's single onClick. unbind clears the same fields so the activity stops holding them
 * after teardown.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class UserSignInActivity$$ViewBinder<T extends UserSignInActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout lacks the id, so every id
        // looked up here must exist in activity_user_sign_in.
        view = finder.findRequiredView(source, R.id.sign_in, "field 'sign_in' and method 'onClick'");
        target.sign_in = finder.castView(view, R.id.sign_in, "field 'sign_in'");
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a fast double tap on sign_in reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.oneDay, "field 'oneDay'");
        target.oneDay = finder.castView(view, R.id.oneDay, "field 'oneDay'");
        view = finder.findRequiredView(source, R.id.oneDay_right, "field 'oneDay_right'");
        // The _right fields are declared as plain View, so the found view is stored without a
        // cast; the other five connectors are bound the same way.
        target.oneDay_right = view;
        view = finder.findRequiredView(source, R.id.twoDay, "field 'twoDay'");
        target.twoDay = finder.castView(view, R.id.twoDay, "field 'twoDay'");
        view = finder.findRequiredView(source, R.id.twoDay_right, "field 'twoDay_right'");
        target.twoDay_right = view;
        view = finder.findRequiredView(source, R.id.threeDay, "field 'threeDay'");
        target.threeDay = finder.castView(view, R.id.threeDay, "field 'threeDay'");
        view = finder.findRequiredView(source, R.id.threeDay_right, "field 'threeDay_right'");
        target.threeDay_right = view;
        view = finder.findRequiredView(source, R.id.fourDay, "field 'fourDay'");
        target.fourDay = finder.castView(view, R.id.fourDay, "field 'fourDay'");
        view = finder.findRequiredView(source, R.id.fourDay_right, "field 'fourDay_right'");
        target.fourDay_right = view;
        view = finder.findRequiredView(source, R.id.fiveDay, "field 'fiveDay'");
        target.fiveDay = finder.castView(view, R.id.fiveDay, "field 'fiveDay'");
        view = finder.findRequiredView(source, R.id.fiveDay_right, "field 'fiveDay_right'");
        target.fiveDay_right = view;
        view = finder.findRequiredView(source, R.id.sixDay, "field 'sixDay'");
        target.sixDay = finder.castView(view, R.id.sixDay, "field 'sixDay'");
        view = finder.findRequiredView(source, R.id.sixDay_right, "field 'sixDay_right'");
        target.sixDay_right = view;
        // The seventh day has no _right view, matching the six-slot dayRight array the activity
        // fills from these fields.
        view = finder.findRequiredView(source, R.id.sevenDay, "field 'sevenDay'");
        target.sevenDay = finder.castView(view, R.id.sevenDay, "field 'sevenDay'");
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = finder.castView(view, R.id.total, "field 'total'");
        view = finder.findRequiredView(source, R.id.days, "field 'days'");
        target.days = finder.castView(view, R.id.days, "field 'days'");
        view = finder.findRequiredView(source, R.id.today, "field 'today'");
        target.today = finder.castView(view, R.id.today, "field 'today'");
        // back shares the activity's onClick, which tells the two buttons apart by view id.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.sign_in = null;
        target.oneDay = null;
        target.oneDay_right = null;
        target.twoDay = null;
        target.twoDay_right = null;
        target.threeDay = null;
        target.threeDay_right = null;
        target.fourDay = null;
        target.fourDay_right = null;
        target.fiveDay = null;
        target.fiveDay_right = null;
        target.sixDay = null;
        target.sixDay_right = null;
        target.sevenDay = null;
        target.total = null;
        target.days = null;
        target.today = null;
        target.back = null;
    }
}
