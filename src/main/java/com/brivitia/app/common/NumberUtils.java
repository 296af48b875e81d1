package com.brivitia.app.common;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Decimal arithmetic and formatting through BigDecimal, so that prices and amounts carry no binary
 * rounding error.
 */
public class NumberUtils {

    /**
     * Rounds half up to the given number of decimals and keeps trailing zeros: 1.5, 2 gives "1.50".
     */
    public static String setScale(double value, int scale) {
        // valueOf goes through Double.toString, so 2.675 with scale 2 gives "2.68". new
        // BigDecimal(2.675) would keep the binary value and give "2.67". NaN or infinity throws
        // NumberFormatException.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals, rounded half up.
     */
    public static String setScale2(double value) {
        return setScale(value, 2);
    }

    /**
     * Two decimals, rounded down (towards zero).
     */
    public static String setScale_down(double value) {
        return setScale_down(value, 2);
    }

    /**
     * Rounds down (towards zero) to the given number of decimals: 12.89, 0 gives "12". The value is
     * first taken to the 15 digits a double holds, so that 0.29 * 100 (28.999999999999996) gives "29".
     */
    public static String setScale_down(double value, int scale) {
        return BigDecimal.valueOf(value).round(new MathContext(15)).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static double add(double a, double b) {
        // The sum is taken in decimal, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004,
        // then turned back into a double.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * The product rounded half up to the given number of decimals.
     */
    public static double multiply(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The quotient rounded half up to the given number of decimals.
     */
    public static double divide(double a, double b, int scale) {
        // A zero divisor throws ArithmeticException. The fixed scale stops a non-terminating
        // quotient such as 1 / 3 from throwing.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * -1, 0 or 1 as a is less than, equal to or greater than b.
     */
    public static int compare(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }

    /**
     * The value without exponent notation: 1.0E-5 gives "0.000010".
     */
    public static String doubleToString(double value) {
        return BigDecimal.valueOf(value).toPlainString();
    }
}
