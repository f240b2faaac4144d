package cn.garberio.nafushan.utils;

import android.text.TextUtils;

/**
 * Input format checks.
 */
public class FormatValidationUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit, so spaces, a leading +86 or a 12th digit fail;
        // "13812345678" passes.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }
}
