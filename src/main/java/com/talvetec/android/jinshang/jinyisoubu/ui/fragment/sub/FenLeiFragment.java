/*
 * Hosts two child fragments in one container and switches between them as the radio group's
 * checked button changes, and opens the search activity when the search icon is clicked. Each
 * child is found by its fixed tag, added on first selection and afterwards only hidden or shown,
 * so switching tabs never recreates one. On a fresh start initView places LiningFragment under
 * fragment1Tag. After a restore, the child fragment manager brings the children back and
 * onViewStateRestored hides the one whose button is unchecked. BindComponentEvent uses the view
 * that initView finds, so initView must run first.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.home.Activity_HomeSearch;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base.BaseFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.classify.AccessoryFragment;
import com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.classify.LiningFragment;

public class FenLeiFragment extends BaseFragment {
    /**
     * These tags are the only way the children are looked up, and the initial LiningFragment is
     * added under fragment1Tag, so the radio handler and the first-load code must use the same
     * values.
     */
    private static final String fragment1Tag = "fragmentMianLiao";//标示fragment
    private static final String fragment2Tag = "fragmentFuLiao";
    private ImageView fenlei_search;
    private RadioGroup radioGroup;

    /**
     * Only delegates to the superclass, so behaviour is unchanged.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    public FenLeiFragment(Context context, int index) {
        super(context, index);
    }

    public FenLeiFragment() {
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        fenlei_search = rootView.findViewById(R.id.fenlei_search);
        radioGroup = rootView.findViewById(R.id.activity_group_radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment mianliaoFragment = fm.findFragmentByTag(fragment1Tag);
                Fragment fuliaoFragment = fm.findFragmentByTag(fragment2Tag);

                // Both children are hidden first and then only the checked tab's child is shown or
                // added, so at most one is visible; an id matching neither case leaves both
                // hidden.
                if (mianliaoFragment != null) {
                    transaction.hide(mianliaoFragment);
                }
                if (fuliaoFragment != null) {
                    transaction.hide(fuliaoFragment);
                }
                switch (checkedId) {
                    case R.id.tv_fenlei_mianliao:
                        // The first selection creates and adds the fragment under its tag, and
                        // later selections reuse it, so its state is kept.
                        if (mianliaoFragment == null) {
                            transaction.add(R.id.container, new LiningFragment(), fragment1Tag);
                        } else {
                            transaction.show(mianliaoFragment);
                        }
                        break;
                    case R.id.tv_fenlei_fuliao:
                        if (fuliaoFragment == null) {
                            transaction.add(R.id.container, new AccessoryFragment(), fragment2Tag);
                        } else {
                            transaction.show(fuliaoFragment);
                        }
                        break;
                }
                // Lets the switch commit even after the host's state was saved; a switch made then
                // may be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });

        // Runs only on a fresh creation: after a restore the manager already holds the tagged
        // child, and replacing it would throw away the restored instance.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            LiningFragment liningFragment = new LiningFragment();
            fragmentManager.beginTransaction().replace(R.id.container, liningFragment, fragment1Tag).commit();
        }
    }

    @Override
    protected void BindComponentEvent() {
        fenlei_search.setOnClickListener(myOnClick);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Every child of the group is cast to RadioButton, and its tag is used as a fragment tag,
        // so button tags must equal fragment1Tag or fragment2Tag. A fragment whose button is
        // unchecked is hidden, with one transaction for each button.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag((String) rb.getTag());
            FragmentTransaction transaction = fm.beginTransaction();
            if (fragment != null && !rb.isChecked()) {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Routes clicks by view id; only the search icon is handled.
     */
    private View.OnClickListener myOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fenlei_search:
                    startActivity(Activity_HomeSearch.class, null);
                    break;
            }
        }
    };

    @Override
    protected void doActivityResult(int requestCode, Intent data) {

    }

}
