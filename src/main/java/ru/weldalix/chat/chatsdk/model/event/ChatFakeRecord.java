/*
 * A voice recording from the visitor, built from a Uri and a duration and stamped with the current
 * time. It always reports itself pending and reports no text. Like the other fake events it
 * carries a guid, a failure flag and an id taken from the shared decrementing counter. Guids
 * compare null-safely through ObjectsCompat.
 */
package ru.weldalix.chat.chatsdk.model.event;

import android.net.Uri;

import androidx.core.util.ObjectsCompat;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Поддельное событие-сообщение, пока не пришел ответ от сервера
 */
public final class ChatFakeRecord extends ChatRecord implements FakeEvent {

	private String guid;
	private boolean isFailed;

	public ChatFakeRecord(String guid, Uri uri, int duration) {
		// The current time and FROM_VISITOR are fixed, while uri and duration pass straight to
		// ChatRecord.
		super(new Date(), ChatDialogEventDirection.FROM_VISITOR, uri, null, duration);
		this.guid = guid;
		// Decrements the shared counter before assigning, so consecutive records get consecutive
		// lower ids.
		setId(FakeEventConstants.FAKE_ID -= 1L);
	}

	public ChatFakeRecord(ChatFakeRecord oldEvent)
	{
		super(oldEvent);
		guid = oldEvent.getGuid();
		isFailed = oldEvent.isFailed();
	}

	@Override
	public Object clone()
	{
		return new ChatFakeRecord(this);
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
		// Comparing with the class literal matches a getClass check, because this class is final.
		if (o.getClass() != ChatFakeRecord.class)
		{
			return false;
		}
		if (!super.equals(o))
		{
			return false;
		}

		final ChatFakeRecord that = (ChatFakeRecord) o;

		return ( isFailed() == that.isFailed() )
			&& ObjectsCompat.equals(getGuid(), that.getGuid());
	}

	@Override
	public String getGuid()
	{
		return guid;
	}

	@Override
	public String getText()
	{
		// Returns null whatever ChatRecord itself would report for text.
		return null;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// ObjectsCompat.hashCode gives 0 for a null guid, which matches the null-safe equals.
		result = 31 * result + ObjectsCompat.hashCode(getGuid());
		result = 31 * result +  (isFailed() ? 1 : 0);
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
		isFailed = failed;
	}
}
