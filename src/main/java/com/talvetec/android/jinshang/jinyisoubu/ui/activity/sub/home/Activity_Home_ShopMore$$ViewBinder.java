/*
 * ButterKnife view binder for Activity_Home_ShopMore: bind looks up the back button, toolbar, list
 * and refresh layout by id, casts them into the activity's fields and routes back-button clicks to
 * onViewClicked, while unbind clears those fields again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_Home_ShopMore$$ViewBinder<T extends Activity_Home_ShopMore> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so binding needs the content view already set.
    view = finder.findRequiredView(source, R.id.shop_more_back, "field 'shopMoreBack' and method 'onViewClicked'");
    target.shopMoreBack = finder.castView(view, R.id.shop_more_back, "field 'shopMoreBack'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset from the previous
    // click has run on the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvHomeShopMore = finder.castView(finder.findRequiredView(source, R.id.lv_home_shop_more, "field 'lvHomeShopMore'"), R.id.lv_home_shop_more, "field 'lvHomeShopMore'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.shop_more_refresh, "field 'refresh'"), R.id.shop_more_refresh, "field 'refresh'");
  }

  /**
   * Nulls every bound field so the views are no longer referenced by the activity.
   */
  @Override
  public void unbind(T target) {
    target.shopMoreBack = null;
    target.toolbar = null;
    target.lvHomeShopMore = null;
    target.refresh = null;
  }
}
