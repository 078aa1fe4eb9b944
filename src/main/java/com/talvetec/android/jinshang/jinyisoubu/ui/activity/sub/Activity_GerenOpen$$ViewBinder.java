/*
 * Fills the single button field of Activity_GerenOpen and routes its clicks through a debouncing
 * listener to onViewClicked. unbind clears the field again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_GerenOpen$$ViewBinder<T extends Activity_GerenOpen> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookup. If click_btn_gerenopen is absent from source, bind fails and names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.click_btn_gerenopen, "field 'clickBtnGerenopen' and method 'onViewClicked'");
        target.clickBtnGerenopen = finder.castView(view, R.id.click_btn_gerenopen, "field 'clickBtnGerenopen'");
        // Debouncing collapses repeated taps that arrive before the first click has been handled
        // into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.clickBtnGerenopen = null;
    }
}
