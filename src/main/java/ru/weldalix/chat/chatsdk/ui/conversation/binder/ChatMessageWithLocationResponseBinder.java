/*
 * Binds a location response message. The text view is hidden when the text is null, empty or
 * whitespace only, and a fetching spinner shows only while the message state is FETCHING. The
 * constructor always passes false for the delivered-status flag, so this message type never
 * requests delivered marks from the base binder. Unlike the other binders, newViewHolder inflates
 * the time status view but not the operator name view.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithLocationResponse;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithLocationResponseHolder;

public class ChatMessageWithLocationResponseBinder extends ChatMessageBinder {
    public ChatMessageWithLocationResponseBinder(
        Activity activityContext,
        Config config,
        Picasso picasso,
        boolean showTimeStatus,
        boolean showAvatar,
        boolean showReadStatus
    ) {
        // The sixth argument is fixed to false; no showDeliveredStatus parameter is taken.
        super(
            activityContext,
            config,
            picasso,
            showTimeStatus,
            showAvatar,
            false,
            showReadStatus
        );
    }

    private void bindViewHolder(MessageWithLocationResponseHolder holder, ChatMessageWithLocationResponse message) {
        String text = message.getText();
        // trim() makes a text of only spaces, such as "   ", count as empty.
        if (text == null || text.trim().isEmpty()) {
            holder.messageText.setVisibility(View.GONE);
        } else {
            holder.messageText.setVisibility(View.VISIBLE);
        }
        // FETCHING shows the wrapper and starts the spinner; any other state hides both. Each
        // branch sets every view, because a reused holder may still show the previous state.
        switch (message.getState()) {
            case FETCHING:
                holder.fetchingWrapper.setVisibility(View.VISIBLE);
                holder.fetchingProgress.setVisibility(View.VISIBLE);
                holder.fetchingProgress.show();
                break;
            default:
                holder.fetchingWrapper.setVisibility(View.GONE);
                holder.fetchingProgress.setVisibility(View.GONE);
                holder.fetchingProgress.hide();
        }
    }

    @Override
    public void bindViewHolder(MessageHolder holder, ChatMessage message, int rollTimeSpanColor) {
        super.bindViewHolder(holder, message, rollTimeSpanColor);
        bindViewHolder((MessageWithLocationResponseHolder) holder, (ChatMessageWithLocationResponse) message);
    }

    @Override
    public MessageWithLocationResponseHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(
            parent.getContext()
        ).inflate(R.layout.nchat_item_chat_message_location_response, parent, false);
        // Only the time status view is inflated here; the operator name view is not set up for
        // this type.
        super.inflateTimeStatusView(view);
        return new MessageWithLocationResponseHolder(view);
    }
}
