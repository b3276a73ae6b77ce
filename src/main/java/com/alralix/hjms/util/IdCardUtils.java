/*
 * Checks a resident ID number in stages: length, digit pattern, a strict birth date parse, and for
 * 18-digit numbers a weighted checksum; the first stage that fails returns its message.
 */
package com.alralix.hjms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验（15 位老号码或 18 位号码）。
 * 校验通过时原样返回输入，否则返回要提示给用户的文字。
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String validateIdCard(String idCard) {
        // idCard must not be null; length() on null throws NullPointerException.
        if (idCard.length() != 15 && idCard.length() != 18) {
            return "身份证号码应为15位或18位";
        }
        if (!(idCard.length() == 15 ? idCard.matches("\\d{15}") : idCard.matches("\\d{17}[0-9Xx]"))) {
            return "身份证号码格式不正确";
        }
        // 出生日期：15 位号码为 yyMMdd（19xx 年），18 位为 yyyyMMdd
        String birthday = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient, so a date like 19900230 throws ParseException instead of rolling into
        // March; a date after now is rejected too.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.after(new Date())) {
                return "身份证号码出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the first 17 digits is multiplied by its weight and the sum mod 11 indexes
            // CHECK_CODES, so remainder 2 expects X; a lowercase x passes through toUpperCase.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES[sum % 11]) {
                return "身份证号码校验位不正确";
            }
        }
        return idCard;
    }

    public static String validate(String idCard) {
        return validateIdCard(idCard);
    }

    public static String checkIdCard(String idCard) {
        return validateIdCard(idCard);
    }
}
