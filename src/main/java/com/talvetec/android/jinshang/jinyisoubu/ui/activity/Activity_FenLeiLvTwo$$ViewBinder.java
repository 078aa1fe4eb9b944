/*
 * Binds the views of the goods-list activity's layout into that activity's package-visible fields,
 * and sends clicks on the clickable ones to its single onViewClicked handler. bind runs once per
 * binding: it looks up each id in the given source, casts the view to the field's declared type
 * and stores it on the target. For nine of the views it also attaches a debouncing listener.
 * unbind clears every field that bind set, so the activity no longer holds its views after
 * teardown.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class Activity_FenLeiLvTwo$$ViewBinder<T extends com.talvetec.android.jinshang.jinyisoubu.ui.activity.Activity_FenLeiLvTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every view that needs both a field and a listener, so the
    // listener is attached to the same view that was just assigned.
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and puts the quoted
    // description in the error message; every view here is required, so the layout must contain
    // all of them.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap fires only one request; every handler passes the clicked view on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is only stored; it has no click handling.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onViewClicked'");
    target.zonghe = finder.castView(view, R.id.zonghe, "field 'zonghe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onViewClicked'");
    target.xiaoliang = finder.castView(view, R.id.xiaoliang, "field 'xiaoliang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price label gets no listener of its own; price sorting is triggered through the
    // orderPrice container bound below, which holds this label and the arrow icon.
    target.jiage = finder.castView(finder.findRequiredView(source, R.id.jiage, "field 'jiage'"), R.id.jiage, "field 'jiage'");
    target.ivOrder = finder.castView(finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'"), R.id.iv_order, "field 'ivOrder'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice' and method 'onViewClicked'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zuixin, "field 'zuixin' and method 'onViewClicked'");
    target.zuixin = finder.castView(view, R.id.zuixin, "field 'zuixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liebiaoQiehuan = finder.castView(finder.findRequiredView(source, R.id.liebiao_qiehuan, "field 'liebiaoQiehuan'"), R.id.liebiao_qiehuan, "field 'liebiaoQiehuan'");
    view = finder.findRequiredView(source, R.id.al_change_list, "field 'alChangeList' and method 'onViewClicked'");
    target.alChangeList = finder.castView(view, R.id.al_change_list, "field 'alChangeList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLiebiao = finder.castView(finder.findRequiredView(source, R.id.ll_liebiao, "field 'llLiebiao'"), R.id.ll_liebiao, "field 'llLiebiao'");
    target.tvResultNull = finder.castView(finder.findRequiredView(source, R.id.tv_result_null, "field 'tvResultNull'"), R.id.tv_result_null, "field 'tvResultNull'");
    target.rlWushangpin = finder.castView(finder.findRequiredView(source, R.id.rl_wushangpin, "field 'rlWushangpin'"), R.id.rl_wushangpin, "field 'rlWushangpin'");
    target.rvFenleiTwo = finder.castView(finder.findRequiredView(source, R.id.rv_fenlei_two, "field 'rvFenleiTwo'"), R.id.rv_fenlei_two, "field 'rvFenleiTwo'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    // The scroll-to-top button gets a listener here, but whether it is visible is decided by the
    // activity's scroll listeners.
    view = finder.findRequiredView(source, R.id.iv_stick, "field 'ivStick' and method 'onViewClicked'");
    target.ivStick = finder.castView(view, R.id.iv_stick, "field 'ivStick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlYoushangpin = finder.castView(finder.findRequiredView(source, R.id.rl_youshangpin, "field 'rlYoushangpin'"), R.id.rl_youshangpin, "field 'rlYoushangpin'");
    // The reset and confirm buttons sit in the filter drawer, and both use the same shared handler
    // as the toolbar buttons.
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exListViewSaixuan = finder.castView(finder.findRequiredView(source, R.id.exListView_saixuan, "field 'exListViewSaixuan'"), R.id.exListView_saixuan, "field 'exListViewSaixuan'");
    target.navigation = finder.castView(finder.findRequiredView(source, R.id.navigation, "field 'navigation'"), R.id.navigation, "field 'navigation'");
    // The drawer root is bound last; the activity opens and closes the filter panel through this
    // field.
    target.dlRoot = finder.castView(finder.findRequiredView(source, R.id.dl_root, "field 'dlRoot'"), R.id.dl_root, "field 'dlRoot'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.zonghe = null;
    target.xiaoliang = null;
    target.jiage = null;
    target.ivOrder = null;
    target.orderPrice = null;
    target.zuixin = null;
    target.liebiaoQiehuan = null;
    target.alChangeList = null;
    target.llLiebiao = null;
    target.tvResultNull = null;
    target.rlWushangpin = null;
    target.rvFenleiTwo = null;
    target.refresh = null;
    target.ivStick = null;
    target.rlYoushangpin = null;
    target.tvReset = null;
    target.tvOk = null;
    target.exListViewSaixuan = null;
    target.navigation = null;
    target.dlRoot = null;
  }
}
