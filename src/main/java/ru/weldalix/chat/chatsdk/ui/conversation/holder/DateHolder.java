/*
 * Holds the date label of a conversation list row, looking up its TextView once in the constructor
 * so binding code can set its text directly.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * @role Visualizes the date within the dialog.
 */
public class DateHolder extends BaseHolder {
    public TextView dateText;

    public DateHolder(View itemView) {
        super(itemView);
        dateText = (TextView) findViewById(R.id.date_text);
    }
}
