/*
 * Extends the message row holder with an integer tooltip id that binding code stores and reads
 * back; it starts at 0 and keeps its value until set again.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;

public class MessageWithTooltipHolder extends MessageHolder {
    // Идентификатор подсказки, соответствующей сообщению
    private int tooltipId = 0;

    public MessageWithTooltipHolder(View itemView) {
        super(itemView);
    }

    public int getTooltipId() {
        return tooltipId;
    }

    public void setTooltipId(int tooltipId) {
        this.tooltipId = tooltipId;
    }
}
