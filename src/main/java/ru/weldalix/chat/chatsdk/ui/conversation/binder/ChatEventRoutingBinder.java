/*
 * Renders routing event rows. bindViewHolder shows the item's own text when it has one, otherwise
 * the constructor text, as linkified HTML with clickable links. newViewHolder inflates the routing
 * layout into an EventHolder.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatEventRouting;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.EventHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

public class ChatEventRoutingBinder extends BaseConversationBinder<EventHolder, ChatEventRouting> {

    private String routeText;

    public ChatEventRoutingBinder(Activity activityContext, String text) {
        super(activityContext);
        this.routeText = text;
    }

    @Override
    public void bindViewHolder(EventHolder holder, ChatEventRouting item, int position) {
        // A non-null item text replaces the stored default; if both are null, null is passed on to
        // linkifyHtml.
        String text = routeText;
        if (item.getText() != null) {
            text = item.getText();
        }
        holder.eventText.setText(HtmlHelper.linkifyHtml(activityContext, text, Linkify.ALL));
        // Needed so the links created above respond to taps.
        TextViewExtKt.trySetMovementMethod(holder.eventText, LinkMovementMethod.getInstance());
    }

    @Override
    public EventHolder newViewHolder(ViewGroup parent) {
        @SuppressWarnings("all") LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.nchat_item_chat_event_routing, parent, false);
        return new EventHolder(view);
    }
}
