package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount be typed: digits and one decimal point, with at most `digits` places after the
 * point (2 unless setDigits says otherwise). A point typed first becomes "0.". An edit that would
 * break the rule is refused (the text stays as it was).
 */
public class MoneyValueFilter implements InputFilter {

    private int digits = 2;

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String insert = source.subSequence(start, end).toString();
        if (".".equals(insert) && dstart == 0 && dend == dest.length()) {
            return "0.";
        }
        String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
        if (isValid(result)) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }

    private boolean isValid(String text) {
        int point = text.indexOf('.');
        if (point != text.lastIndexOf('.')) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return false;
            }
        }
        return point < 0 || text.length() - point - 1 <= digits;
    }
}
