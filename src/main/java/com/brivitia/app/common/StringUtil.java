package com.brivitia.app.common;

/**
 * Text helpers for names and number input.
 */
public class StringUtil {

    /**
     * Cuts text longer than maxLength to its first maxLength characters followed by "...".
     */
    public static String tooLengthReplacePoint(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // The result has maxLength + 3 characters: ("abcdef", 4) gives "abcd...".
        return text.substring(0, maxLength) + "...";
    }

    /**
     * Drops a trailing decimal point that the user typed without digits after it: "12." gives
     * "12".
     */
    public static String endWithPoint(String text) {
        if (text != null && text.endsWith(".")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Length of a nickname in which an ASCII character counts 1 and any other character (such as a
     * Chinese one) counts 2.
     */
    public static int getNickLength(String nickName) {
        int length = 0;
        // Counts UTF-16 chars, so "ab中" gives 4 and an emoji made of two chars also gives 4. A
        // null nickname throws NullPointerException.
        for (int i = 0; i < nickName.length(); i++) {
            length += nickName.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
