/*
 * Formats durations for the chat screens.
 */
package ru.weldalix.chat.chatsdk.ui;

import java.util.Locale;

public final class UiUtils {
    private UiUtils() {
    }

    /** @return время в виде m:ss */
    public static String getElapsedTime(long millis) {
        long seconds = millis / 1000;
        // 125999 ms gives 125 seconds, printed as 2:05.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
