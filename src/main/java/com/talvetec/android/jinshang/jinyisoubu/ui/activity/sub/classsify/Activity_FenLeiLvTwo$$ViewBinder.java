/*
 * Connects the activity's layout to its view fields and its click handling. bind looks up each id
 * in source, casts the view to the field's type and stores it on the target. Eleven of these views
 * also get a debounced click listener, and every such listener forwards to the one
 * target.onViewClicked, which picks the action by view id. unbind clears all twenty-four fields so
 * the activity drops its view references. bind must run before any field is read, and the source
 * layout must contain every id listed.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.classsify;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

/**
 * Typed on T so the listeners can call onViewClicked and write the activity's package-visible
 * fields without casts.
 */
public class Activity_FenLeiLvTwo$$ViewBinder<T extends Activity_FenLeiLvTwo> implements ButterKnife.ViewBinder<T> {
  /**
   * Views that need both a field and a listener are looked up once into the local view and reused
   * for both steps. Views with no listener are found and cast inline.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the description text in the error,
    // which names the field and the handler. A layout missing any of these ids therefore stops
    // binding at that point, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a further click until the current one has been dispatched. A
    // fast double tap therefore does not start two searches or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked tells the views apart only by getId, so all eleven
        // listeners can share the same body.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fenlei_lvtwo_search, "field 'fenleiLvtwoSearch' and method 'onViewClicked'");
    target.fenleiLvtwoSearch = finder.castView(view, R.id.fenlei_lvtwo_search, "field 'fenleiLvtwoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = finder.castView(view, R.id.tv_screen, "field 'tvScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is only kept as a field; it gets no click handler here.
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
    // jiage and ivOrder get no listener of their own. The price tap is handled through orderPrice,
    // and the activity only recolours jiage and swaps ivOrder's image from there.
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
    view = finder.findRequiredView(source, R.id.iv_stick, "field 'ivStick' and method 'onViewClicked'");
    target.ivStick = finder.castView(view, R.id.iv_stick, "field 'ivStick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlYoushangpin = finder.castView(finder.findRequiredView(source, R.id.rl_youshangpin, "field 'rlYoushangpin'"), R.id.rl_youshangpin, "field 'rlYoushangpin'");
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
    target.dlRoot = finder.castView(finder.findRequiredView(source, R.id.dl_root, "field 'dlRoot'"), R.id.dl_root, "field 'dlRoot'");
  }

  /**
   * Only drops the references. The listeners set in bind stay on the views, and calling this
   * before bind just writes null into fields that were never set.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.fenleiLvtwoSearch = null;
    target.tvScreen = null;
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
