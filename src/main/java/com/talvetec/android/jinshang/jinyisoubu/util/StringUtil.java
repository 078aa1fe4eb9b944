/*
 * Holds static checks with no shared state. isEmpty tests objects by kind, and the other checks
 * match whole strings against regular expressions. Every check returns false for null except
 * isEmpty.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtil {

    /**
     * 是否为空：null；长度为 0 的文字；没有元素的 List、Map、数组。其他对象（数字、bean 等）不为空。
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Only the length counts, so "   " is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength works on primitive arrays as well, so an empty int[] also counts as
        // empty.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /** 手机号：1 开头的 11 位数字 */
    public static boolean isMobileNO(String mobiles) {
        // The second digit must be 3 to 9, so an 11-digit number that starts with 12 fails.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * Gives the same result as isMobileNO.
     */
    public static boolean isMobile(String mobile) {
        return isMobileNO(mobile);
    }

    /** 邮政编码：6 位数字 */
    public static boolean isZipNO(String zipString) {
        return zipString != null && Pattern.matches("^\\d{6}$", zipString);
    }

    /**
     * 密码字符检查：只含字母、数字和英文符号（没有空格、中文等非法字符）时返回 true。
     */
    public static boolean isSpecialChar(String str) {
        // The range 0x21 to 0x7E is the printable ASCII characters other than space. The + means
        // an empty string returns false.
        return str != null && Pattern.matches("^[\\x21-\\x7E]+$", str);
    }
}
