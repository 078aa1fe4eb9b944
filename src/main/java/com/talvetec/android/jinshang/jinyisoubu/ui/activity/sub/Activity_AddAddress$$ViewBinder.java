/*
 * Binds the add-address screen's views into the fields of an Activity_AddAddress, and later
 * releases them. bind looks up each required view by id in source, casts it to the field's type
 * and stores it on the target. For the back button, the region field and the save button, it also
 * attaches a debouncing click listener that passes the clicked view to target.onViewClicked.
 * unbind sets the same eleven fields back to null.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class Activity_AddAddress$$ViewBinder<T extends Activity_AddAddress> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The variable is reused for the three ids that need both a field and a listener, so each of
    // those views is looked up once and the same View gets the cast and the listener.
    View view;
    // The description string names the field and method, and appears in the failure that
    // findRequiredView raises when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.address_back, "field 'addressBack' and method 'onViewClicked'");
    target.addressBack = (ImageView) finder.castView(view, R.id.address_back, "field 'addressBack'");
    // With ButterKnife's debouncing listener, a rapid second tap arriving before the first click
    // has been handled is dropped, so onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single expression.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etUserName = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'"), R.id.et_user_name, "field 'etUserName'");
    target.et_company_name = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_company_name, "field 'et_company_name'"), R.id.et_company_name, "field 'et_company_name'");
    target.etUserPhone = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'"), R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserEmail = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_email, "field 'etUserEmail'"), R.id.et_user_email, "field 'etUserEmail'");
    // The region field is an EditText, yet it gets a click listener, so tapping it reaches
    // onViewClicked, which opens the region picker.
    view = finder.findRequiredView(source, R.id.shouhuo_address, "field 'address' and method 'onViewClicked'");
    target.address = (EditText) finder.castView(view, R.id.shouhuo_address, "field 'address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddress = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'"), R.id.ll_address, "field 'llAddress'");
    target.streetAddress = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.street_address, "field 'streetAddress'"), R.id.street_address, "field 'streetAddress'");
    target.addaddressCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.addaddress_cb, "field 'addaddressCb'"), R.id.addaddress_cb, "field 'addaddressCb'");
    view = finder.findRequiredView(source, R.id.save_address, "field 'saveAddress' and method 'onViewClicked'");
    target.saveAddress = (TextView) finder.castView(view, R.id.save_address, "field 'saveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the target's references are cleared; the views themselves are not touched here.
   */
  @Override public void unbind(T target) {
    target.addressBack = null;
    target.toolbar = null;
    target.etUserName = null;
    target.et_company_name = null;
    target.etUserPhone = null;
    target.etUserEmail = null;
    target.address = null;
    target.llAddress = null;
    target.streetAddress = null;
    target.addaddressCb = null;
    target.saveAddress = null;
  }
}
