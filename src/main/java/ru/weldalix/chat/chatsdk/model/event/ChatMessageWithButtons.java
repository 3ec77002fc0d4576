/*
 * Message event offering a list of ChatMessageButton choices, plus a flag that turns them on or
 * off. The flag starts true, and its setter is the only mutator here. Copies get a new list
 * holding the same button objects, and equality and hashing add the list and the flag to the
 * ChatMessage result.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatMessageWithButtons extends ChatMessage {

    private List<ChatMessageButton> buttonList;
    private boolean buttonsEnabled = true;

    public ChatMessageWithButtons(Date time, ChatDialogEventDirection origin, String text,
                                  boolean isRead, List<ChatMessageButton> buttonList) {

        super(time, origin, text, isRead);
        // Keeps the caller's list reference, so later changes to that list show up in this
        // message.
        this.buttonList = buttonList;
    }

    public ChatMessageWithButtons(ChatMessageWithButtons message) {
        super(message);
        // A fresh ArrayList, so adding or removing buttons on the copy leaves the source list
        // alone; the ChatMessageButton objects themselves are shared.
        this.buttonList = new ArrayList<>(message.buttonList);
        this.buttonsEnabled = message.isButtonsEnabled();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessageWithButtons(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != this.getClass())
            return false;

        if (!super.equals(obj))
            return false;

        ChatMessageWithButtons that = (ChatMessageWithButtons) obj;
        if (this.isButtonsEnabled() != that.isButtonsEnabled())
            return false;

        // List equality goes element by element in order, using ChatMessageButton.equals.
        return this.getButtonList().equals(that.getButtonList());
    }

    public List<ChatMessageButton> getButtonList() {
        return buttonList;
    }

    @Override
    public EventType getType() {
        return EventType.MESSAGE_BUTTONS;
    }

    @Override
    public int hashCode() {
        int temp = super.hashCode();

        temp = temp * 31 + this.getButtonList().hashCode();
        temp = temp * 31 + (this.isButtonsEnabled() ? 1 : 0);

        return temp;
    }

    public boolean isButtonsEnabled() {
        return buttonsEnabled;
    }

    public void setButtonsEnabled(boolean buttonsEnabled) {
        this.buttonsEnabled = buttonsEnabled;
    }
}
