/*
 * Copies the list and grid views from AccessoryFragment's layout into its fields, and later sets
 * both fields to null. bind must run before the fragment uses either field. findRequiredView fails
 * at bind time if the layout lacks either id.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.classify;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class AccessoryFragment$$ViewBinder<T extends AccessoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_fuliao, "field 'lvFuliao'");
        target.lvFuliao=(ListView) finder.castView(view, R.id.lv_fuliao, "field 'lvFuliao'");
        view = (View) finder.findRequiredView(source, R.id.gv_fuliao, "field 'gvFuliao'");
        target.gvFuliao=(GridView) finder.castView(view, R.id.gv_fuliao, "field 'gvFuliao'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, the fragment's request callback sees the views as gone and
        // returns early.
        target.lvFuliao=null;
        target.gvFuliao=null;
    }
}
