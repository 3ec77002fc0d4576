/*
 * Marks a dialog as finished with no data of its own. Equality and hashing come entirely from the
 * base event fields, and the HTML flag starts on.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Событие "Диалог завершён".
 */
public class ChatEventResolve extends ChatEvent
{
	public ChatEventResolve(Date timestamp, ChatDialogEventDirection direction)
	{
		super(timestamp, direction, true);
	}

	public ChatEventResolve(ChatEventResolve oldEvent)
	{
		super(oldEvent);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Declares the checked exception but always returns a copy.
		return new ChatEventResolve(this);
	}

	@Override
	public EventType getType()
	{
		return EventType.RESOLVE;
	}
}
