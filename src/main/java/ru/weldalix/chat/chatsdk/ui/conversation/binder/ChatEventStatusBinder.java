/*
 * Chooses the delivery-status icon for an event from its read and deliver timestamps or its
 * pending state. It sets that icon on an ImageView together with the visibility and a tag holding
 * the drawable id.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.view.View;
import android.widget.ImageView;

import java.util.Date;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatEvent;
import ru.weldalix.chat.chatsdk.model.event.FakeEvent;

public final class ChatEventStatusBinder {

    public void bind(ChatEvent event, ImageView statusImageView) {
        int drawable;
        int visibility;
        Date readTimestamp = event.getReadTimestamp();
        Date deliverTimestamp = event.getDeliverTimestamp();
        boolean isRead = readTimestamp != null;
        // Read wins over delivered: an event with both timestamps counts only as read.
        boolean isDelivered = deliverTimestamp != null && !isRead;
        if (isDelivered || isRead) {
            visibility = View.VISIBLE;
            if (isRead) {
                drawable = R.drawable.nchat_ic_message_read;
            } else {
                drawable = R.drawable.nchat_ic_message_delivered;
            }
        } else if (event.isPendingMessage()) {
            // isPendingMessage is taken to mean the event is a FakeEvent, whose failed flag then
            // picks the error or the pending icon.
            FakeEvent pendingEvent = (FakeEvent) event;
            visibility = View.VISIBLE;
            if (pendingEvent.isFailed()) {
                drawable = R.drawable.nchat_ic_message_error;
            } else {
                drawable = R.drawable.nchat_ic_message_pending;
            }
        } else {
            // With no status the view is hidden and the method returns early, so the image and tag
            // from an earlier bind stay on the view.
            statusImageView.setVisibility(View.GONE);
            return;
        }
        statusImageView.setVisibility(visibility);
        statusImageView.setImageResource(drawable);
        // The tag keeps the drawable id so it can be read back from the view.
        statusImageView.setTag(drawable);
    }
}
