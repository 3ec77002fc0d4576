/*
 * Reuses the buttons holder unchanged and adds no views, so a location request row has the same
 * views as a message with buttons.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;

public class MessageWithLocationRequestHolder extends MessageWithButtonsHolder {
    public MessageWithLocationRequestHolder(View itemView) {
        super(itemView);
    }
}
