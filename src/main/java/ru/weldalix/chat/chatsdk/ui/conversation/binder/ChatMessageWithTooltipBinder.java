/*
 * Binds a chat message that carries tooltip text: after the parent binder fills the shared message
 * views, the text is drawn underlined and a click on it shows a tooltip below it. Each bind first
 * removes the tooltip whose id the holder reports, then draws a random id that the click listener
 * captures. The Tooltip library uses that id to find and remove the popup. The holder and message
 * are cast to their tooltip subtypes, so this binder works only with those types.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.Random;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithTooltip;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithTooltipHolder;

/**
 * Связывает {@link ChatMessageWithTooltip} с {@link MessageWithTooltipHolder}.
 */
public class ChatMessageWithTooltipBinder extends ChatMessageBinder {

    /**
     * One generator per binder supplies the ids for the tooltips this binder creates.
     */
    private final Random random = new Random();

    public ChatMessageWithTooltipBinder(final Activity activity,
                                        final Config configRepository,
                                        final Picasso picasso,
                                        final boolean isShowAvatar,
                                        final boolean isShowStatus,
                                        final boolean isShowTime,
                                        final boolean isShowOperatorName) {
        super(activity, configRepository, picasso, isShowAvatar, isShowStatus, isShowTime, isShowOperatorName);
    }

    private void bindViewHolder(final MessageWithTooltipHolder messageHolder,
                                final ChatMessageWithTooltip message) {
        // The text is wrapped in an underline tag before HTML parsing, so the whole message
        // renders underlined. Any markup inside the text is parsed as HTML too.
        messageHolder.messageText.setText(Html.fromHtml("<u>" + message.getText() + "</u>"));

        final String tooltipText = message.getTooltipText();

        // A recycled holder may still have a popup from the message it showed before, so that
        // popup is removed before the new listener is set.
        clearOldTooltip(messageHolder);
        // The id lies in the range 0 to Integer.MAX_VALUE - 1, so it is never negative. It is
        // fixed for this bind and shared by every click on it.
        final int tooltipId = random.nextInt(Integer.MAX_VALUE);
        messageHolder.messageText.setOnClickListener(view -> {
            // The holder-reported tooltip is removed again on each click before a new one is
            // built.
            clearOldTooltip(messageHolder);

            final Tooltip.Builder builder = new Tooltip.Builder(tooltipId);
            // Taps inside or outside the tooltip close it. It fades over 300 ms, activates after
            // 800 ms and draws an arrow and an overlay, styled by the chat tooltip theme.
            Tooltip.make(activityContext, builder
                    .anchor(messageHolder.messageText, Tooltip.Gravity.BOTTOM)
                    .closePolicy(
                            new Tooltip.ClosePolicy()
                                    .insidePolicy(true, false)
                                    .outsidePolicy(true, false),
                            -1
                    )
                    .fadeDuration(300)
                    .text(tooltipText)
                    .withStyleId(R.style.ChatUITheme_ToolTipLayout)
                    .activateDelay(800)
                    .withArrow(true)
                    .withOverlay(true)
                    .build())
                    .show();
        });
    }

    private void clearOldTooltip(final MessageWithTooltipHolder messageHolder) {
        final int oldTooltipId = messageHolder.getTooltipId();
        // An id of 0 means there is no tooltip, so removal is skipped.
        if (oldTooltipId != 0) {
            Tooltip.remove(activityContext, oldTooltipId);
        }
    }

    @Override
    public void bindViewHolder(final MessageHolder holder, final ChatMessage message, final int position) {
        // The parent fills the common message views first. The casts below throw
        // ClassCastException if any other holder or message type reaches this binder.
        super.bindViewHolder(holder, message, position);
        bindViewHolder((MessageWithTooltipHolder) holder, (ChatMessageWithTooltip) message);
    }

    @Override
    public MessageWithTooltipHolder newViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.nchat_item_chat_message_tooltip, parent, false);
        // The parent's helpers prepare the time/status and operator-name parts of this layout
        // before the holder wraps the view.
        super.inflateTimeStatusView(view);
        super.inflateOperatorNameView(view);
        return new MessageWithTooltipHolder(view);
    }
}
