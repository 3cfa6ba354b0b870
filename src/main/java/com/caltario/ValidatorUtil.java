/*
 * Static boolean checks for input validation: regular-expression phone-number tests, plus
 * inclusive range, length and value-bound tests for each numeric primitive. The methods share no
 * state and none depends on another.
 */
package com.caltario;

import com.caltario.text.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatorUtil {

    /**
     * 是否为手机号码或固定电话号码
     */
    public static boolean checkNum(String str) {
        // Input that StringUtil.isEmptyOrNull accepts returns false before any pattern is
        // compiled.
        if (StringUtil.isEmptyOrNull(str)) {
            return false;
        }
        // The first branch accepts 11-digit mobiles starting 13, 14, 15 or 18. The second accepts
        // 7 or 8 digits with an optional 3-4 digit area code, written as (010) or 010-, and an
        // optional dash-led extension of 1-4 digits, e.g. 010-12345678-123.
        Pattern p = Pattern.compile("(^(13[0-9]|14[0-9]|15[0-9]|18[0-9])\\d{8})|^(\\(\\d{3,4}\\)|\\d{3,4}-)?\\d{7,8}(-\\d{1,4})?$");
        Matcher matcher = p.matcher(str);
        return matcher.matches();
    }
    
    /**
     * 是否符合以下电话号码:<br>
     * 1、以13、14、15、18开头;<br>
     * 2、后面是八位数字;
     */
    public static boolean checkMsisdn(String str) {
        // A leading 86 or +86 is removed before matching, so 8613812345678 and +8613812345678 both
        // reduce to 13812345678.
        if (!StringUtil.isEmptyOrNull(str)) {
        	if(str.startsWith("86")){
        		str = str.substring(2);
        	}
        	if(str.startsWith("+86")){
        		str = str.substring(3);
        	}
            // Matches exactly 11 digits: a prefix of 13, 14, 15 or 18 followed by eight digits.
            Pattern p = Pattern.compile("^(13[0-9]|14[0-9]|15[0-9]|18[0-9])\\d{8}$");
            Matcher matcher = p.matcher(str);
            return matcher.matches();
        }
        return false;
    }

    /**
     * 是否在某两个值之间的信息
     */
    public static boolean isInRange(int value, int begin, int end) {
        // Both bounds are inclusive, so isInRange(5, 5, 10) is true; when begin exceeds end no
        // value matches.
        return value >= begin && value <= end;
    }

    /**
     * 是否在某两个值之间的信息
     */
    public static boolean isInRange(float value, float begin, float end) {
        // A NaN argument makes every comparison false, so the float and double overloads return
        // false.
        return value >= begin && value <= end;
    }

    /**
     * 是否在某两个值之间的信息
     */
    public static boolean isInRange(byte value, byte begin, byte end) {
        return value >= begin && value <= end;
    }

    /**
     * 是否在某两个值之间的信息
     */
    public static boolean isInRange(short value, short begin, short end) {
        return value >= begin && value <= end;
    }

    /**
     * 是否在某两个值之间的信息
     */
    public static boolean isInRange(long value, long begin, long end) {
        return value >= begin && value <= end;
    }

    /**
     * 是否在某两个值之间的信息
     */
    public static boolean isInRange(double value, double begin, double end) {
        return value >= begin && value <= end;
    }

    /**
     * 最大的大小
     */
    public static boolean maxLength(String str, int max) {
        // str must not be null; the bound is inclusive, so a 5-character string passes
        // maxLength(str, 5).
        return str.length() <= max;
    }

    /**
     * 最小的大小
     */
    public static boolean minLength(String str, int min) {
        // Also inclusive: minLength("abc", 3) is true.
        return str.length() >= min;
    }

    /**
     * 最大的大小
     */
    public static boolean maxValue(int value, int max) {
        // Value bounds are inclusive, so maxValue(10, 10) and minValue(10, 10) both hold.
        return value <= max;
    }

    /**
     * 最小的大小
     */
    public static boolean minValue(int value, int min) {
        return value >= min;
    }
    
    /**
     * 最大的大小
     */
    public static boolean maxValue(float value, float max) {
        return value <= max;
    }

    /**
     * 最小的大小
     */
    public static boolean minValue(float value, float min) {
        return value >= min;
    }

    /**
     * 最大的大小
     */
    public static boolean maxValue(double value, double max) {
        // In the float and double overloads, a NaN value fails both maxValue and minValue.
        return value <= max;
    }

    /**
     * 最小的大小
     */
    public static boolean minValue(double value, double min) {
        return value >= min;
    }

    /**
     * 最大的大小
     */
    public static boolean maxValue(long value, long max) {
        return value <= max;
    }

    /**
     * 最小的大小
     */
    public static boolean minValue(long value, long min) {
        return value >= min;
    }
    
    
}
