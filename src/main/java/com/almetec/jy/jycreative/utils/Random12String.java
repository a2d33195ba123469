/*
 * Builds a 12-character string, drawing each character uniformly from the 62 digits and letters.
 */
package com.almetec.jy.jycreative.utils;

import java.util.Random;

/**
 * 生成12位随机字符串（数字和大小写字母）
 */
public class Random12String {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String RandomString() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(12);
        for (int i = 0; i < 12; i++) {
            // nextInt(62) gives 0 to 61, which is always a valid index into CHARS.
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
