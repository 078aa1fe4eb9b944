/*
 * Formats money amounts as fixed two-decimal text.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import java.math.BigDecimal;

/**
 * 数值转换
 */
public class ConvertUtil {

    /** 金额：保留两位小数（四舍五入），如 88 成 "88.00"，12.345 成 "12.35" */
    public static String doubleToString(double num) {
        // Going through String.valueOf rounds the printed decimal, not the double's exact binary
        // value.
        return new BigDecimal(String.valueOf(num)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
