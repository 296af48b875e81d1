/*
 * Holds shared SimpleDateFormat instances for several patterns, plus a helper that parses a string
 * with a pattern supplied by the caller. parseDate builds a new formatter on every call, so its
 * pattern is independent of the shared fields.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    public static final DateFormat rfcFormat = new SimpleDateFormat("EEE, MMM d, yyyyy hh:mm:ss aa z");
    public static final DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS z");
    private static final SimpleDateFormat compactDate = new SimpleDateFormat("yyyyMMdd");
    //    「周」　　　　（42 / 53）
    private static final SimpleDateFormat weekFormat = new SimpleDateFormat("ww");
    //    「EE」表示星期几　 　（Tue）
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE");
    //    「年」　　　　（2017）
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    /**
     * Returns null when the text can't be parsed, because the exception is swallowed. An invalid
     * pattern throws in the constructor, which is outside the try, so that exception reaches the
     * caller. Parsing is lenient by default, so out-of-range fields roll over instead of failing.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (Exception ex) {
            // unparseable input yields null
        }
        return d;
    }
}
