/*
 * Holds the label of a conversation row that reports a message sending error; the final TextView
 * is looked up once in the constructor.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * @role Visualize message sending error.
 */
public class ErrorHolder extends BaseHolder {
    public final TextView errorText;

    public ErrorHolder(View itemView) {
        super(itemView);
        errorText = (TextView) findViewById(R.id.error_text);
    }
}
