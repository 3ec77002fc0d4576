/*
 * Message event holding a location reply as a longitude, a latitude and a State. The text
 * constructor starts in SENT. The no-argument one builds an unread visitor message with the
 * current time and empty text, starting in FETCHING. Setters then fill in the coordinates and
 * change the state. Equality and hashing add the state and both coordinates to the ChatMessage
 * result.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatMessageWithLocationResponse extends ChatMessage {

    /**
     * Both coordinates stay 0.0 until their setters run.
     */
    private double longitude;
    private double latitude;
    private State state;

    public ChatMessageWithLocationResponse(Date time, ChatDialogEventDirection origin, String text, boolean isRead) {
        super(time, origin, text, isRead);
        state = State.SENT;
    }

    public ChatMessageWithLocationResponse() {
        super(new Date(), ChatDialogEventDirection.FROM_VISITOR, "", false);
        state = State.FETCHING;
    }

    public  ChatMessageWithLocationResponse(ChatMessageWithLocationResponse messageWithLocationResponse) {
        super(messageWithLocationResponse);
        this.state = messageWithLocationResponse.getState();
        this.longitude = messageWithLocationResponse.getLongitude();
        this.latitude = messageWithLocationResponse.getLatitude();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessageWithLocationResponse(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || (obj.getClass() != this.getClass()))
            return false;

        if (!super.equals(obj))
            return false;

        ChatMessageWithLocationResponse that = (ChatMessageWithLocationResponse) obj;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the doubleToLongBits hashing below.
        if (Double.compare(that.getLongitude(), this.getLongitude()) != 0)
            return false;
        if (Double.compare(that.getLatitude(), this.getLatitude()) != 0)
            return false;
        if (this.getState() != that.getState())
            return false;

        return true;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public State getState() {
        return state;
    }

    @Override
    public EventType getType() {
        return EventType.MESSAGE_LOCATION_RESPONSE;
    }

    @Override
    public int hashCode() {
        int temp = super.hashCode();

        temp = temp * 31 + (this.getState() != null ? this.getState().hashCode() : 0);

        // Folds the 64-bit pattern into 32 bits by XOR of its high and low halves, the same mix
        // Double.hashCode uses.
        long temp1 = Double.doubleToLongBits(this.getLongitude());
        temp = temp * 31 + (int) (temp1 ^ (temp1 >>> 32));

        long temp2 = Double.doubleToLongBits(this.getLatitude());
        temp = temp * 31 + (int) (temp2 ^ (temp2 >>> 32));

        return temp;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Progress of the location reply. The constructors pick FETCHING or SENT, and setState moves
     * it to any value.
     */
    public static enum State {
        FETCHING,
        LOADED,
        SENT
    }
}
