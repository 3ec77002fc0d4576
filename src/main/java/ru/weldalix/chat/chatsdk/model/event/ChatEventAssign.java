/*
 * A timeline event holding an optional text and created with the HTML flag on. Equality and
 * hashing add that text to the base event fields.
 */
package ru.weldalix.chat.chatsdk.model.event;

import android.text.TextUtils;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Событие "Взял в работу".
 */
public class ChatEventAssign extends ChatEvent
{
	/**
	 * Текст события.
	 */
	private String text;

	public ChatEventAssign(Date timestamp, ChatDialogEventDirection direction, String text)
	{
		super(timestamp, direction, true);
		this.text = text;
	}

	public ChatEventAssign(ChatEventAssign oldEvent)
	{
		super(oldEvent);
		text = oldEvent.text;
	}

	@Override
	public Object clone()
	{
		// Copies through the copy constructor instead of failing like the base clone.
		return new ChatEventAssign(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		ChatEventAssign that = (ChatEventAssign) o;
		// Null-safe: two events with null text compare equal when all base fields match.
		return TextUtils.equals(text, that.text);
	}

	public String getText()
	{
		return text;
	}

	@Override
	public EventType getType()
	{
		return EventType.ASSIGN;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// A null text contributes 0, consistent with the null-safe equals.
		result = 31 * result + (getText() != null ? getText().hashCode() : 0);
		return result;
	}
}
