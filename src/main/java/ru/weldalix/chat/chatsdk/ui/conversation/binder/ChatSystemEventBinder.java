/*
 * Renders a system event's text as HTML with clickable links, in a row inflated from the system
 * event layout.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatSystemEvent;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.EventHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

/**
 * Binder for a {@link ChatSystemEvent}.
 */
public class ChatSystemEventBinder extends BaseConversationBinder<EventHolder, ChatSystemEvent> {

    public ChatSystemEventBinder(final Activity context) {
        super(context);
    }

    @Override
    public void bindViewHolder(final EventHolder holder, final ChatSystemEvent event, final int position) {
        // Null text yields a null Spannable, which clears the view. Linkify.ALL adds web, email,
        // phone and map links next to the HTML anchors.
        holder.eventText.setText(HtmlHelper.linkifyHtml(activityContext, event.getText(), Linkify.ALL));
        // A LinkMovementMethod is needed for the link spans to react to taps.
        TextViewExtKt.trySetMovementMethod(holder.eventText, LinkMovementMethod.getInstance());
    }

    @Override
    public EventHolder newViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(activityContext);
        // Passing the parent with attachToRoot false lets the parent supply the layout params,
        // while the list attaches the view itself.
        final View view = inflater.inflate(R.layout.nchat_item_chat_system_event, parent, false);
        return new EventHolder(view);
    }
}
