/*
 * Binds messages that carry an optional collapsible details text. When the details are null or
 * empty, both the expand control and the details text are hidden. Otherwise the expanded flag of
 * the message decides whether the details show and whether the control reads hide or expand.
 * Clicks go to OnExpendClick together with the holder and the message.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithDetails;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithDetailsHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

public class ChatMessageWithDetailsBinder extends ChatMessageBinder {
    private OnExpendClick onExpandClick;

    public ChatMessageWithDetailsBinder(
        Activity activityContext,
        Config config,
        Picasso picasso,
        OnExpendClick onExpandClick,
        boolean showTimeStatus,
        boolean showAvatar,
        boolean showDeliveredStatus,
        boolean showReadStatus
    ) {
        super(activityContext, config, picasso, showTimeStatus, showAvatar, showDeliveredStatus, showReadStatus);
        this.onExpandClick = onExpandClick;
    }

    private void bindViewHolder(MessageWithDetailsHolder holder, ChatMessageWithDetails message) {
        String details = message.getDetails();
        if (TextUtils.isEmpty(details)) {
            holder.expand.setVisibility(View.GONE);
            holder.messageDetailsText.setVisibility(View.GONE);
        } else {
            holder.expand.setVisibility(View.VISIBLE);
            holder.messageDetailsText.setVisibility(View.VISIBLE);
            // Makes links inside the details text clickable.
            TextViewExtKt.trySetMovementMethod(holder.messageDetailsText, LinkMovementMethod.getInstance());

            // This check decides the final visibility of the details text, overriding the VISIBLE
            // set just above; the label switches between hide and expand to match.
            if (message.isExpanded()) {
                holder.messageDetailsText.setVisibility(View.VISIBLE);
                holder.expand.setText(R.string.nchat_hide);
            } else {
                holder.messageDetailsText.setVisibility(View.GONE);
                holder.expand.setText(R.string.nchat_expand);
            }
            // This binder never changes the expanded flag itself, so any toggle and redraw is up
            // to the callback, which gets both the holder and the message.
            holder.expand.setOnClickListener(v -> onExpandClick.onExpand(holder, message));
            holder.messageDetailsText.setText(details);
        }
    }

    @Override
    public void bindViewHolder(MessageHolder holder, ChatMessage message, int rollTimeSpanColor) {
        super.bindViewHolder(holder, message,rollTimeSpanColor);
        bindViewHolder((MessageWithDetailsHolder) holder, (ChatMessageWithDetails) message);
    }

    @Override
    public MessageWithDetailsHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.nchat_item_chat_message_details,
            parent,
            false
        );
        super.inflateTimeStatusView(view);
        super.inflateOperatorNameView(view);
        return new MessageWithDetailsHolder(view);
    }

    /**
     * Callback for the expand control, given the bound holder and message.
     */
    public interface OnExpendClick {
        void onExpand(MessageWithDetailsHolder holder, ChatMessageWithDetails message);
    }
}
