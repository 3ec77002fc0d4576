/*
 * Renders assignment event rows. bindViewHolder builds the text from a configured template by
 * replacing a placeholder string resource with the operator's display name, unless the item
 * carries its own text. The result is shown as linkified HTML with clickable links. newViewHolder
 * inflates the assign layout into an EventHolder.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatEventAssign;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.EventHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

public class ChatEventAssignBinder extends BaseConversationBinder<EventHolder, ChatEventAssign> {

    private String eventAssignText;

    public ChatEventAssignBinder(Activity activityContext, String eventAssignText) {
        super(activityContext);
        this.eventAssignText = eventAssignText;
    }

    @Override
    public void bindViewHolder(EventHolder holder, ChatEventAssign item, int position) {
        // With no account, the placeholder is replaced by an empty string rather than left in the
        // text.
        String operatorName = item.getAccount() != null ? item.getAccount().getShowName() : "";
        // String.replace swaps every occurrence of the placeholder resource; a null template
        // leaves text null.
        String text = eventAssignText != null ? eventAssignText.replace(activityContext.getString(R.string.nchat_event_assign_template), operatorName) : null;
        // Item text, when present, replaces the template result entirely.
        if (item.getText() != null) {
            text = item.getText();
        }
        holder.eventText.setText(HtmlHelper.linkifyHtml(activityContext, text, Linkify.ALL));
        TextViewExtKt.trySetMovementMethod(holder.eventText, LinkMovementMethod.getInstance());
    }

    @Override
    public EventHolder newViewHolder(ViewGroup parent) {
        @SuppressWarnings("all") LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.nchat_item_chat_event_assign, parent, false);
        return new EventHolder(view);
    }
}
