/*
 * Fills the product detail screen's view fields. For each view the screen needs, it looks the view
 * up in source by resource id, casts it to the type of the matching field on target, and stores it
 * there. A subset of those views also gets a click listener, and every one of those listeners
 * forwards to target.onViewClicked. bind has to run before any code on target reads these fields.
 * unbind later sets the same fields back to null. Every lookup is required, so if any id is
 * missing from the inflated layout, bind fails, and the description string names the field it was
 * filling.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.weight.HackyViewPager;
import com.talvetec.android.jinshang.jinyisoubu.weight.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binder for Activity_Commodity_Detail and its subclasses. Bounding T to that type lets bind and
 * unbind write the target's package-visible fields directly, with no reflection.
 */
public class Activity_Commodity_Detail$$ViewBinder<T extends Activity_Commodity_Detail> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Fills 48 fields in one pass over source, which is whatever root the Finder searches, such as
     * an activity window or a view. Eleven of the lookups also attach a click listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener call must sit directly
        // after its own lookup, because the next findRequiredView overwrites view and the listener
        // would then land on the wrong widget.
        View view;
        view = finder.findRequiredView(source, R.id.iv_baby, "field 'ivBaby'");
        target.ivBaby = finder.castView(view, R.id.iv_baby, "field 'ivBaby'");
        view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
        target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_detial_price, "field 'tvDetialPrice'");
        target.tvDetialPrice = finder.castView(view, R.id.tv_detial_price, "field 'tvDetialPrice'");
        view = finder.findRequiredView(source, R.id.tv_detail_buynum, "field 'tvDetailBuynum'");
        target.tvDetailBuynum = finder.castView(view, R.id.tv_detail_buynum, "field 'tvDetailBuynum'");
        view = finder.findRequiredView(source, R.id.shop_logo, "field 'shopLogo'");
        target.shopLogo = finder.castView(view, R.id.shop_logo, "field 'shopLogo'");
        // The description mentions both the field and onViewClicked, so if add_car is missing, the
        // error reports both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'onViewClicked'");
        target.addCar = finder.castView(view, R.id.add_car, "field 'addCar'");
        // With a debouncing listener, a second tap that arrives before the first click has been
        // handled and re-enabled on the main thread is ignored. A quick double tap on add_car
        // therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same method. target tells the sources apart by
                // p0.getId(), so a new clickable id also needs a matching case there.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as add_car: the field is stored first, then buy_now clicks are routed to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
        target.buyNow = finder.castView(view, R.id.buy_now, "field 'buyNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here, views without "and method" in their description are only stored. Clicks on
        // them never reach onViewClicked through this binder.
        view = finder.findRequiredView(source, R.id.all_choice_layout, "field 'allChoiceLayout'");
        target.allChoiceLayout = finder.castView(view, R.id.all_choice_layout, "field 'allChoiceLayout'");
        view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.detail_shoucang, "field 'detailShoucang' and method 'onViewClicked'");
        target.detailShoucang = finder.castView(view, R.id.detail_shoucang, "field 'detailShoucang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_shiyi, "field 'detailShiyi' and method 'onViewClicked'");
        target.detailShiyi = finder.castView(view, R.id.detail_shiyi, "field 'detailShiyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_lianxi, "field 'detailLianxi' and method 'onViewClicked'");
        target.detailLianxi = finder.castView(view, R.id.detail_lianxi, "field 'detailLianxi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang'");
        target.ivShoucang = finder.castView(view, R.id.iv_shoucang, "field 'ivShoucang'");
        view = finder.findRequiredView(source, R.id.iscollect, "field 'iscollect'");
        target.iscollect = finder.castView(view, R.id.iscollect, "field 'iscollect'");
        // choose_standard is both stored and made clickable, and its clicks go to the shared
        // handler like the others.
        view = finder.findRequiredView(source, R.id.choose_standard, "field 'chooseStandard' and method 'onViewClicked'");
        target.chooseStandard = finder.castView(view, R.id.choose_standard, "field 'chooseStandard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_goshop, "field 'btnGoshop' and method 'onViewClicked'");
        target.btnGoshop = finder.castView(view, R.id.btn_goshop, "field 'btnGoshop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_store, "field 'addStore'");
        target.addStore = finder.castView(view, R.id.add_store, "field 'addStore'");
        view = finder.findRequiredView(source, R.id.circle_indicator_detail, "field 'circleIndicatorDetail'");
        target.circleIndicatorDetail = finder.castView(view, R.id.circle_indicator_detail, "field 'circleIndicatorDetail'");
        view = finder.findRequiredView(source, R.id.iv_dianpu_shoucang_statu, "field 'ivDianpuShoucangStatu'");
        target.ivDianpuShoucangStatu = finder.castView(view, R.id.iv_dianpu_shoucang_statu, "field 'ivDianpuShoucangStatu'");
        view = finder.findRequiredView(source, R.id.tv_shopcollect_statu, "field 'tvShopcollectStatu'");
        target.tvShopcollectStatu = finder.castView(view, R.id.tv_shopcollect_statu, "field 'tvShopcollectStatu'");
        view = finder.findRequiredView(source, R.id.detail_go_pingjia, "field 'detailGoPingjia' and method 'onViewClicked'");
        target.detailGoPingjia = finder.castView(view, R.id.detail_go_pingjia, "field 'detailGoPingjia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commodity_detail_pingjia, "field 'commodityDetailPingjia'");
        target.commodityDetailPingjia = finder.castView(view, R.id.commodity_detail_pingjia, "field 'commodityDetailPingjia'");
        view = finder.findRequiredView(source, R.id.al_model, "field 'alModel'");
        target.alModel = finder.castView(view, R.id.al_model, "field 'alModel'");
        view = finder.findRequiredView(source, R.id.detail_yunfei, "field 'detailYunfei'");
        target.detailYunfei = finder.castView(view, R.id.detail_yunfei, "field 'detailYunfei'");
        // R.id.toolbar is looked up only inside source, so another layout using the same id cannot
        // be picked up here.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = finder.findRequiredView(source, R.id.placeof_address, "field 'placeofAddress'");
        target.placeofAddress = finder.castView(view, R.id.placeof_address, "field 'placeofAddress'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
        target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
        view = finder.findRequiredView(source, R.id.detail_rb, "field 'detailRb'");
        target.detailRb = finder.castView(view, R.id.detail_rb, "field 'detailRb'");
        view = finder.findRequiredView(source, R.id.al_addcar, "field 'alAddcar'");
        target.alAddcar = finder.castView(view, R.id.al_addcar, "field 'alAddcar'");
        view = finder.findRequiredView(source, R.id.al_buynow, "field 'alBuynow'");
        target.alBuynow = finder.castView(view, R.id.al_buynow, "field 'alBuynow'");
        view = finder.findRequiredView(source, R.id.al_Nosales, "field 'alNosales'");
        target.alNosales = finder.castView(view, R.id.al_Nosales, "field 'alNosales'");
        view = finder.findRequiredView(source, R.id.al_choose_way, "field 'alChooseWay'");
        target.alChooseWay = finder.castView(view, R.id.al_choose_way, "field 'alChooseWay'");
        view = finder.findRequiredView(source, R.id.baitiao_rl, "field 'baitiao_rl'");
        target.baitiao_rl = finder.castView(view, R.id.baitiao_rl, "field 'baitiao_rl'");
        view = finder.findRequiredView(source, R.id.tv_placeof_address, "field 'tvPlaceofAddress'");
        target.tvPlaceofAddress = finder.castView(view, R.id.tv_placeof_address, "field 'tvPlaceofAddress'");
        view = finder.findRequiredView(source, R.id.huohao, "field 'huohao'");
        target.huohao = finder.castView(view, R.id.huohao, "field 'huohao'");
        view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige'");
        target.tvGuige = finder.castView(view, R.id.tv_guige, "field 'tvGuige'");
        // Stored like the rest. A layout that omits vpNull fails bind even if the screen never
        // touches that field.
        view = finder.findRequiredView(source, R.id.vpNull, "field 'vpNull'");
        target.vpNull = finder.castView(view, R.id.vpNull, "field 'vpNull'");
        view = finder.findRequiredView(source, R.id.detail_content, "field 'detailContent'");
        target.detailContent = finder.castView(view, R.id.detail_content, "field 'detailContent'");
        view = finder.findRequiredView(source, R.id.ivBaomi, "field 'ivBaomi'");
        target.ivBaomi = finder.castView(view, R.id.ivBaomi, "field 'ivBaomi'");
        // al_kuaijie is one of the eleven clickable views, so its id must be handled in
        // onViewClicked for taps to have any effect.
        view = finder.findRequiredView(source, R.id.al_kuaijie, "field 'alKuaijie' and method 'onViewClicked'");
        target.alKuaijie = finder.castView(view, R.id.al_kuaijie, "field 'alKuaijie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_detail_null, "field 'ivDetailNull'");
        target.ivDetailNull = finder.castView(view, R.id.iv_detail_null, "field 'ivDetailNull'");
        view = finder.findRequiredView(source, R.id.commodity_null, "field 'commodityNull'");
        target.commodityNull = finder.castView(view, R.id.commodity_null, "field 'commodityNull'");
        view = finder.findRequiredView(source, R.id.ar_commodity_buttom, "field 'arCommodityButtom'");
        target.arCommodityButtom = finder.castView(view, R.id.ar_commodity_buttom, "field 'arCommodityButtom'");
        view = finder.findRequiredView(source, R.id.tv_detail_gohome, "field 'tvDetailGohome' and method 'onViewClicked'");
        target.tvDetailGohome = finder.castView(view, R.id.tv_detail_gohome, "field 'tvDetailGohome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // al_kf is the last clickable view. After this, every remaining lookup only stores a
        // field.
        view = finder.findRequiredView(source, R.id.al_kf, "field 'alKf' and method 'onViewClicked'");
        target.alKf = finder.castView(view, R.id.al_kf, "field 'alKf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name loadMore_rl does not match the id loadmore_rl in case. Pairing goes by
        // R.id.loadmore_rl, not by the field name, so renaming the field alone keeps the binding
        // intact.
        view = finder.findRequiredView(source, R.id.loadmore_rl, "field 'loadMore_rl'");
        target.loadMore_rl = finder.castView(view, R.id.loadmore_rl, "field 'loadMore_rl'");
        // Last lookup. A field added to bind must also be cleared in unbind, or target keeps that
        // view after unbinding.
        view = finder.findRequiredView(source, R.id.xiangsi_ll, "field 'xiangsi_ll'");
        target.xiangsi_ll = finder.castView(view, R.id.xiangsi_ll, "field 'xiangsi_ll'");
    }

    /**
     * Clears exactly the 48 fields bind set, in the same order. It does not remove the click
     * listeners. Those listeners capture target, so the eleven clickable views still reference
     * target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.ivBaby = null;
        target.tvDetailTitle = null;
        target.tvDetialPrice = null;
        target.tvDetailBuynum = null;
        target.shopLogo = null;
        target.addCar = null;
        target.buyNow = null;
        target.allChoiceLayout = null;
        target.shopName = null;
        target.detailShoucang = null;
        target.detailShiyi = null;
        target.detailLianxi = null;
        target.ivShoucang = null;
        target.iscollect = null;
        target.chooseStandard = null;
        target.btnGoshop = null;
        target.addStore = null;
        target.circleIndicatorDetail = null;
        target.ivDianpuShoucangStatu = null;
        target.tvShopcollectStatu = null;
        target.detailGoPingjia = null;
        target.commodityDetailPingjia = null;
        target.alModel = null;
        target.detailYunfei = null;
        target.toolbar = null;
        target.llTitle = null;
        target.placeofAddress = null;
        target.textView6 = null;
        target.detailRb = null;
        target.alAddcar = null;
        target.alBuynow = null;
        target.alNosales = null;
        target.alChooseWay = null;
        target.baitiao_rl = null;
        target.tvPlaceofAddress = null;
        target.huohao = null;
        target.tvGuige = null;
        target.vpNull = null;
        target.detailContent = null;
        target.ivBaomi = null;
        target.alKuaijie = null;
        target.ivDetailNull = null;
        target.commodityNull = null;
        target.arCommodityButtom = null;
        target.tvDetailGohome = null;
        target.alKf = null;
        target.loadMore_rl = null;
        // The final field cleared matches the final lookup in bind, which keeps the two lists easy
        // to compare when one changes.
        target.xiangsi_ll = null;
    }
}
