/*
 * Extends the message row holder with the container that holds bot buttons, looked up once from
 * R.id.buttons_wrapper.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;

/**
 * @role Visualize message with bot buttons.
 */
public class MessageWithButtonsHolder extends MessageHolder {
    public final ViewGroup buttonsWrapper;

    public MessageWithButtonsHolder(View itemView) {
        super(itemView);
        buttonsWrapper = (ViewGroup) findViewById(R.id.buttons_wrapper);
    }
}
