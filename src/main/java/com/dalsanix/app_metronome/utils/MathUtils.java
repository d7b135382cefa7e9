/*
 * Divides two ints with decimal rounding, then converts the result to float.
 */
package com.dalsanix.app_metronome.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 工具类：精确的数值运算
 */
public final class MathUtils {

    //除法，保留scale位小数（四舍五入）
    public static float div(int v1, int v2, int scale) {
        // For example, div(2, 3, 2) gives 0.67. A v2 of 0 makes BigDecimal throw
        // ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).floatValue();
    }
}
