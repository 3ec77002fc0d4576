/*
 * Common base for the conversation binders that narrows BaseBinder so every bound item is a
 * ChatEvent; it only passes the Activity up.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;

import ru.weldalix.chat.chatsdk.model.event.ChatEvent;
import ru.weldalix.chat.chatsdk.ui.BaseBinder;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

public abstract class BaseConversationBinder<VH extends BaseHolder, ITEM extends ChatEvent> extends BaseBinder<VH, ITEM> {

    public BaseConversationBinder(Activity activityContext) {
        super(activityContext);
    }
}
