/*
 * Fills the conversation footer with a welcome message, parsed as HTML with clickable links. The
 * whole footer row is hidden when the message is empty or the item says not to show it.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.FooterItem;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.FooterHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

/**
 * Binder for a {@link FooterItem}.
 */
public class FooterBinder extends BaseBinder<FooterHolder, FooterItem> {

    public FooterBinder(final Activity activity) {
        super(activity);
    }

    @Override
    public void bindViewHolder(final FooterHolder holder, final FooterItem item, final int position) {
        // A null or empty message hides the row whatever isShowWelcomeMessage returns.
        if (TextUtils.isEmpty(item.getWelcomeMessage())) {
            holder.view.setVisibility(View.GONE);
        } else {
            // Visibility is set on every bind because a recycled holder keeps the state of its
            // last bind. The text is filled even when the row is hidden.
            holder.view.setVisibility(item.isShowWelcomeMessage() ? View.VISIBLE : View.GONE);
            holder.welcomeText.setText(HtmlHelper.linkifyHtml(activityContext,
                    item.getWelcomeMessage(),
                    Linkify.ALL));
            // Without a LinkMovementMethod, the link spans added above would not respond to taps.
            TextViewExtKt.trySetMovementMethod(holder.welcomeText, LinkMovementMethod.getInstance());
        }
    }

    @Override
    public FooterHolder newViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.nchat_item_chat_conversation_footer, parent, false);
        return new FooterHolder(view);
    }
}
