/*
 * Holds the footer row of the conversation list: a container view and the welcome text inside it,
 * both looked up once in the constructor. Neither field is final.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * @role Visualizes the footer view.
 */
public class FooterHolder extends BaseHolder {

    public View view;
    public TextView welcomeText;

    public FooterHolder(View itemView) {
        super(itemView);
        view = findViewById(R.id.inline_welcome_view);
        welcomeText = (TextView) findViewById(R.id.welcome_text);
    }
}
