/*
 * Looks up each of the three views SystemMsgFragment uses by resource id in the inflated source,
 * casts it to the field's declared type and stores it in the fragment's package-visible fields;
 * unbind sets the same three fields back to null. The string passed with each id names the target
 * field, for the error raised when a view is missing or of another type.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_infomation, "field 'sellerInfomation'");
    target.sellerInfomation = (RecyclerView) finder.castView(view, R.id.seller_infomation, "field 'sellerInfomation'");
    view = finder.findRequiredView(source, R.id.seller_refresh, "field 'sellerRefresh'");
    target.sellerRefresh = (MaterialRefreshLayout) finder.castView(view, R.id.seller_refresh, "field 'sellerRefresh'");
    view = finder.findRequiredView(source, R.id.ar_msg_null, "field 'arMsgNull'");
    target.arMsgNull = (AutoLinearLayout) finder.castView(view, R.id.ar_msg_null, "field 'arMsgNull'");
  }

  @Override
  public void unbind(T target) {
    target.sellerInfomation = null;
    target.sellerRefresh = null;
    target.arMsgNull = null;
  }
}
