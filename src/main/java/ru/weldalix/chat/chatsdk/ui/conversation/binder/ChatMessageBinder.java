/*
 * Renders text message rows for both sides of the chat. The fromOperator flag picks the left or
 * the right layout, decides whether an operator-name stub is inflated, and hides the status icon
 * for operator rows. newViewHolder inflates the time and name stubs before building the
 * MessageHolder so the holder can find them. bindViewHolder then fills the avatar, operator name,
 * message text and timestamp; avatars load through Picasso from the config's API host plus the
 * account's avatar path.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

public class ChatMessageBinder extends BaseConversationBinder<MessageHolder, ChatMessage> {

    private final ChatEventStatusBinder statusBinder = new ChatEventStatusBinder();
    private final ChatMessageTimestampBinder messageTimestampBinder = new ChatMessageTimestampBinder();

    /**
     * Supplies the API host that prefixes avatar paths.
     */
    protected Config config;

    protected Picasso picasso;

    /**
     * Picks the inner or outer operator-name stub; read only when fromOperator is true.
     */
    protected boolean isOperatorNameInsideBubble;

    /**
     * Picks the inner or outer time stub for every row.
     */
    protected boolean isTimeStatusInsideBubble;

    /**
     * When true, message timestamps show the time alone for any date; when false, messages older
     * than today get a relative date.
     */
    protected boolean areMessagesGroupedByDate;

    /**
     * True for operator rows: left layout, name stub, no status icon.
     */
    protected boolean fromOperator;


    public ChatMessageBinder(Activity activityContext, Config config, Picasso picasso, boolean fromOperator, boolean isTimeStatusInsideBubble, boolean isOperatorNameInsideBubble, boolean areMessagesGroupedByDate) {
        super(activityContext);

        this.fromOperator = fromOperator;
        this.picasso = picasso;
        this.config = config;
        this.isTimeStatusInsideBubble = isTimeStatusInsideBubble;
        this.isOperatorNameInsideBubble = isOperatorNameInsideBubble;
        this.areMessagesGroupedByDate = areMessagesGroupedByDate;
    }

    /**
     * The avatar view can be missing from the holder, so null is skipped. A repeat message from
     * the same operator with a URL gets INVISIBLE, which keeps the avatar's space in the layout;
     * no URL gives GONE.
     */
    private void bindAvatar(MessageHolder holder, ChatMessage item) {
        ChatAccount account = item.getAccount();

        ImageView imageAvatar = holder.avatarImageView;
        if (imageAvatar != null) {
            boolean isExistsAvatarUrl = account != null && account.getAvatarUrl() != null;
            int visibility = item.isSameOperatorAgain() && isExistsAvatarUrl ? View.INVISIBLE
                    : isExistsAvatarUrl ? View.VISIBLE
                    : View.GONE;
            imageAvatar.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                Resources resources = activityContext.getResources();
                // The corner radius is taken from the avatar size dimension.
                Transformation options = new RoundedTransformationBuilder()
                        .cornerRadius(resources.getDimension(R.dimen.avatar_message_size))
                        .oval(false)
                        .build();
                // The full address is the API host joined directly to the account path, with no
                // separator added.
                picasso.load(config.getApiHost() + account.getAvatarUrl())
                        .fit()
                        .transform(options)
                        .into(imageAvatar);
            } else {
                // Cancels any load still pending for a reused view, so an earlier avatar cannot
                // land in a hidden one.
                picasso.cancelRequest(imageAvatar);
            }
        }
    }

    /**
     * The name is shown only on the first of consecutive messages from one operator and only when
     * a name exists; it is skipped when the holder has no name view.
     */
    private void bindOperatorName(MessageHolder holder, ChatMessage item) {
        ChatAccount account = item.getAccount();
        TextView textOperatorName = holder.operatorNameView;
        if (textOperatorName != null) {
            boolean isExistAccountName = account != null && account.getShowName() != null;
            if (item.isSameOperatorAgain() || !isExistAccountName) {
                textOperatorName.setVisibility(View.GONE);
            } else {
                textOperatorName.setVisibility(View.VISIBLE);
                textOperatorName.setText(account.getShowName());
            }
        }
    }

    @Override
    public void bindViewHolder(MessageHolder holder, ChatMessage item, int position) {
        bindAvatar(holder, item);
        bindOperatorName(holder, item);

        String text = item.getText();
        CharSequence messageText = text;
        TextView textView;
        // HTML text is linkified by HtmlHelper and the auto-link mask is cleared so the prepared
        // spans are not scanned again; plain text relies on the mask instead. Both branches set
        // the mask before the setText below, because auto-linking is applied when text is set.
        if (item.isHtml()) {
            textView = holder.messageText;
            messageText = HtmlHelper.linkifyHtml(activityContext, text, Linkify.ALL);
            holder.messageText.setAutoLinkMask(0);
        } else {
            textView = holder.messageText;
            holder.messageText.setAutoLinkMask(Linkify.ALL);
        }
        textView.setText(messageText);
        // Makes the links in either branch respond to taps.
        TextViewExtKt.trySetMovementMethod(holder.messageText, LinkMovementMethod.getInstance());

        // Operator messages never show a status icon; own messages get read, delivered, pending or
        // failed from the status binder.
        if (fromOperator) {
            holder.statusImageView.setVisibility(View.GONE);
        } else {
            statusBinder.bind(item, holder.statusImageView);
        }
        // The flag is inverted: with date grouping on, the timestamp binder shows only the time,
        // because the separator rows already carry the day.
        messageTimestampBinder.bind(activityContext, item, holder.messageTimestamp, !areMessagesGroupedByDate);
    }

    /**
     * Only operator rows get a name view, inside or outside the bubble as configured.
     */
    protected void inflateOperatorNameView(View view) {
        if (fromOperator) {
            int id = isOperatorNameInsideBubble ? R.id.inner_nchat_chat_operator_name : R.id.outer_nchat_chat_operator_name;
            ViewStub vs = view.findViewById(id);
            vs.inflate();
        }
    }

    /**
     * Every row inflates exactly one time stub, chosen by isTimeStatusInsideBubble.
     */
    protected void inflateTimeStatusView(View view) {
        int id = isTimeStatusInsideBubble ? R.id.inner_nchat_chat_message_time : R.id.outer_nchat_chat_message_time;
        ViewStub vs = view.findViewById(id);
        vs.inflate();
    }

    @Override
    public MessageHolder newViewHolder(ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (fromOperator) {
            view = inflater.inflate(R.layout.nchat_item_chat_message_text, parent, false);
        } else {
            view = inflater.inflate(R.layout.nchat_item_chat_message_text_right, parent, false);
        }

        // Each stub can be inflated only once, which holds because every call inflates a fresh
        // layout; both are inflated before MessageHolder is built so it finds the resulting views.
        inflateTimeStatusView(view);
        inflateOperatorNameView(view);

        MessageHolder holder = new MessageHolder(view);
        return holder;
    }
}
