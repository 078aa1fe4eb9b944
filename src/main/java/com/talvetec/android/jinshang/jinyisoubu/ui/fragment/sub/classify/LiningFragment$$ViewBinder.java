/*
 * Copies the list and grid views from LiningFragment's layout into its fields, and later sets both
 * fields to null. bind must run before the fragment touches either field. findRequiredView fails
 * at bind time if either id is missing from the layout.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.classify;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class LiningFragment$$ViewBinder<T extends LiningFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_list_mianliao, "field 'lvListMianliao'");
        target.lvListMianliao=(ListView) finder.castView(view, R.id.lv_list_mianliao, "field 'lvListMianliao'");
        view = (View) finder.findRequiredView(source, R.id.gv_fenlei_mianliao_show, "field 'gvFenleiMianliaoShow'");
        target.gvFenleiMianliaoShow=(GridView) finder.castView(view, R.id.gv_fenlei_mianliao_show, "field 'gvFenleiMianliaoShow'");
    }

    @Override
    public void unbind(T target) {
        target.lvListMianliao=null;
        // A null grid field makes the fragment's request callback return before it updates views.
        target.gvFenleiMianliaoShow=null;
    }
}
