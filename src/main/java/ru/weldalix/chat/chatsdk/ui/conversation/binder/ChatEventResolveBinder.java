/*
 * Renders resolve event rows. Every row shows the same text given to the constructor, converted by
 * HtmlHelper.linkifyHtml with all link kinds and made clickable. newViewHolder inflates the
 * resolve layout into an EventHolder.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatEventResolve;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.EventHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

public class ChatEventResolveBinder extends BaseConversationBinder<EventHolder, ChatEventResolve> {

    private String eventResolve;

    public ChatEventResolveBinder(Activity activityContext, String eventResolve) {
        super(activityContext);
        this.eventResolve = eventResolve;
    }

    @Override
    public void bindViewHolder(EventHolder holder, ChatEventResolve item, int position) {
        // Unlike the agent-handling, assign and routing binders, this one never reads the item's
        // own text; only the configured string is shown.
        holder.eventText.setText(HtmlHelper.linkifyHtml(activityContext, eventResolve, Linkify.ALL));
        TextViewExtKt.trySetMovementMethod(holder.eventText, LinkMovementMethod.getInstance());
    }

    @Override
    public EventHolder newViewHolder(ViewGroup parent) {
        @SuppressWarnings("all") LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.nchat_item_chat_event_resolve, parent, false);
        return new EventHolder(view);
    }
}
