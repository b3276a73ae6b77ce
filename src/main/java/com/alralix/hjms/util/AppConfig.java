/*
 * Lazy singleton holding one pinyin4j output format, set in the constructor to lowercase,
 * toneless, with ü written as v, and reused by toPinyin for every character.
 */
package com.alralix.hjms.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（城市、客户名的检索和首字母分组用）。
 */
public class AppConfig {

    private static AppConfig instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private AppConfig() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized so two threads calling it first cannot each create an instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** 每个汉字取第一个读音，小写无声调连写，如"北京"为"beijing"；其他字符原样保留 */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // text must not be null: toCharArray on null throws NullPointerException.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Returns null for characters with no pinyin, such as digits or Latin letters,
                // which the else branch then copies through unchanged.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 上面的格式组合是合法的，不会走到这里
            }
            if (pinyins != null && pinyins.length > 0) {
                // Characters with several readings keep only the first one in pinyin4j's list.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
