/*
 * Binds the feedback activity's views. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. It also attaches debounced click listeners to the
 * submit button, back icon and add-image icon, and all three forward to onViewClicked. unbind
 * clears the same seven fields. bind must run before the activity touches any of these fields, and
 * the activity's onCreate arranges this through ButterKnife.bind.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;

public class Activity_User_Feedback$$ViewBinder<T extends Activity_User_Feedback> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports an error that quotes the description string if the id is absent
        // from the layout, and castView does the same if the view has a different type.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.etFeedback = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_feedback, "field 'etFeedback'"), R.id.et_feedback, "field 'etFeedback'");
        // One local is reused for the three clickable views, since each one is needed both for its
        // field and for setting its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_feedback,
                "field 'btnFeedback' and method 'onViewClicked'");
        target.btnFeedback = (TextView) finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.feedbackPhone = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.feedback_phone, "field 'feedbackPhone'"), R.id.feedback_phone, "field 'feedbackPhone'");
        view = (View) finder.findRequiredView(source, R.id.fankui_back,
                "field 'fankuiBack' and method 'onViewClicked'");
        target.fankuiBack = (ImageView) finder.castView(view, R.id.fankui_back, "field 'fankuiBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add_img,
                "field 'ivAddImg' and method 'onViewClicked'");
        target.ivAddImg = (ImageView) finder.castView(view, R.id.iv_add_img, "field 'ivAddImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addImgCountent = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.add_img_countent, "field 'addImgCountent'"), R.id.add_img_countent, "field 'addImgCountent'");

    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.toolbar = null;
        target.etFeedback = null;
        target.btnFeedback = null;
        target.feedbackPhone = null;
        target.fankuiBack = null;
        target.ivAddImg = null;
        target.addImgCountent = null;
    }
}
