package com.talvetec.android.jinshang.jinyisoubu.ui.activity.base;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.talvetec.android.jinshang.jinyisoubu.R;

import butterknife.ButterKnife;

/**
 * Activity基类. onCreate calls, in this order: setCustomLayout (the subclass sets its layout there),
 * initView (find views), BindComponentEvent (listeners), initData (fill in, start requests).
 */
public class BaseBussActivity extends AppCompatActivity {

    /**
     * This activity; subclasses may set it again.
     */
    protected Activity _context;
    protected Application application;
    /**
     * Paging starts at 1.
     */
    protected int page = 1;//分页，当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
        application = getApplication();
        setCustomLayout(savedInstanceState);
        initView();
        BindComponentEvent();
        initData();
    }

    /**
     * Subclasses may set the layout before or after calling super, or in their own onCreate; the
     * views are bound (ButterKnife) as soon as a layout is set, so the hooks below see them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * 设置布局
     */
    protected void setCustomLayout(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 绑定组件事件
     */
    protected void BindComponentEvent() {
    }

    /**
     * 给初始化了的控件赋值
     */
    protected void initData() {
    }

    /**
     * Activity result; only RESULT_OK is passed on to doActivityResult, with the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            doActivityResult(requestCode, data);
        }
    }

    /**
     * 处理startactivityforResult回调 (RESULT_OK only)
     */
    protected void doActivityResult(int requestCode, Intent data) {
    }

    public void startActivity(Class c, Bundle bd) {
        Intent intent = new Intent(this, c);
        if (bd != null) {
            intent.putExtras(bd);
        }
        startActivity(intent);
        animNext();
    }

    protected void startActivityForResult(Class c, Bundle bd, int requestCode) {
        Intent intent = new Intent(this, c);
        if (bd != null) {
            intent.putExtras(bd);
        }
        startActivityForResult(intent, requestCode);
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(yes_btn, yes_listener);
        builder.setNegativeButton(no_btn, no_listener);
        builder.show();
    }

    /**
     * activity向右进入
     */
    public void animNext() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * activity向左退出
     */
    public void animBack() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
