/*
 * A non-HTML timeline event carrying an int rating, compared and hashed on the base fields plus
 * that number.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Событие "Посетитель поставил оценку".
 */
public class ChatEventRating extends ChatEvent
{
	/** числовой рейтинг */
	private int rating;

	public ChatEventRating(Date timestamp, ChatDialogEventDirection direction, int rating)
	{
		super(timestamp, direction, false);
		this.rating = rating;
	}

	/**
	 * Private, so copies can only be made through clone.
	 */
	private ChatEventRating(ChatEventRating oldEvent)
	{
		super(oldEvent);
		rating = oldEvent.rating;
	}

	@Override
	public Object clone()
	{
		return new ChatEventRating(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ChatEventRating that = (ChatEventRating) o;
		return rating == that.rating;
	}

	public int getRating()
	{
		return rating;
	}

	@Override
	public EventType getType()
	{
		return EventType.RATING;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// Adds the rating directly: a base hash of 10 and a rating of 5 give 31 * 10 + 5 = 315.
		result = 31 * result + rating;
		return result;
	}
}
