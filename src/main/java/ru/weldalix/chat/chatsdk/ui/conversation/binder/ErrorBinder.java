/*
 * Shows an error item's message as plain text in a row inflated from the error layout.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.ErrorItem;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.ErrorHolder;

/**
 * Binder для {@link ErrorItem}.
 */
public class ErrorBinder extends BaseBinder<ErrorHolder, ErrorItem> {

    public ErrorBinder(Activity activityContext) {
        super(activityContext);
    }

    @Override
    public void bindViewHolder(ErrorHolder holder, ErrorItem errorItem, int position) {
        // The message is set as it is, without the HTML parsing or linkifying that the system
        // event and footer binders apply.
        holder.errorText.setText(errorItem.getErrorMessage());
    }

    @Override
    public ErrorHolder newViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(activityContext);
        // With attachToRoot false, the parent only supplies the layout params, and the list
        // attaches the view itself.
        final View view = inflater.inflate(R.layout.nchat_item_chat_error, parent, false);
        return new ErrorHolder(view);
    }
}
