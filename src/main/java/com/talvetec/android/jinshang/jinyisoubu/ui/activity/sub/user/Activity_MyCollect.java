/*
 * Shows the user's collected items as two switchable fragments, goods and shops, inside the
 * fl_mycollect container. Two text tabs mark the active one by text color and by the background of
 * an underline view. onCreate binds the views and then calls defauleShow, so the goods fragment is
 * the one shown first. Each tab click runs a transaction that creates its fragment on first use,
 * hides every fragment created so far and shows the chosen one. The two fragment fields are the
 * shared state that makes each fragment get added only once.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Collect_Commodity;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.Fragment_Collect_Shop;
import com.zhy.autolayout.AutoRelativeLayout;

public class Activity_MyCollect extends BaseBussActivity {

    Toolbar toolbar;
    TextView rbShangpin;
    TextView rbDianpu;
    View viewCollect;
    View viewShop;
    AutoRelativeLayout flMycollect;

    private Fragment_Collect_Commodity commodity;
    private Fragment_Collect_Shop shop;
    ImageView shoucangBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before defauleShow, because the view fields stay null until the binder assigns
        // them.
        ButterKnife.bind(this);

        defauleShow();

    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {

        setContentView(R.layout.activity_user_mycollect);
        super.setCustomLayout(savedInstanceState);
    }

    /**
     * Selects the goods tab. Example: on the first call commodity is null, so it is created and
     * added. hideFragment then hides it, and show reveals it again in the same transaction, since
     * the operations apply in order. On later calls the existing instance is reused and only the
     * hide and show steps run.
     */
    private void defauleShow() {
        rbShangpin.setTextColor(Color.BLACK);
        rbDianpu.setTextColor(Color.GRAY);
        viewCollect.setBackgroundResource(R.color.colorPrimary);
        viewShop.setBackgroundResource(R.color.white);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (commodity == null){
            commodity = new Fragment_Collect_Commodity();
            transaction.add(R.id.fl_mycollect, commodity);
        }
        hideFragment(transaction);
        transaction.show(commodity);
        transaction.commit();
    }

    /**
     * Same steps as defauleShow, applied to the shop fragment. On the first shop tap, shop is
     * added, commodity is hidden and shop is shown.
     */
    private void initFragment2() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shop == null) {
            shop = new Fragment_Collect_Shop();
            transaction.add(R.id.fl_mycollect, shop);
        }
        hideFragment(transaction);
        transaction.show(shop);
        transaction.commit();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because either fragment may not have been created yet when a
        // tab is tapped.
        if (commodity != null) {
            transaction.hide(commodity);
        }
        if (shop != null) {
            transaction.hide(shop);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public void onBackPressed(){

        super.onBackPressed();
    }


    /**
     * Receives all three click listeners from the binder and tells the views apart by id; an id
     * not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shoucang_back:
                onBackPressed();//点击返回按钮
                break;
            case R.id.rb_shangpin:
                defauleShow();
                rbShangpin.setTextColor(Color.BLACK);
                rbDianpu.setTextColor(Color.GRAY);
                viewCollect.setBackgroundResource(R.color.colorPrimary);
                viewShop.setBackgroundResource(R.color.white);
                break;
            case R.id.rb_dianpu:
                initFragment2();
                rbDianpu.setTextColor(Color.BLACK);
                rbShangpin.setTextColor(Color.GRAY);
                viewShop.setBackgroundResource(R.color.colorPrimary);
                viewCollect.setBackgroundResource(R.color.white);
                break;
        }
    }


}
