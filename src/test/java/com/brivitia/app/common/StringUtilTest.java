package com.brivitia.app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Names on the profit list, number input in the order dialogs and the nickname limit. */
public class StringUtilTest {

    @Test
    public void namesAreCutNumbersLoseATrailingPointAndWideCharactersCountTwice() {
        // A limit of 4 keeps the first four characters and appends three dots; a name already
        // within the limit comes back whole.
        assertEquals("交易达人...", StringUtil.tooLengthReplacePoint("交易达人小王", 4));
        assertEquals("abcd", StringUtil.tooLengthReplacePoint("abcd", 4));
        assertEquals(0.5, Double.valueOf(StringUtil.endWithPoint("0.5")), 0);
        assertEquals(12, Double.valueOf(StringUtil.endWithPoint("12.")), 0);
        // ChangeNickNameActivity allows 16: eight Chinese characters, or four and eight letters.
        assertEquals(16, StringUtil.getNickLength("交易达人abcdefgh"));
    }
}
