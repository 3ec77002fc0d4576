package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.u_2;

import it.sephiroth.android.library.tooltip.e_2;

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

    private final Random random = new Random();

    public ChatMessageWithTooltipBinder(final Activity activity,
                                        final Config configRepository,
                                        final u_2 picasso,
                                        final boolean isShowAvatar,
                                        final boolean isShowStatus,
                                        final boolean isShowTime,
                                        final boolean isShowOperatorName) {
        super(activity, configRepository, picasso, isShowAvatar, isShowStatus, isShowTime, isShowOperatorName);
    }

    private void bindViewHolder(final MessageWithTooltipHolder messageHolder,
                                final ChatMessageWithTooltip message) {
        messageHolder.messageText.setText(Html.fromHtml("<u>" + message.getText() + "</u>"));

        final String tooltipText = message.getTooltipText();

        clearOldTooltip(messageHolder);
        final int tooltipId = random.nextInt(Integer.MAX_VALUE);
        messageHolder.messageText.setOnClickListener(view -> {
            clearOldTooltip(messageHolder);

            final e_2.a_2 builder = new e_2.a_2(tooltipId);
            e_2.a(activityContext, builder
                    .a(messageHolder.messageText, e_2.d_2.BOTTOM)
                    .c(
                            new e_2.c_2()
                                    .d(true, false)
                                    .e(true, false),
                            -1
                    )
                    .e(300)
                    .f(tooltipText)
                    .j(R.style.ChatUITheme_ToolTipLayout)
                    .d(800)
                    .h(true)
                    .i(true)
                    .b())
                    .a();
        });
    }

    private void clearOldTooltip(final MessageWithTooltipHolder messageHolder) {
        final int oldTooltipId = messageHolder.getTooltipId();
        if (oldTooltipId != 0) {
            e_2.b(activityContext, oldTooltipId);
        }
    }

    @Override
    public void bindViewHolder(final MessageHolder holder, final ChatMessage message, final int position) {
        super.bindViewHolder(holder, message, position);
        bindViewHolder((MessageWithTooltipHolder) holder, (ChatMessageWithTooltip) message);
    }

    @Override
    public MessageWithTooltipHolder newViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.nchat_item_chat_message_tooltip, parent, false);
        super.inflateTimeStatusView(view);
        super.inflateOperatorNameView(view);
        return new MessageWithTooltipHolder(view);
    }
}
