/*
 * Replacement for the private "agility" library's MathUtils, written from this app's calls:
 * add (summing selected orders' pay prices), sub (balance minus locked amount) and
 * twolittercountString (prices shown with two decimals).
 */
package com.agility.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that e.g. 0.1 + 0.2 gives 0.3.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * The value with exactly two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String twolittercountString(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
