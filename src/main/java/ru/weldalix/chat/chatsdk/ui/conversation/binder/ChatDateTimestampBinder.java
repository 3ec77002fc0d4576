/*
 * Turns an event timestamp into a separator label: a localized "today" string for the current day,
 * otherwise the day of month followed by the full month name.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatEvent;

public final class ChatDateTimestampBinder {

    public void bind(Activity context, ChatEvent message, TextView timestampView) {
        String dateTimeString;
        if (DateUtils.isToday(message.getEventTimestamp().getTime())) {
            dateTimeString = context.getString(R.string.nchat_today);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(message.getEventTimestamp());
            // Calendar.MONTH is zero-based, which matches the months array index, so 5 March gives
            // "5 March" in English; no year is added.
            dateTimeString = calendar.get(Calendar.DATE) + " " + DateFormatSymbols.getInstance().getMonths()[calendar.get(Calendar.MONTH)];
        }
        timestampView.setText(dateTimeString);
    }
}
