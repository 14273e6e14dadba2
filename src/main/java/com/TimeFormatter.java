/*
 * Formats a millisecond count as minutes and zero-padded seconds, and minutes never roll into
 * hours.
 */
package com;

import java.util.Locale;

public final class TimeFormatter {
    // Milliseconds as "m:ss", e.g. 205000 -> "3:25".
    public static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
