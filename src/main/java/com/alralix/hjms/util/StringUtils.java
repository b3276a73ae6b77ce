/*
 * Turns message bodies that may hold HTML into text, either styled for display or flattened into
 * one plain line for list previews.
 */
package com.alralix.hjms.util;

import android.text.Html;
import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** 消息正文（可能含 html 标签）转成可显示的文字 */
    public static CharSequence toDisplayText(String text) {
        return Html.fromHtml(text);
    }

    /** 列表里显示的消息摘要：去掉标签，合并成一行 */
    public static String formatContent(String content) {
        // Null and empty input both give an empty summary.
        if (isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content).toString().replace('\n', ' ').trim();
    }
}
