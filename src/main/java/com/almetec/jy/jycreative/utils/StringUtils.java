/*
 * Tells whether a character sequence is null or has no characters; whitespace counts as content.
 */
package com.almetec.jy.jycreative.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null或长度为0时为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
