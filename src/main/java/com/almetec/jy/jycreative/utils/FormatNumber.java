/*
 * Formats a double with one decimal place, rounding half up, as plain text.
 */
package com.almetec.jy.jycreative.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class FormatNumber {

    /**
     * 保留一位小数（四舍五入），例如 2.35 -> "2.4"，3 -> "3.0"
     */
    public static String floatSaveOnePoint(double value) {
        // Going through Double.toString makes 0.15 give "0.2", while the raw binary value of 0.15
        // would round to "0.1".
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
