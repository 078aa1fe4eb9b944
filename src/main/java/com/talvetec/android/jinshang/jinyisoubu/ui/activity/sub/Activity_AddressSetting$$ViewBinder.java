/*
 * Binds the address-settings screen's six view fields from the source layout. It wires two of
 * them, the back icon and the add-address control, to the target's single onViewClicked(View)
 * handler, which switches on the view id. bind must run before the target touches any field, and
 * unbind clears all six so the views are not held afterwards.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class Activity_AddressSetting$$ViewBinder<T extends Activity_AddressSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id bound here must exist in the target's layout.
    view = finder.findRequiredView(source, R.id.buy_back, "field 'buyBack' and method 'onViewClicked'");
    target.buyBack = finder.castView(view, R.id.buy_back, "field 'buyBack'");
    // The debouncing wrapper ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on back or add acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btBuyBack = finder.castView(finder.<View>findRequiredView(source, R.id.bt_buy_back, "field 'btBuyBack'"), R.id.bt_buy_back, "field 'btBuyBack'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.addressNull = finder.castView(finder.<View>findRequiredView(source, R.id.address_null, "field 'addressNull'"), R.id.address_null, "field 'addressNull'");
    target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.buyBack = null;
    target.btBuyBack = null;
    target.addAddress = null;
    target.toolbar = null;
    target.addressNull = null;
    target.refresh = null;
  }
}
