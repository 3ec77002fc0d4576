/*
 * Extends the message row holder with a detail text and a toggle label; setExpand switches the two
 * together.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;

public class MessageWithDetailsHolder extends MessageHolder{
    public final TextView expand;
    public final TextView messageDetailsText;

    public MessageWithDetailsHolder(View itemView) {
        super(itemView);
        expand = (TextView) findViewById(R.id.expand);
        messageDetailsText = (TextView) findViewById(R.id.message_details);
    }

    /**
     * true gives GONE details with the nchat_expand label; false gives VISIBLE details with the
     * nchat_hide label, so the detail visibility and the label text never disagree.
     */
    public void setExpand(boolean isExpand) {
        if(isExpand) {
            messageDetailsText.setVisibility(View.GONE);
            expand.setText(R.string.nchat_expand);
        } else {
            messageDetailsText.setVisibility(View.VISIBLE);
            expand.setText(R.string.nchat_hide);
        }
    }
}
