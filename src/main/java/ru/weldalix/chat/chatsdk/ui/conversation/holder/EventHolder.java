/*
 * Holds the label of an event row in the conversation list; the final TextView is resolved once
 * when the holder is built.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * @role Visualize the events within the dialog.
 */
public class EventHolder extends BaseHolder {
    public final TextView eventText;

    public EventHolder(View itemView) {
        super(itemView);
        eventText = (TextView) findViewById(R.id.event_text);
    }
}
