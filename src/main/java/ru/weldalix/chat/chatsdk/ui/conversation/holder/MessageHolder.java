/*
 * Holds the views of a plain text message row: text, avatar, timestamp, status icon and operator
 * name. All five are final and looked up once in the constructor. The subclasses in this package
 * build on them, adding views for attachments, buttons, details, location and tooltips.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.BaseHolder;

/**
 * @role Visualize plain text message.
 */
public class MessageHolder extends BaseHolder {
    public final TextView messageText;

    public final ImageView avatarImageView;

    public final TextView messageTimestamp;

    public final ImageView statusImageView;

    public final TextView operatorNameView;

    public MessageHolder(View itemView) {
        super(itemView);
        avatarImageView = (ImageView) findViewById(R.id.avatar);

        messageText = (TextView) findViewById(R.id.message_text);
        messageTimestamp = (TextView) findViewById(R.id.message_timestamp);
        statusImageView = (ImageView) findViewById(R.id.message_status);

        operatorNameView = (TextView) findViewById(R.id.operator_name);
    }
}
