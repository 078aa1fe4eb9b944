package com.talvetec.android.jinshang.jinyisoubu.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input checks the forms rest on (registration, addresses, passwords). */
public class StringUtilTest {

    @Test
    public void checks() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isEmpty(new java.util.ArrayList<String>()));
        assertFalse(StringUtil.isEmpty(java.util.Collections.singletonList("a")));

        assertTrue(StringUtil.isMobileNO("13812345678"));
        assertFalse(StringUtil.isMobileNO("1381234567"));   // 10 digits
        assertFalse(StringUtil.isMobileNO("23812345678"));  // not starting with 1
        assertFalse(StringUtil.isMobileNO("1381234567a"));

        assertTrue(StringUtil.isZipNO("100086"));
        assertFalse(StringUtil.isZipNO("10008"));

        // isSpecialChar is true when the password holds no illegal characters (Activity_ForgetPass).
        assertTrue(StringUtil.isSpecialChar("abc123!@#"));
        assertFalse(StringUtil.isSpecialChar("abc 123"));
        assertFalse(StringUtil.isSpecialChar("密码abc"));
    }
}
