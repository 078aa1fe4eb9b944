/*
 * Shows a two-tab message screen. A ViewPager holds a chat-message fragment at index 0 and a
 * system-message fragment at index 1, served by a pager adapter that reads the activity's fragment
 * list. Tapping either label text jumps the pager to its page, and each page change recolours the
 * two labels so the selected one is red and the other black. onCreate must fill the list before
 * initWidget installs the adapter.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.ChatMsgFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user.SystemMsgFragment;

import java.util.ArrayList;

/**
 * 消息记录
 */

public class MsgListCenterActivity extends FragmentActivity{

    private ImageView back;
    private TextView chatMsg, systemMsg;

    /**
     * The order of this list is the order of the tabs: index 0 is chat and index 1 is system. This
     * matches the setCurrentItem calls and the position check in onPageSelected.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private MPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list_center);


        // These adds must come before initWidget, because setAdapter asks the adapter for
        // getCount, which reads this list's size.
        fragmentList.add(new ChatMsgFragment());
        fragmentList.add(new SystemMsgFragment());

        initWidget();
    }

    private void initWidget(){
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chatMsg = findViewById(R.id.chatMsg_tv);
        systemMsg = findViewById(R.id.systemMsg_tv);

        // mViewPager is only assigned further down. These handlers read it when tapped, after
        // initWidget has returned, so the order works.
        chatMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        systemMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        mViewPager = findViewById(R.id.viewPager);

        mPagerAdapter = new MPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the system tab, which holds while the
                // list has exactly two entries.
                if (position == 0){
                    chatMsg.setTextColor(getColor(R.color.red));
                    systemMsg.setTextColor(getColor(R.color.black));
                }else{
                    chatMsg.setTextColor(getColor(R.color.black));
                    systemMsg.setTextColor(getColor(R.color.red));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hands out the fragments kept in fragmentList instead of creating new ones, so getItem and
     * getCount both follow that list.
     */
    class MPagerAdapter extends FragmentPagerAdapter{

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
