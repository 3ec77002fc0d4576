/*
 * Formats message times for timestamp views through two overloads. Events from today show only the
 * clock time, produced by DateUtils.formatDateRange in the default locale and time zone. Older
 * events go through DateUtils.getRelativeDateTimeString with day resolution up to a week, which
 * puts a date part before the time.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import ru.weldalix.chat.chatsdk.model.event.ChatEvent;

public final class ChatMessageTimestampBinder {

    public void bind(Context context, ChatEvent message, TextView timestampView) {
        long date = message.getEventTimestamp().getTime();
        String dateTimeString;
        if (DateUtils.isToday(date)) {
            int timeFlags = DateUtils.FORMAT_SHOW_TIME;
            // A new Formatter is created for each call because formatDateRange appends to its
            // StringBuilder; equal start and end give a single time.
            Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
            dateTimeString = DateUtils.formatDateRange(context, formatter, date, date, timeFlags, TimeZone.getDefault().getID()).toString();
        } else {
            // Days are the smallest unit, and dates older than a week switch from a relative
            // phrase to an absolute date.
            long minResolution = DateUtils.DAY_IN_MILLIS;
            long transitionResolution = DateUtils.WEEK_IN_MILLIS;
            int flags = DateUtils.FORMAT_SHOW_TIME;
            dateTimeString = DateUtils.getRelativeDateTimeString(context, date, minResolution, transitionResolution, flags).toString();
        }
        timestampView.setText(dateTimeString);
    }

    /**
     * When isShowOnlyMessageTime is false, the time-only format is used for every date; when it is
     * true, this behaves like the three-argument overload. For example, a message from two days
     * ago gets a date part only when the flag is true.
     */
    public void bind(Context context, ChatEvent message, TextView timeView, boolean isShowOnlyMessageTime) {
        long date = message.getEventTimestamp().getTime();
        String dateTimeString;
        if (DateUtils.isToday(date) || !isShowOnlyMessageTime) {
            int timeFlags = DateUtils.FORMAT_SHOW_TIME;
            Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
            dateTimeString = DateUtils.formatDateRange(context, formatter, date, date, timeFlags, TimeZone.getDefault().getID()).toString();
        } else {
            long minResolution = DateUtils.DAY_IN_MILLIS;
            long transitionResolution = DateUtils.WEEK_IN_MILLIS;
            int flags = DateUtils.FORMAT_SHOW_TIME;
            dateTimeString = DateUtils.getRelativeDateTimeString(context, date, minResolution, transitionResolution, flags).toString();
        }
        timeView.setText(dateTimeString);
    }
}
