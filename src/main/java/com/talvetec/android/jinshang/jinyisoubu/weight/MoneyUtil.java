package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * 金额输入工具
 */
public class MoneyUtil {

    /**
     * From now on the field takes at most `digits` decimal places: a MoneyValueFilter is put among
     * its input filters (in place of one it already has); the other filters stay.
     */
    public static void setEditTextAccuracys(Context context, int digits, EditText editText) {
        InputFilter[] old = editText.getFilters();
        for (int i = 0; i < old.length; i++) {
            if (old[i] instanceof MoneyValueFilter) {
                ((MoneyValueFilter) old[i]).setDigits(digits);
                return;
            }
        }
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new MoneyValueFilter().setDigits(digits);
        editText.setFilters(filters);
    }
}
