/*
 * Wires the my-order screen's views to Activity_MyOrder through ButterKnife. Sixteen fields are
 * looked up by id in source, cast to their field type and stored on the target. The back image and
 * the six order-status tabs also get a click listener that forwards to the target's single
 * onViewClicked, which picks the action by view id. Each tab is bound next to its indicator line
 * view, the pair the activity recolors when a page is selected. unbind clears all sixteen fields.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The binder assigns the target's fields directly, so they must not be private and the activity
 * must stay in this package.
 */
public class Activity_MyOrder$$ViewBinder<T extends Activity_MyOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id as an error carrying the quoted field description, so
    // a layout that lacks any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.order_back, "field 'orderBack' and method 'onViewClicked'");
    target.orderBack = finder.<ImageView>castView(view, R.id.order_back, "field 'orderBack'");
    // The debouncing listener lets one click through and ignores repeats that follow it
    // immediately, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; no listener is attached to this container.
    view = finder.findRequiredView(source, R.id.commodity_detail_back, "field 'commodityDetailBack'");
    target.commodityDetailBack = finder.<AutoLinearLayout>castView(view, R.id.commodity_detail_back, "field 'commodityDetailBack'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    // Indicator lines are kept as plain View, so no cast is needed. Their background is what marks
    // the active tab.
    view = finder.findRequiredView(source, R.id.wait_lineall, "field 'waitLineall'");
    target.waitLineall = view;
    view = finder.findRequiredView(source, R.id.wait_all, "field 'waitAll' and method 'onViewClicked'");
    target.waitAll = finder.<AutoLinearLayout>castView(view, R.id.wait_all, "field 'waitAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_linepay, "field 'waitLinepay'");
    target.waitLinepay = view;
    view = finder.findRequiredView(source, R.id.wait_pay, "field 'waitPay' and method 'onViewClicked'");
    target.waitPay = finder.<AutoLinearLayout>castView(view, R.id.wait_pay, "field 'waitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_linefahuo, "field 'waitLinefahuo'");
    target.waitLinefahuo = view;
    view = finder.findRequiredView(source, R.id.wait_fahuo, "field 'waitFahuo' and method 'onViewClicked'");
    target.waitFahuo = finder.<AutoLinearLayout>castView(view, R.id.wait_fahuo, "field 'waitFahuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_lineshouhuo, "field 'waitLineshouhuo'");
    target.waitLineshouhuo = view;
    view = finder.findRequiredView(source, R.id.wait_shouhuo, "field 'waitShouhuo' and method 'onViewClicked'");
    target.waitShouhuo = finder.<AutoLinearLayout>castView(view, R.id.wait_shouhuo, "field 'waitShouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_linepingjia, "field 'waitLinepingjia'");
    target.waitLinepingjia = view;
    view = finder.findRequiredView(source, R.id.wait_pingjia, "field 'waitPingjia' and method 'onViewClicked'");
    target.waitPingjia = finder.<AutoLinearLayout>castView(view, R.id.wait_pingjia, "field 'waitPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_linequxiao, "field 'waitLinequxiao'");
    target.waitLinequxiao = view;
    view = finder.findRequiredView(source, R.id.wait_quxiao, "field 'waitquxiao' and method 'onViewClicked'");
    target.waitquxiao = finder.<AutoLinearLayout>castView(view, R.id.wait_quxiao, "field 'waitquxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The pager gets no listener here; the activity registers its page-change listener after
    // binding.
    view = finder.findRequiredView(source, R.id.vpShow_user_order, "field 'vpShowUserOrder'");
    target.vpShowUserOrder = finder.<ViewPager>castView(view, R.id.vpShow_user_order, "field 'vpShowUserOrder'");
  }

  @Override 
  public void unbind(T target) {
    // Listeners added in bind remain on the views; only the target's references are dropped.
    target.orderBack = null;
    target.commodityDetailBack = null;
    target.toolbar = null;
    target.waitLineall = null;
    target.waitAll = null;
    target.waitLinepay = null;
    target.waitPay = null;
    target.waitLinefahuo = null;
    target.waitFahuo = null;
    target.waitLineshouhuo = null;
    target.waitShouhuo = null;
    target.waitLinepingjia = null;
    target.waitPingjia = null;
    target.waitLinequxiao = null;
    target.waitquxiao = null;
    target.vpShowUserOrder = null;
  }
}
