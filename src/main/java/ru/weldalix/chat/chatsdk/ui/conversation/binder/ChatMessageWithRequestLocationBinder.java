/*
 * Binds a location request message as a single in-message button labeled with the share-location
 * string, whose clicks go to the View.OnClickListener given to the constructor. It reuses the
 * buttons message layout. newViewHolder returns a MessageWithLocationRequestHolder under the
 * MessageWithButtonsHolder type, which compiles only because the first type extends the second.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.squareup.picasso.Picasso;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithLocationRequest;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithButtonsHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithLocationRequestHolder;

public class ChatMessageWithRequestLocationBinder extends ChatMessageBinder {
    /**
     * One listener shared by every bound message; it receives the clicked view, not the message.
     */
    private View.OnClickListener onLocationShareClick;

    public ChatMessageWithRequestLocationBinder(
            Activity activityContext,
            Config config,
            Picasso picasso,
            View.OnClickListener onLocationShareClick,
            boolean showTimeStatus,
            boolean showAvatar,
            boolean showDeliveredStatus,
            boolean showReadStatus
    ) {
        super(
            activityContext,
            config,
            picasso,
            showTimeStatus,
            showAvatar,
            showDeliveredStatus,
            showReadStatus
        );
        this.onLocationShareClick = onLocationShareClick;
    }

    private void bindViewHolder(
            MessageWithLocationRequestHolder holder,
            ChatMessageWithLocationRequest message
    ) {
        // Cleared first so that rebinding a recycled holder does not leave a second share button.
        holder.buttonsWrapper.removeAllViews();
        Button button = (Button) LayoutInflater.from(activityContext).inflate(
                R.layout.nchat_in_message_button,
                holder.buttonsWrapper,
                false
        );
        button.setText(R.string.nchat_share_location);
        holder.buttonsWrapper.addView(button);
        button.setOnClickListener(onLocationShareClick);
    }

    @Override
    public void bindViewHolder(MessageHolder holder, ChatMessage message, int rollTimeSpanColor) {
        super.bindViewHolder(holder, message, rollTimeSpanColor);
        // Base binding first; the casts require a MessageWithLocationRequestHolder and a
        // ChatMessageWithLocationRequest.
        bindViewHolder((MessageWithLocationRequestHolder) holder, (ChatMessageWithLocationRequest) message);
    }

    @Override
    public MessageWithButtonsHolder newViewHolder(ViewGroup parent) {
        // Uses the same layout as the buttons binder, so the holder finds its buttons wrapper
        // there.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.nchat_item_chat_message_buttons,
                parent,
                false
        );
        super.inflateTimeStatusView(view);
        super.inflateOperatorNameView(view);
        return new MessageWithLocationRequestHolder(view);
    }
}
