/*
 * Renders date separator rows. newViewHolder inflates the date layout into a DateHolder, and
 * bindViewHolder writes the label through a ChatDateTimestampBinder.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatDate;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.DateHolder;

public class ChatDateBinder extends BaseConversationBinder<DateHolder, ChatDate> {

    private final ChatDateTimestampBinder messageTimestampBinder = new ChatDateTimestampBinder();

    public ChatDateBinder(Activity activityContext) {
        super(activityContext);
    }

    @Override
    public void bindViewHolder(DateHolder holder, ChatDate item, int position) {
        // The position is ignored: the label depends only on the item's event timestamp and the
        // Activity's strings.
        messageTimestampBinder.bind(activityContext, item, holder.dateText);
    }

    @Override
    public DateHolder newViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.nchat_item_chat_date, parent, false);
        return new DateHolder(view);
    }
}
