/*
 * Holds the header row of the conversation list and exposes its history-load progress bar, which
 * is looked up once from R.id.load_history in the constructor.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.ProgressBar;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * @role Visualizes the header view.
 */
public class HeaderHolder extends BaseHolder {
    public ProgressBar historyLoadProgressBar;

    public HeaderHolder(View itemView) {
        super(itemView);
        historyLoadProgressBar = (ProgressBar) findViewById(R.id.load_history);
    }
}
