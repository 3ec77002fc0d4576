/*
 * Binds the conversation header row, whose only task is to show a progress bar while more history
 * is available to load.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.HeaderItem;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.HeaderHolder;

/**
 * Binder for a {@link HeaderItem}.
 */
public class HeaderBinder extends BaseBinder<HeaderHolder, HeaderItem> {

    public HeaderBinder(final Activity activity) {
        super(activity);
    }

    @Override
    public void bindViewHolder(final HeaderHolder holder, final HeaderItem item, final int position) {
        // If isHistoryAvailable is true the bar is VISIBLE. If it is false the bar is GONE, so the
        // header takes up no space for it.
        holder.historyLoadProgressBar.setVisibility(item.isHistoryAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public HeaderHolder newViewHolder(final ViewGroup parent) {
        // The inflater comes from the parent's context, whereas some other binders use the
        // activity context.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.nchat_item_chat_conversation_header, parent, false);
        return new HeaderHolder(view);
    }
}
