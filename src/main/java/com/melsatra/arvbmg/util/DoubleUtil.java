/*
 * Converts a boxed Double to a BigDecimal.
 */
package com.melsatra.arvbmg.util;

import java.math.BigDecimal;

public class DoubleUtil {

    public static BigDecimal toBigDecimal(Double value) {
        // A null value throws NullPointerException on unboxing; valueOf goes through
        // Double.toString, so 0.1 becomes exactly 0.1 rather than its binary expansion.
        return BigDecimal.valueOf(value);
    }
}
