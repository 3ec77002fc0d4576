/*
 * Marks a date in a dialog timeline as an event with no direction and no HTML. The same date is
 * kept as the base event timestamp and in its own field. Copies come through the copy constructor,
 * which clone calls.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Класс элемента даты для диалога.
 */
public class ChatDate extends ChatEvent
{
	/** Дата */
	private Date dateStamp;

	public ChatDate(Date dateStamp)
	{
		// The same Date reference becomes both the event timestamp and dateStamp, so mutating that
		// Date affects both.
		super(dateStamp, ChatDialogEventDirection.NONE, false);
		this.dateStamp = dateStamp;
	}

	public ChatDate(ChatDate date)
	{
		// The base copy constructor copies the shared fields first. The date reference is then
		// taken over without cloning the Date.
		super(date);

		setDateStamp(date.getDateStamp());
	}

	@Override
	public Object clone()
	{
		return new ChatDate(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null)
		{
			return false;
		}

		// Guards the cast below. super.equals then demands the exact same class, so an instance of
		// a ChatDate subclass never equals a plain ChatDate.
		if (!(o instanceof ChatDate))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		ChatDate date = (ChatDate) o;

		return getDateStamp() != null ? getDateStamp().equals(date.getDateStamp()) : date.getDateStamp() == null;
	}

	public Date getDateStamp()
	{
		return dateStamp;
	}

	@Override
	public EventType getType()
	{
		return EventType.DATE;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (getDateStamp() != null ? getDateStamp().hashCode() : 0);

		return result;
	}

	public void setDateStamp(Date datestamp)
	{
		this.dateStamp = datestamp;
	}
}
