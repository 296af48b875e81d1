/*
 * Number helpers that round with BigDecimal HALF_UP and format for display. Two of them log
 * failures and fall back to a truncated int or the raw double as text. formatWithUnit scales large
 * values into Chinese magnitude units.
 */
package unnamed;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3. NaN or infinity makes BigDecimal
     * throw, so the cast is used instead, and NaN becomes 0.
     */
    public static int roundToInt(double value) {
        int result;
        try {
            BigDecimal decimal = new BigDecimal(value);
            result = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            ErrorLogger.log(e);
            result = (int) value;
        }
        return result;
    }

    public static String formatTwoDecimals(double value) {
        return formatDecimal(value, 2);
    }

    /**
     * BigDecimal(double) keeps the exact binary value, so 1.005, stored just below 1.005, rounds
     * to "1.00". String.format uses the default locale, so the decimal separator can be a comma.
     */
    public static String formatDecimal(double value, int decimal) {
        String result;
        try {
            BigDecimal decim = new BigDecimal(value);
            double q = decim.setScale(decimal, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = String.format("%." + decimal + "f", q);
        } catch (Exception e) {
            ErrorLogger.log(e);
            result = "" + value;
        }
        return result;
    }



    // Below 10^4 the plain value; then scaled to 万 (10^4), 亿 (10^8) or 万亿 (10^12).
    public static String formatWithUnit(double value) {
        String result;
        // Negative values also take this branch and are never scaled.
        if (value < 10000) {
            result = NumberFormatUtils.formatDecimal(value, 2);
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            df.setMaximumFractionDigits(2);

            double
                    countB = Math.pow(10, 8),    //亿
                    countC = Math.pow(10, 12);   //兆
            Log.e("tag", countB + "======" + countC);

            // For example, 123456789 is at least 10^8 but below 10^12, so it is divided by 10^8
            // and shown as "1.23亿". 50000 becomes "5.00万".
            if (value < countB) {
                result = df.format(value / Math.pow(10, 4)) + "万";
            } else if (value < countC) {
                result = df.format(value / Math.pow(10, 8)) + "亿";
            } else {
                result = df.format(value / Math.pow(10, 12)) + "万亿";
            }
        }
        return result;
    }
}
