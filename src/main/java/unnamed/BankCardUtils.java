/*
 * Static helpers for bank card numbers typed into an EditText: a digit-and-length check, reading
 * the field with or without spaces, and regrouping a number with a space after every fourth digit
 * for display.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * 银行卡工具类
 */

public class BankCardUtils {
    /**
     * 验证输入的卡号是否为银行卡
     * @return 是则返回true，反之，返回false
     */
    public static boolean isBankCardNumber(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return false;
        } else {
            // Together the four patterns accept only strings of 16 to 19 digits with nothing else,
            // so a number formatted with spaces must go through getCardNumber before this check.
            return cardNo.matches("^\\d{16}$") || cardNo.matches("^\\d{17}$")
                            || cardNo.matches("^\\d{18}$") || cardNo.matches("^\\d{19}$");
        }
    }

    /**
     * 获得输入框中的银行卡号(去除所有空格)
     */
    public static String getCardNumber(EditText editText) {
        // Only the plain space character is removed; tabs and other whitespace stay in the result.
        return editText.getText().toString().replaceAll(" ", "");
    }

    /**
     * 获得输入框中文本信息
     */
    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * 格式化银行卡号：每四位加一个空格
     */
    public static String formatBankCardNumber(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        } else {
            // Spaces are stripped first so that already formatted input is regrouped rather than
            // given a second set of spaces.
            cardNo = cardNo.replaceAll(" ", "");
            if (TextUtils.isEmpty(cardNo)) {
                return "";
            } else {
                StringBuilder cardStr = new StringBuilder();
                int cardNoLen = cardNo.length();
                for (int i = 1; i <= cardNoLen; i++) {
                    // A space follows every fourth character except the last one, so
                    // "1234567812345678" becomes "1234 5678 1234 5678" with no trailing space, and
                    // a 17-digit input ends in a one-digit group.
                    if (i % 4 == 0 && i != cardNoLen) {
                        cardStr.append(cardNo.charAt(i - 1) + " ");
                    } else {
                        cardStr.append(cardNo.charAt(i - 1));
                    }
                }
                return cardStr.toString();
            }
        }
    }
}
