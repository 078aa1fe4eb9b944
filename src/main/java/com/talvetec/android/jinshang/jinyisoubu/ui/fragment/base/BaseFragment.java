/*
 * Base class for the app's fragments. onCreateView inflates the layout id given to the constructor
 * and calls the subclass hooks initView, BindComponentEvent and initData in that order. Attaching
 * requires the host to implement FragmentCallBack, and only RESULT_OK activity results reach
 * doActivityResult. The navigation helpers build intents from _context and then cast it to
 * Activity to apply slide transitions, so _context must be the host activity; only the
 * constructors that take a context set it.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Assigned only after the three init hooks return, so those hooks may see null on a first
     * creation.
     */
    public Activity mActivity;
    protected Context _context;
    /**
     * Stays zero unless a constructor supplies a layout; onCreateView inflates it, and inflating 0
     * throws Resources.NotFoundException.
     */
    protected int resId = 0;
    /**
     * Paging starts at page 1; the base class never changes it.
     */
    protected int page = 1;//分页，当前页
    /**
     * Alert Dialog
     */
    private AlertDialog mAlertDialog;

    /**
     * Request read external storage permission code
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * Request write external storage permission code
     */
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    /**
     * FragmentCallBack
     */
    protected FragmentCallBack mCallBack;

    /**
     * Implemented by the host activity
     */
    public interface FragmentCallBack {
        /**
         * Lets a fragment pass any number of values of any type back to its host.
         */
        void setResult(Object... obj);
    }

    public BaseFragment() {
    }

    public BaseFragment(Context context) {
        this._context = context;
    }

    public BaseFragment(Context context, int layoutId) {
        this._context = context;
        this.resId = layoutId;
    }

    /**
     * 初始化页面的具体方法
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 给初始化了的控件赋值
     */
    protected abstract void initData();

    /**
     * 绑定组件事件
     */
    protected abstract void BindComponentEvent();

    /**
     * 处理startactivityforResult回调
     */
    protected abstract void doActivityResult(int requestCode, Intent data);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's top view are not applied.
        View layout = inflater.inflate(resId,
                null);
        initView(layout, savedInstanceState);
        // Events are bound after initView finds the views and before initData fills them.
        BindComponentEvent();
        initData();

        mActivity = this.getActivity();
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = this.getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // A host that does not implement FragmentCallBack fails at attach time with a
            // ClassCastException naming it, before super.onAttach runs.
            mCallBack = (FragmentCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentCallBack");
        }
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        try {
            mCallBack = (FragmentCallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentCallBack");
        }
        super.onAttach(context);
    }

    /**
     * Activity result; only RESULT_OK is passed on to doActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other results are dropped, so subclasses see only successful ones.
        if (resultCode == Activity.RESULT_OK) {
            doActivityResult(requestCode, data);
        }
    }

    /**
     * Overload keyed by class: a null bundle adds no extras, and the forward slide is applied
     * after the start call.
     */
    protected void startActivity(Class c, Bundle bd) {
        Intent intent4 = new Intent(_context, c);
        if (bd != null) {
            intent4.putExtras(bd);
        }
        startActivity(intent4);
        animNext();
    }

    /**
     * Same launch as startActivity(Class, Bundle), but with the backward slide.
     */
    protected void goBuy(Class c, Bundle bd) {
        Intent intent4 = new Intent(_context, c);
        if (bd != null) {
            intent4.putExtras(bd);
        }
        startActivity(intent4);
        animBack();
    }

    /**
     * Identical to goBuy: it launches with the backward slide.
     */
    protected void goFenlei(Class c, Bundle bd) {
        Intent intent4 = new Intent(_context, c);
        if (bd != null) {
            intent4.putExtras(bd);
        }
        startActivity(intent4);
        animBack();
    }

    protected void startActivityForResult(Class c, Bundle bd, int requestCode) {
        Intent intent4 = new Intent(_context, c);
        if (bd != null) {
            intent4.putExtras(bd);
        }
        // requestCode comes back through onActivityResult to doActivityResult when the result is
        // RESULT_OK.
        startActivityForResult(intent4, requestCode);
        animNext();
    }

    /**
     * activity向右进入
     */
    public void animNext() {
        ((Activity) _context).overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    /**
     * activity向左退出
     */
    public void animBack() {
        ((Activity) _context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    //跳转登录页面
    public void IntentLoginActivity(int result) {
        Intent intent = new Intent(_context, Activity_Login.class);
        // -1 means no result is wanted, so a plain start is used; any other value is used as the
        // request code.
        if (result != -1) {
            startActivityForResult(intent, result);
        } else {
            startActivity(intent);
        }
        animNext();
    }

    /**
     * Alert对话框
     */
    protected void showAlertDialog(String title,
                                   String msg,
                                   DialogInterface.OnClickListener yes_listener,
                                   String yes_btn,
                                   DialogInterface.OnClickListener no_listener,
                                   String no_btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(yes_btn, yes_listener);
        builder.setNegativeButton(no_btn, no_listener);
        // builder.show creates and displays the dialog; mAlertDialog keeps only the last one
        // shown.
        mAlertDialog = builder.show();
    }
}
