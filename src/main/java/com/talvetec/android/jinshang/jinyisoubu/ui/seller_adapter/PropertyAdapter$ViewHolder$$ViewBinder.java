/*
 * Binds the five views of a PropertyAdapter row into its ViewHolder fields by resource id, casting
 * each to its field type, and unbind clears them. PropertyAdapter calls ButterKnife.bind before
 * ViewHolder.initView, which adds text watchers to two of these fields and so needs them set. A
 * missing id or a view of another type fails with an error naming the field.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PropertyAdapter$ViewHolder$$ViewBinder<T extends PropertyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_property_name, "field 'tvPropertyName'");
    target.tvPropertyName = (TextView) finder.castView(view, R.id.tv_property_name, "field 'tvPropertyName'");
    view = finder.findRequiredView(source, R.id.add_commodity_mian_property_input1, "field 'addCommodityMianPropertyInput1'");
    target.addCommodityMianPropertyInput1 = (EditText) finder.castView(view, R.id.add_commodity_mian_property_input1, "field 'addCommodityMianPropertyInput1'");
    view = finder.findRequiredView(source, R.id.add_commodity_mian_property_jian1, "field 'addCommodityMianPropertyJian1'");
    target.addCommodityMianPropertyJian1 = (TextView) finder.castView(view, R.id.add_commodity_mian_property_jian1, "field 'addCommodityMianPropertyJian1'");
    view = finder.findRequiredView(source, R.id.add_commodity_mian_property_jian1_chice, "field 'addCommodityMianPropertyJian1Chice'");
    target.addCommodityMianPropertyJian1Chice = (AutoLinearLayout) finder.castView(view, R.id.add_commodity_mian_property_jian1_chice, "field 'addCommodityMianPropertyJian1Chice'");
    view = finder.findRequiredView(source, R.id.et_kucun, "field 'etKucun'");
    target.etKucun = (EditText) finder.castView(view, R.id.et_kucun, "field 'etKucun'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views; the holder's bean
    // field is not touched here.
    target.tvPropertyName = null;
    target.addCommodityMianPropertyInput1 = null;
    target.addCommodityMianPropertyJian1 = null;
    target.addCommodityMianPropertyJian1Chice = null;
    target.etKucun = null;
  }
}
