/*
 * A location-reply event that always reports itself pending and carries a caller-supplied guid and
 * a failure flag. Each new instance takes the next value of a shared decrementing id counter.
 * Equality and hashing add the guid and flag to the parent's fields.
 */
package ru.weldalix.chat.chatsdk.model.event;

/**
 * Поддельное событие-сообщение, пока не пришёл ответ от сервера
 */
@SuppressWarnings("SameReturnValue")
public class ChatFakeLocationMessage extends ChatMessageWithLocationResponse implements FakeEvent
{
	/** guid сообщения */
	private String guid;
	/** признак неудачной отправки */
	private boolean isFailed;

	public ChatFakeLocationMessage(String guid)
	{
		this.guid = guid;
		// The parent's no-argument constructor supplies the other fields. -= decrements the shared
		// counter and then uses the new value, so if the counter holds -3, this event gets -4 and
		// the next gets -5.
		setId(FakeEventConstants.FAKE_ID -= 1L);
	}

	public ChatFakeLocationMessage(ChatFakeLocationMessage oldEvent)
	{
		// The copy keeps the source's id rather than drawing a new one, so a clone equals its
		// source.
		super(oldEvent);
		guid = oldEvent.getGuid();
		isFailed = oldEvent.isFailed();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return new ChatFakeLocationMessage(this);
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
		if (o.getClass() != getClass())
		{
			return false;
		}
		if (!super.equals(o))
		{
			return false;
		}

		final ChatFakeLocationMessage that = (ChatFakeLocationMessage) o;

		// Besides the parent's fields, the failure flag and the guid must match, and the guids
		// compare null-safely.
		if (isFailed() != that.isFailed())
		{
			return false;
		}
		return (getGuid() != null) ? getGuid().equals(that.getGuid()) : (that.getGuid() == null);
	}

	@Override
	public String getGuid()
	{
		return guid;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		result = 31 * result + (getGuid() == null ? 0 : getGuid().hashCode());
		result = 31 * result + (isFailed() ? 1 : 0);
		return result;
	}

	@Override
	public boolean isFailed()
	{
		return isFailed;
	}

	@Override
	public boolean isPendingMessage()
	{
		return true;
	}

	@Override
	public void setFailed(boolean failed)
	{
		// Changes a field that equals and hashCode both use.
		isFailed = failed;
	}
}
