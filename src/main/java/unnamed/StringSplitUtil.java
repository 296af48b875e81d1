package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text on a literal separator (not a regular expression), leaving out empty pieces, so
 * repeated separators count as one.
 */
public class StringSplitUtil {

    /**
     * Example: split("a,,b,", ",") gives ["a", "b"].
     */
    public static String[] split(String text, String separator) {
        if (text == null) {
            // Null text gives null, not an empty array.
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            if (index > start) {
                parts.add(text.substring(start, index));
            }
            // The search restarts after the whole separator, so a separator of several characters
            // is skipped in one step.
            start = index + separator.length();
        }
        if (start < text.length()) {
            parts.add(text.substring(start));
        }
        return parts.toArray(new String[0]);
    }
}
