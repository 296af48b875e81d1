package com.brivitia.app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rounding and arithmetic that prices, lots, margins and money on screen rest on, as the callers use them. */
public class NumberUtilsTest {

    @Test
    public void pricesRoundHalfUpAndMoneyAndRatesAreCutDown() {
        // Half-up to the given places, padded with zeros: 1.085 to 5 places is "1.08500".
        assertEquals("1.08500", NumberUtils.setScale(1.085, 5));
        // 1.005 as a double lies just below 1.005, yet it gives 1.01: the decimal as written is
        // rounded, not the binary value.
        assertEquals("1.01", NumberUtils.setScale2(1.005));
        // Money is cut to two places: 12.899 gives 12.89, not 12.90.
        assertEquals("12.89", NumberUtils.setScale_down(12.899));
        // The profit list shows proportion * 100 cut to a whole percent; 0.29 * 100 is 28.999999999999996 in double.
        assertEquals("29", NumberUtils.setScale_down(0.29 * 100, 0));
        // 0.1289 * 100 is about 12.89, which is cut to 12.
        assertEquals("12", NumberUtils.setScale_down(0.1289 * 100, 0));
    }

    @Test
    public void arithmeticIsDecimal() {
        // Lots are sent as whole units: 0.29 lots must give 29, not 28.
        assertEquals(29, (int) NumberUtils.multiply(0.29, 100));
        // The sums are exact, so no tolerance is allowed.
        assertEquals(0.3, NumberUtils.add(0.29, 0.01), 0);
        assertEquals(1.0859, NumberUtils.subtract(1.086, 0.0001), 0);
        // stops_level points of 0.00001 away from the price
        assertEquals(0.0002, NumberUtils.multiply(20, 0.00001), 0);
        // commission per lot times lots, to the cent
        assertEquals(0.13, NumberUtils.multiply(5, 0.025, 2), 0);
        // change against the close as a ratio to 4 places
        assertEquals(0.01, NumberUtils.divide(0.012, 1.2, 4), 0);
    }

    @Test
    public void compareIgnoresScaleAndSmallDifferencesShowWithoutExponent() {
        // 1.10 and 1.1 compare equal despite their different scales.
        assertEquals(0, NumberUtils.compare(1.10, 1.1));
        assertEquals(-1, NumberUtils.compare(0.99, 1));
        assertEquals(1, NumberUtils.compare(1.08501, 1.085));
        // 0.00012 would print as 1.2E-4 through Double.toString.
        assertEquals("0.00012", NumberUtils.doubleToString(NumberUtils.subtract(1.08512, 1.085)));
    }
}
