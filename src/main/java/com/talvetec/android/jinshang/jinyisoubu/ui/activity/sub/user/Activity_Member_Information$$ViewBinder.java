/*
 * Connects the member-information screen's views to its fields. bind looks up each required view
 * by id through the finder and casts it into the matching field. It also gives the back view a
 * debounced click listener that calls onViewClicked. unbind sets those same six fields back to
 * null, so the activity stops holding the views.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class Activity_Member_Information$$ViewBinder<T extends Activity_Member_Information> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so every id bound
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.ll_huiyuanxinxi_back, "field 'llHuiyuanxinxiBack' and method 'onViewClicked'");
        target.llHuiyuanxinxiBack = finder.castView(view, R.id.ll_huiyuanxinxi_back, "field 'llHuiyuanxinxiBack'");
        // A DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.sex_tv = finder.castView(finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'"), R.id.sex_tv, "field 'sex_tv'");
        target.tvUpdateShouhuo = finder.castView(finder.findRequiredView(source, R.id.tv_update_shouhuo, "field 'tvUpdateShouhuo'"), R.id.tv_update_shouhuo, "field 'tvUpdateShouhuo'");
        target.rlUpdateShouhu = finder.castView(finder.findRequiredView(source, R.id.rl_update_shouhu, "field 'rlUpdateShouhu'"), R.id.rl_update_shouhu, "field 'rlUpdateShouhu'");
        target.userName_et = finder.castView(finder.findRequiredView(source, R.id.userName_et, "field 'userName_et'"), R.id.userName_et, "field 'userName_et'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; a field added to bind but not nulled here would
        // keep its view after unbinding.
        target.llHuiyuanxinxiBack = null;
        target.toolbar = null;
        target.sex_tv = null;
        target.tvUpdateShouhuo = null;
        target.rlUpdateShouhu = null;
        target.userName_et = null;
    }
}
