/*
 * The constructors set up an amount field: a number keyboard that allows a decimal point, plus a
 * MoneyValueFilter limited to two decimal places.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * An input for an amount: decimal numbers only, at most two decimal places.
 */
public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        // The platform's editTextStyle as the default style keeps the usual EditText look when no
        // style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces the whole filter array, so a filter set through layout attributes,
        // such as maxLength, is dropped.
        setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
    }
}
