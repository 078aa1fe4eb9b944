/*
 * Connects a BuynowActivity to the views of its inflated layout. bind looks up each view id the
 * activity needs, casts it to the declared field type and stores it in the matching field. For the
 * clickable ids it also installs a listener that forwards the click to the activity's
 * onViewClicked. unbind sets each of those fields back to null, so bind has to run before any
 * activity code touches them, and nothing should read them after unbind.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.MyNestedScrollView;
import com.talvetec.android.jinshang.jinyisoubu.weight.ScaleView.NotSlipListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Typed on the activity so each assignment can write BuynowActivity's package-visible fields
 * directly. T may be a subclass, and the same fields are bound for it.
 */
public class BuynowActivity$$ViewBinder<T extends BuynowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the layout once, in a fixed order. findRequiredView throws an exception carrying the
   * quoted description when an id is missing from source. castView throws when the view is not the
   * declared widget type. So a layout change that drops or retypes any of these ids makes binding
   * fail at once instead of leaving a null field for later code to hit.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the ids that need both a field and a click listener, so the looked-up view can be
    // cast and then given its listener without a second lookup.
    View view;
    view = (View) finder.findRequiredView(source, R.id.buy_back, "field 'buyBack' and method 'onViewClicked'");
    target.buyBack = (ImageView) finder.castView(view, R.id.buy_back, "field 'buyBack'");
    // Clicks go through a debouncing listener, which ignores a further click that lands before the
    // main thread has finished with the previous one, so a quick double tap does not run
    // onViewClicked twice. Every clickable id shares that one handler, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without listeners are looked up and cast in one expression. The id is passed to
    // both calls because each one puts it in its own error message.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.textView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
    view = (View) finder.findRequiredView(source, R.id.address_setting, "field 'addressSetting' and method 'onViewClicked'");
    target.addressSetting = (AutoLinearLayout) finder.castView(view, R.id.address_setting, "field 'addressSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDefaultAddress = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_default_address, "field 'ivDefaultAddress'"), R.id.iv_default_address, "field 'ivDefaultAddress'");
    target.tvDefaultUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_default_user_name, "field 'tvDefaultUserName'"), R.id.tv_default_user_name, "field 'tvDefaultUserName'");
    target.tvDafaultUserAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dafault_user_address, "field 'tvDafaultUserAddress'"), R.id.tv_dafault_user_address, "field 'tvDafaultUserAddress'");
    target.defaultAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.default_addr, "field 'defaultAddr'"), R.id.default_addr, "field 'defaultAddr'");
    target.defaultAddressPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.default_address_phone, "field 'defaultAddressPhone'"), R.id.default_address_phone, "field 'defaultAddressPhone'");
    view = (View) finder.findRequiredView(source, R.id.show_default_address, "field 'showDefaultAddress' and method 'onViewClicked'");
    target.showDefaultAddress = (AutoLinearLayout) finder.castView(view, R.id.show_default_address, "field 'showDefaultAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payOnline = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_online, "field 'payOnline'"), R.id.pay_online, "field 'payOnline'");
    // confimOrderList and buyNowLayout are both bound here. The activity shows one and hides the
    // other, depending on whether it loaded a cart checkout or a fast-buy checkout.
    target.confimOrderList = (NotSlipListView) finder.castView((View) finder.findRequiredView(source, R.id.confim_order_list, "field 'confimOrderList'"), R.id.confim_order_list, "field 'confimOrderList'");
    target.buynowShopname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buynow_shopname, "field 'buynowShopname'"), R.id.buynow_shopname, "field 'buynowShopname'");
    // buynow_goshop is wired to onViewClicked like the others, but the activity's switch has no
    // case for its id, so a click on it reaches the handler and does nothing; the same holds for
    // al_fapiao below.
    view = (View) finder.findRequiredView(source, R.id.buynow_goshop, "field 'buynowGoshop' and method 'onViewClicked'");
    target.buynowGoshop = (AutoLinearLayout) finder.castView(view, R.id.buynow_goshop, "field 'buynowGoshop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three thumbnail slots are filled in order by the fast-buy load with one image each, so a
    // shop with more than three items shows only its first three.
    target.ivBynow1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bynow1, "field 'ivBynow1'"), R.id.iv_bynow1, "field 'ivBynow1'");
    target.ivBynow2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bynow2, "field 'ivBynow2'"), R.id.iv_bynow2, "field 'ivBynow2'");
    target.ivBynow3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bynow3, "field 'ivBynow3'"), R.id.iv_bynow3, "field 'ivBynow3'");
    target.totalItemNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_item_num, "field 'totalItemNum'"), R.id.total_item_num, "field 'totalItemNum'");
    target.buynowGodetail = (AutoRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.buynow_godetail, "field 'buynowGodetail'"), R.id.buynow_godetail, "field 'buynowGodetail'");
    target.shippingType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shipping_type, "field 'shippingType'"), R.id.shipping_type, "field 'shippingType'");
    // buyNowLiuyan is the single memo box of the fast-buy layout. In cart mode the activity reads
    // a box with the same id from each list row instead of this field.
    target.buyNowLiuyan = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.buy_now_liuyan, "field 'buyNowLiuyan'"), R.id.buy_now_liuyan, "field 'buyNowLiuyan'");
    target.buynowHeji = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buynow_heji, "field 'buynowHeji'"), R.id.buynow_heji, "field 'buynowHeji'");
    target.buynowJianmian = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buynow_jianmian, "field 'buynowJianmian'"), R.id.buynow_jianmian, "field 'buynowJianmian'");
    target.buynowYunfei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buynow_yunfei, "field 'buynowYunfei'"), R.id.buynow_yunfei, "field 'buynowYunfei'");
    target.buyNowLayout = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.buy_now_layout, "field 'buyNowLayout'"), R.id.buy_now_layout, "field 'buyNowLayout'");
    // Submit button: its clicks reach the tv_buy_ok case, which validates and then posts the
    // order. The debounce here helps keep a double tap from sending two creation requests back to
    // back.
    view = (View) finder.findRequiredView(source, R.id.tv_buy_ok, "field 'tvBuyOk' and method 'onViewClicked'");
    target.tvBuyOk = (Button) finder.castView(view, R.id.tv_buy_ok, "field 'tvBuyOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeji = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_heji, "field 'tvHeji'"), R.id.tv_heji, "field 'tvHeji'");
    // A CheckBox toggles its own checked state before the click listener runs, so onViewClicked
    // sees the new state. The handler uses the click only to show or hide the inspection detail
    // block.
    view = (View) finder.findRequiredView(source, R.id.cb_yanbu, "field 'cbYanbu' and method 'onViewClicked'");
    target.cbYanbu = (CheckBox) finder.castView(view, R.id.cb_yanbu, "field 'cbYanbu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alYanbuDetail = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_yanbu_detail, "field 'alYanbuDetail'"), R.id.al_yanbu_detail, "field 'alYanbuDetail'");
    // buynowScroll is the container the checkbox handler scrolls to the bottom after revealing
    // alYanbuDetail.
    target.buynowScroll = (MyNestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.buynow_scroll, "field 'buynowScroll'"), R.id.buynow_scroll, "field 'buynowScroll'");
    view = (View) finder.findRequiredView(source, R.id.al_chose_yanbu_address, "field 'alChoseYanbuAddress' and method 'onViewClicked'");
    target.alChoseYanbuAddress = (AutoLinearLayout) finder.castView(view, R.id.al_chose_yanbu_address, "field 'alChoseYanbuAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYanbuAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yanbu_address, "field 'tvYanbuAddress'"), R.id.tv_yanbu_address, "field 'tvYanbuAddress'");
    view = (View) finder.findRequiredView(source, R.id.al_jianyan, "field 'alJianyan' and method 'onViewClicked'");
    target.alJianyan = (AutoLinearLayout) finder.castView(view, R.id.al_jianyan, "field 'alJianyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJianyan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jianyan, "field 'tvJianyan'"), R.id.tv_jianyan, "field 'tvJianyan'");
    view = (View) finder.findRequiredView(source, R.id.al_fapiao, "field 'alFapiao' and method 'onViewClicked'");
    target.alFapiao = (AutoLinearLayout) finder.castView(view, R.id.al_fapiao, "field 'alFapiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.al_go_chat, "field 'alGoChat' and method 'onViewClicked'");
    target.alGoChat = (AutoLinearLayout) finder.castView(view, R.id.al_go_chat, "field 'alGoChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fapiao, "field 'fapiao' and method 'onViewClicked'");
    target.fapiao = (AutoLinearLayout) finder.castView(view, R.id.fapiao, "field 'fapiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fapiao_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fapiao_tv, "field 'fapiao_tv'"), R.id.fapiao_tv, "field 'fapiao_tv'");
    // coupon_rl gets no listener here. The fast-buy load attaches one after a successful checkout
    // response, so in cart mode tapping it does nothing.
    target.coupon_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.coupon_rl, "field 'coupon_rl'"), R.id.coupon_rl, "field 'coupon_rl'");
    target.couponName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.couponName, "field 'couponName'"), R.id.couponName, "field 'couponName'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity stops holding the
   * view tree. The click listeners set during bind stay on their views, and any activity code that
   * runs after this sees null fields.
   */
  @Override
  public void unbind(T target) {
    target.buyBack = null;
    target.toolbar = null;
    target.textView2 = null;
    target.addressSetting = null;
    target.ivDefaultAddress = null;
    target.tvDefaultUserName = null;
    target.tvDafaultUserAddress = null;
    target.defaultAddr = null;
    target.defaultAddressPhone = null;
    target.showDefaultAddress = null;
    target.payOnline = null;
    target.confimOrderList = null;
    target.buynowShopname = null;
    target.buynowGoshop = null;
    target.ivBynow1 = null;
    target.ivBynow2 = null;
    target.ivBynow3 = null;
    target.totalItemNum = null;
    target.buynowGodetail = null;
    target.shippingType = null;
    target.buyNowLiuyan = null;
    target.buynowHeji = null;
    target.buynowJianmian = null;
    target.buynowYunfei = null;
    target.buyNowLayout = null;
    target.tvBuyOk = null;
    target.tvHeji = null;
    target.cbYanbu = null;
    target.alYanbuDetail = null;
    target.buynowScroll = null;
    target.alChoseYanbuAddress = null;
    target.tvYanbuAddress = null;
    target.alJianyan = null;
    target.tvJianyan = null;
    target.alFapiao = null;
    target.alGoChat = null;
    target.fapiao = null;
    target.fapiao_tv = null;
    target.coupon_rl = null;
    target.couponName = null;
  }
}
