/*
 * Lists product properties as editable rows: each shows a name and unit, plus a price and a stock
 * input whose text is written back into the row's PropertyBean as it changes. A new row is
 * inflated, registered with Validate so its annotated price field can be checked, bound with
 * ButterKnife and given its text watchers once; a recycled row reuses its tagged holder. Each bind
 * points the holder at its current bean and refills the views. Tapping the unit area hands the row
 * position and unit TextView to the listener set through setOnItemChiceUnitListener.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.PropertyBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Money;
import cxy.com.validate.annotation.NotNull;

import java.util.List;

public class PropertyAdapter extends BaseInfoAdapter<PropertyBean> {


    /**
     * Holds the bean of the row bound most recently; it is overwritten on each dealView call.
     */
    private PropertyBean propertyBean;

    public PropertyAdapter(Context context, List<PropertyBean> list, int itemLayout_id) {
        super(context, list, itemLayout_id);
    }

    @Override
    public View dealView(Context context, List<PropertyBean> list, int itemLayout_id, final int position, View convertView) {
        ViewHolder vh = null;
        if (convertView == null) {
            // The layout is always item_property; the itemLayout_id parameter is not used for
            // inflation.
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_property, null);
            vh = new ViewHolder(convertView);
            Validate.reg(vh);
            // Binding must come before initView, whose watchers are added to the fields
            // ButterKnife fills in.
            ButterKnife.bind(vh, convertView);
            vh.initView(convertView, position);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        propertyBean = list.get(position);
        vh.initData(context, propertyBean);
        final ViewHolder finalVh1 = vh;
        // A new click listener is set on every bind so the captured position matches the row now
        // shown; the unit listener must be set before the first tap.
        vh.addCommodityMianPropertyJian1Chice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChiceUnitListener.onChiceUnit(position, finalVh1.addCommodityMianPropertyJian1);
            }
        });

        return convertView;
    }

    // Views are bound by PropertyAdapter$ViewHolder$$ViewBinder
    static class ViewHolder {
        TextView tvPropertyName;
        @NotNull(msg = "请填写完整sku信息！")
        @Money(keey = 2, msg = "格式不正确，请输入小数点后两位的金额")
        EditText addCommodityMianPropertyInput1;
        TextView addCommodityMianPropertyJian1;
        AutoLinearLayout addCommodityMianPropertyJian1Chice;
        EditText etKucun;
        /**
         * The row this holder shows now (a recycled holder changes rows); the price and stock
         * inputs write into it.
         */
        PropertyBean bean;

        public ViewHolder(View convertView) {

        }

        /**
         * Runs once per inflated row; the watchers read the holder's bean field at each change, so
         * they follow the holder onto whatever row it is bound to next.
         */
        private void initView(View convertView, int position) {
            // Decimal number input, so the price can take a fractional part.
            addCommodityMianPropertyInput1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            addCommodityMianPropertyInput1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    bean.setProperty_money(s.toString());
                }
            });
            etKucun.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    bean.setStore(s.toString());
                }
            });
        }

        private void initData(Context context, PropertyBean bean) {
            // Set first: the setText calls below go through the watchers into this bean.
            this.bean = bean;
            tvPropertyName.setText(bean.getProprty_name());
            addCommodityMianPropertyJian1.setText(bean.getProprty_unit());
            addCommodityMianPropertyInput1.setText(bean.getProperty_money());
            etKucun.setText(bean.getStore());
        }
    }

    /**
     * 单位选择的点击监听
     */
    public interface onItemChiceUnitListener {
        public void onChiceUnit(int position, TextView unit_tv);
    }

    private onItemChiceUnitListener mOnItemChiceUnitListener;

    /**
     * 设置单位选择点击监听的方法
     */
    public void setOnItemChiceUnitListener(onItemChiceUnitListener mOnItemChiceUnitListener) {
        this.mOnItemChiceUnitListener = mOnItemChiceUnitListener;
    }
}
