/*
 * Shows the user's questions on three pages (all, under audit and failed), held in a
 * NoScrollViewPager whose adapter serves a fixed fragment array. The activity itself handles
 * clicks on the three label texts. Each click restyles the labels through changeTitle and moves
 * the pager to the matching index. titles and fragments share the same index order, which the
 * onClick cases rely on.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.MyQuestionAllFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.MyQuestionAuditFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.MyQuestionFailFragment;
import com.talvetec.android.jinshang.jinyisoubu.weight.NoScrollViewPager;

public class MyQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private NoScrollViewPager viewPager;
    private MFragmentPageAdapter adapter;

    /**
     * Index 0 is all, 1 is audit and 2 is fail, the same order as titles, so one index picks both
     * the page and its label.
     */
    private Fragment[] fragments = new Fragment[3];
    private TextView[] titles = new TextView[3];
    private TextView all, audit, fail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myquestion);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.noScrollViewPager);
        fragments[0] = new MyQuestionAllFragment();
        fragments[1] = new MyQuestionAuditFragment();
        fragments[2] = new MyQuestionFailFragment();

        adapter = new MFragmentPageAdapter(getSupportFragmentManager());
        // A limit of 4 is more than the two neighbours any of the three pages can have, so every
        // fragment stays created while switching between them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);

        all = findViewById(R.id.all_tv);
        audit = findViewById(R.id.audit_tv);
        fail = findViewById(R.id.fail_tv);
        all.setOnClickListener(this);
        audit.setOnClickListener(this);
        fail.setOnClickListener(this);

        titles[0] = all;
        titles[1] = audit;
        titles[2] = fail;
    }

    /**
     * Label styles change only here, on clicks; each case restyles the labels first and then
     * switches the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_tv:
                changeTitle(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.audit_tv:
                changeTitle(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.fail_tv:
                changeTitle(2);
                viewPager.setCurrentItem(2);
            default:
                break;
        }
    }

    /**
     * Marks the label at pos as selected with the filled background and white text, and resets the
     * other two to the alternate background and native_black text. A pos outside 0 to 2 would
     * leave all three unselected.
     */
    private void changeTitle(int pos) {
        for (int i = 0; i < titles.length; i++) {
            if (i == pos) {
                titles[i].setBackground(getDrawable(R.drawable.myquestion_title_background));
                titles[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                titles[i].setBackground(getDrawable(R.drawable.myquestion_title_background_));
                titles[i].setTextColor(getResources().getColor(R.color.native_black));
            }
        }
    }

    /**
     * Serves the prebuilt fragments from the array instead of creating new ones, so getCount is
     * always 3.
     */
    class MFragmentPageAdapter extends FragmentPagerAdapter {

        public MFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
