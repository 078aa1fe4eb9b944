/*
 * Shows the user's orders as six fragment pages in a ViewPager, one per order status, with a row
 * of tabs above whose indicator lines mark the current page. onCreate binds the views, registers
 * the page listener, fills the fragments list in tab order, hands it to FragmentAdapter and then
 * opens the page given by the wait extra. Tab clicks, swipes and one activity result all follow
 * the same pattern: resetView paints all six lines with cf5, then one line is set to
 * colorPrimaryDark. An index from 0 to 5 must mean the same page in the fragments list, the tab
 * cases, onPageSelected and the wait extra, so all four must change together.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.FragmentAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_All;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiFaHuo;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiFuKuan;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiPingJia;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiQuXiao;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Order_DaiShouHuo;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class Activity_MyOrder extends BaseBussActivity implements BaseFragment.FragmentCallBack {
    ImageView orderBack;
    AutoLinearLayout commodityDetailBack;
    Toolbar toolbar;
    View waitLineall;
    AutoLinearLayout waitAll;
    View waitLinepay;
    AutoLinearLayout waitPay;
    View waitLinefahuo;
    AutoLinearLayout waitFahuo;
    View waitLineshouhuo;
    AutoLinearLayout waitShouhuo;
    View waitLinepingjia;
    AutoLinearLayout waitPingjia;
    View waitLinequxiao;
    AutoLinearLayout waitquxiao;
    ViewPager vpShowUserOrder;

    /**
     * The insertion order fixes the page indices. All, DaiFuKuan, DaiFaHuo, DaiShouHuo, DaiPingJia
     * and DaiQuXiao become pages 0 through 5, matching the tab switches below.
     */
    public List<Fragment> fragments;
    private FragmentAdapter adapter;
    private Fragment fragment_Order_All, fragment_Order_DaiFuKuan, fragment_Order_DaiFaHuo,
            fragment_Order_DaiShouHuo, fragment_Order_DaiPingJia, fragment_Order_DaiQuXiao;


    @Override
    public void setResult(Object... results) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener and adapter calls below, since those views are
        // null until then. mOnPageChangeListener is already set at this point, because field
        // initializers run when the activity object is constructed, before onCreate.
        ButterKnife.bind(this);

        // 设置ViewPager滑动监听，切换页面时更新指示线的颜色
        vpShowUserOrder.addOnPageChangeListener(mOnPageChangeListener);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        fragment_Order_All = new Fragment_Order_All(_context, R.layout.fragment_order_all);
        fragment_Order_DaiFuKuan = new Fragment_Order_DaiFuKuan(_context, R.layout.fragment_order_daifukuan);
        fragment_Order_DaiFaHuo = new Fragment_Order_DaiFaHuo(_context, R.layout.fragment_order_daifahuo);
        fragment_Order_DaiShouHuo = new Fragment_Order_DaiShouHuo(_context, R.layout.fragment_order_daishouhuo);
        fragment_Order_DaiPingJia = new Fragment_Order_DaiPingJia(_context, R.layout.fragment_order_daipingjia);
        fragment_Order_DaiQuXiao = new Fragment_Order_DaiQuXiao(_context, R.layout.fragment_order_daiquxiao);
        fragments.add(fragment_Order_All);
        fragments.add(fragment_Order_DaiFuKuan);
        fragments.add(fragment_Order_DaiFaHuo);
        fragments.add(fragment_Order_DaiShouHuo);
        fragments.add(fragment_Order_DaiPingJia);
        fragments.add(fragment_Order_DaiQuXiao);
        adapter = new FragmentAdapter(fragmentManager, _context, fragments);
        vpShowUserOrder.setAdapter(adapter);
        // all six pages stay alive: a confirmed receipt refreshes page 3 from any tab, and a page
        // shown again keeps the list its fragment set the adapter on
        vpShowUserOrder.setOffscreenPageLimit(5);

        //选择某一项显示
        int wait = getIntent().getExtras().getInt("wait");

        // Bundle.getInt yields 0 when the key is absent, so a missing wait opens the first page.
        // For 0 to 5 the switch does the same as setCurrentItem(wait); any other number leaves the
        // pager on its current page. Example: wait 3 opens the DaiShouHuo page.
        if (!StringUtil.isEmpty(Integer.valueOf(wait))) {
            switch (wait) {
                case 0:
                    vpShowUserOrder.setCurrentItem(0);
                    break;
                case 1:
                    vpShowUserOrder.setCurrentItem(1);
                    break;
                case 2:
                    vpShowUserOrder.setCurrentItem(2);
                    break;
                case 3:
                    vpShowUserOrder.setCurrentItem(3);
                    break;
                case 4:
                    vpShowUserOrder.setCurrentItem(4);
                    break;
                case 5:
                    vpShowUserOrder.setCurrentItem(5);
                    break;
            }
        }

    }

    /**
     * Receives all seven click listeners. Each tab case highlights its own line right away and
     * then moves the pager. The page listener repaints the same line when the page actually
     * changes, so both paths must agree on which line belongs to which index.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                onBackPressed();
                break;
            case R.id.wait_all:
                resetView();
                waitLineall.setBackgroundResource(R.color.colorPrimaryDark);
                vpShowUserOrder.setCurrentItem(0);
                break;
            case R.id.wait_pay:
                resetView();
                waitLinepay.setBackgroundResource(R.color.colorPrimaryDark);
                vpShowUserOrder.setCurrentItem(1);
                break;
            case R.id.wait_fahuo:
                resetView();
                waitLinefahuo.setBackgroundResource(R.color.colorPrimaryDark);
                vpShowUserOrder.setCurrentItem(2);
                break;
            case R.id.wait_shouhuo:
                resetView();
                waitLineshouhuo.setBackgroundResource(R.color.colorPrimaryDark);
                vpShowUserOrder.setCurrentItem(3);
                break;
            case R.id.wait_pingjia:
                resetView();
                waitLinepingjia.setBackgroundResource(R.color.colorPrimaryDark);
                vpShowUserOrder.setCurrentItem(4);
                break;
            case R.id.wait_quxiao:
                resetView();
                waitLinequxiao.setBackgroundResource(R.color.colorPrimaryDark);
                vpShowUserOrder.setCurrentItem(5);
                break;
        }
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);


        setContentView(R.layout.activity_user_myorder);

    }

    @Override
    protected void initData() {
        super.initData();

    }


    /**
     * Only request code 100 paired with result code 400 is handled. It switches to the last page
     * (index 5) and highlights its line; any other result only passes through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 400) {
            resetView();
            waitLinequxiao.setBackgroundResource(R.color.colorPrimaryDark);
            vpShowUserOrder.setCurrentItem(5);
        }
    }


    /**
     * Clears the highlight by painting all six indicator lines with cf5. Every caller then sets
     * one line to colorPrimaryDark, so after each call one tab stays marked.
     */
    private void resetView() {
        waitLineall.setBackgroundColor(getResources().getColor(R.color.cf5));
        waitLinepay.setBackgroundColor(getResources().getColor(R.color.cf5));
        waitLinefahuo.setBackgroundColor(getResources().getColor(R.color.cf5));
        waitLineshouhuo.setBackgroundColor(getResources().getColor(R.color.cf5));
        waitLinepingjia.setBackgroundColor(getResources().getColor(R.color.cf5));
        waitLinequxiao.setBackgroundColor(getResources().getColor(R.color.cf5));
    }

    // 设置ViewPager页面滑动监听事件
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // 设置指示线的颜色变化 --position是当前页面
        @Override
        public void onPageSelected(int position) {
            // Fires for swipes and for setCurrentItem calls that change the page. With six
            // fragments, only positions 0 to 5 arrive here.
            switch (position) {
                case 0:
                    resetView();
                    waitLineall.setBackgroundResource(R.color.colorPrimaryDark);
                    break;
                case 1:
                    resetView();
                    waitLinepay.setBackgroundResource(R.color.colorPrimaryDark);
                    break;
                case 2:
                    resetView();
                    waitLinefahuo.setBackgroundResource(R.color.colorPrimaryDark);
                    break;
                case 3:
                    resetView();
                    waitLineshouhuo.setBackgroundResource(R.color.colorPrimaryDark);
                    break;
                case 4:
                    resetView();
                    waitLinepingjia.setBackgroundResource(R.color.colorPrimaryDark);
                    break;
                case 5:
                    resetView();
                    waitLinequxiao.setBackgroundResource(R.color.colorPrimaryDark);
                    break;
            }

        }

        // Scroll progress and scroll state are not needed, because the indicator only changes on
        // selection.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onBackPressed() {
        // finish() follows the default back handling. The back image reaches this path too,
        // through onViewClicked.
        super.onBackPressed();
        finish();
    }
}
