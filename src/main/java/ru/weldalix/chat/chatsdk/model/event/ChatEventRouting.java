/*
 * A timeline event with an optional text and the HTML flag on. It is compared and hashed on the
 * base fields plus that text.
 */
package ru.weldalix.chat.chatsdk.model.event;

import android.text.TextUtils;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Событие "Маршрутизация".
 */
public class ChatEventRouting extends ChatEvent
{
	/** текст события */
	private String text;

	public ChatEventRouting(Date timestamp, ChatDialogEventDirection direction, String text)
	{
		super(timestamp, direction, true);
		this.text = text;
	}

	public ChatEventRouting(ChatEventRouting oldEvent)
	{
		super(oldEvent);
		text = oldEvent.text;
	}

	@Override
	public Object clone()
	{
		// Returns a copy made by the copy constructor, so it never throws.
		return new ChatEventRouting(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ChatEventRouting that = (ChatEventRouting) o;
		// TextUtils.equals counts two null texts as equal.
		return TextUtils.equals(text, that.text);
	}

	public String getText()
	{
		return text;
	}

	@Override
	public EventType getType()
	{
		return EventType.ROUTING;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (getText() != null ? getText().hashCode() : 0);
		return result;
	}
}
