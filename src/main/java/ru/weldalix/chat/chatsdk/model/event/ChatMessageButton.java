/*
 * Immutable label and value pair for button messages; equality and the hash use both strings and
 * accept null for either.
 */
package ru.weldalix.chat.chatsdk.model.event;

public final class ChatMessageButton {

    private final String text;
    private final String value;

    public ChatMessageButton(String text, String value) {
        this.text = text;
        this.value = value;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        // instanceof also rejects null, so no separate null check is needed.
        if (!(obj instanceof ChatMessageButton))
            return false;

        ChatMessageButton that = (ChatMessageButton) obj;

        // Text is compared first, and a null text only matches null; then the value decides the
        // result in the same way.
        if (this.getText() != null ? !this.getText().equals(that.getText()) : that.getText() != null)
            return false;
        if (this.getValue() != null)
            return this.getValue().equals(that.getValue());
        else if (that.getValue() != null)
            return false;

        return true;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Example: a null text and the value "a" give 0*31 + 97 = 97.
        int temp = this.getText() != null ? this.getText().hashCode() : 0;

        temp = temp * 31 + (this.getValue() != null ? this.getValue().hashCode() : 0);

        return temp;
    }

}
