/*
 * Fills the four view fields of Fragment_Collect_Shop from an inflated layout and clears them
 * again. bind must run before the fragment uses those fields, and unbind returns them to null.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.view.View;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Fragment_Collect_Shop$$ViewBinder<T extends Fragment_Collect_Shop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if an id is missing from the layout, findRequiredView fails with
    // the quoted field name in its message instead of leaving the field null.
    View view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.ar_mycollect_hideorshow, "field 'arMycollectHideorshow'");
    target.arMycollectHideorshow = finder.castView(view, R.id.ar_mycollect_hideorshow, "field 'arMycollectHideorshow'");
    view = finder.findRequiredView(source, R.id.lv_mycollectshop_commodity, "field 'lvMycollectshopCommodity'");
    target.lvMycollectshopCommodity = finder.castView(view, R.id.lv_mycollectshop_commodity, "field 'lvMycollectshopCommodity'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.ivCollect = null;
    target.arMycollectHideorshow = null;
    target.lvMycollectshopCommodity = null;
    target.refresh = null;
  }
}
