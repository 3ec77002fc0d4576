/*
 * Abstract base for every item in a dialog timeline. It carries ids, a direction and a creation
 * time, delivery and read state, a user-generated uid and an account. Direction and event
 * timestamp are set only by a constructor, while the rest change through setters. Subclasses
 * report their kind through getType and override clone, typically by calling their own copy
 * constructor, which starts with this class's copy constructor. Equality and hashing cover the
 * class, the type and these shared fields, and subclasses extend both with their own fields.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;

/**
 * Представлет любое событие в диалоге.
 */
public abstract class ChatEvent implements Cloneable
{
	/**
	 * This is the only field the copy constructor rebuilds instead of sharing. It is null when no
	 * account is attached.
	 */
	private ChatAccount account;
	/**
	 * Set once by a constructor; no setter exists.
	 */
	private ChatDialogEventDirection direction;
	private long showcaseId;
	private long conversationId;
	private Date eventTimestamp;
	/**
	 * Stays 0 until setId is called. The fake event classes fill it from a shared decrementing
	 * counter.
	 */
	private long id;
	private boolean isHistory = false;
	/**
	 * The copy constructor assigns the Date fields directly, so a copy shares these Date instances
	 * with its source.
	 */
	private Date deliverTimestamp;
	private Date readTimestamp;
	private boolean readSent = false;
	private boolean deliverSent = false;
	private String userGeneratedUid;
	/**
	 * The constructor sets this and setHtml can change it. equals compares it, but hashCode leaves
	 * it out.
	 */
	private boolean isHtml = false;


	/**
	 * Lists the kinds an event reports through getType. Each concrete class returns one fixed
	 * constant, for example DATE for ChatDate and RATING for ChatEventRating.
	 */
	@SuppressWarnings("HardCodedStringLiteral")
	public enum EventType
	{
		//region Используемые события
		/** Обычное сообщение */
		MESSAGE,
		/** Сообщение с вложением */
		MESSAGE_ATTACHMENT,
		/** Сообщение с набором кнопок */
		MESSAGE_BUTTONS,
		/** Обмен данными полей формы */
		MESSAGE_DETAILS,
		/** Сообщение-подсказка */
		MESSAGE_TOOLTIP,
		/**
		 * Сообщение-запрос геолокации
		 */
		MESSAGE_REQUEST_LOCATION,
		/**
		 * Сообщение-ответ геолокации
		 */
		MESSAGE_LOCATION_RESPONSE,
		/** событие распределения обращения */
		ROUTING,
		/** событие забора обращения */
		ASSIGN,
		/** событие завершения обращения */
		RESOLVE,
		/** событие рейтинга */
		RATING,
		/** событие передачи обращения сотруднику */
		AGENT_HANDLING,
		/** системное событие */
		SYSTEM,
		/** запись */
		RECORD,
		DATE /* дата */;
		//endregion
	}


	/**
	 * All other fields keep their defaults: ids 0, flags false, and account, uid and the delivery
	 * and read times null.
	 */
	public ChatEvent(Date timestamp, ChatDialogEventDirection direction, boolean isHtml)
	{
		//неизменяемые поля
		this.eventTimestamp = timestamp;
		this.direction = direction;
		this.isHtml = isHtml;
	}

	/**
	 * Every subclass clone goes through this copy constructor. Dates and strings are shared, while
	 * the account is rebuilt through ChatAccount's copy constructor, so the copy holds its own
	 * ChatAccount instance.
	 */
	public ChatEvent(ChatEvent oldEvent)
	{
		//неизменяемые поля
		direction = oldEvent.direction;
		eventTimestamp = oldEvent.eventTimestamp;

		//изменяемые поля
		if (oldEvent.account != null)
		{
			// A null account stays null rather than being passed to the ChatAccount constructor.
			account = new ChatAccount(oldEvent.account);
		}
		showcaseId = oldEvent.showcaseId;
		conversationId = oldEvent.conversationId;
		id = oldEvent.id;
		isHistory = oldEvent.isHistory;
		deliverTimestamp = oldEvent.deliverTimestamp;
		readTimestamp = oldEvent.readTimestamp;
		readSent = oldEvent.readSent;
		deliverSent = oldEvent.deliverSent;
		userGeneratedUid = oldEvent.userGeneratedUid;
		isHtml = oldEvent.isHtml;
	}

	/**
	 * Метод клонирования, который должен оверайдиться для каждого наследника и возвращать соответствующий своему типу экземпляр этого события.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Any subclass that does not override clone fails here at runtime, instead of getting a
		// shallow copy from Object.clone.
		throw new CloneNotSupportedException("Наследник должен реализовать клонирование явно");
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
		// Requires the exact class rather than instanceof, which keeps equals symmetric across the
		// hierarchy: a ChatFakeMessage never equals a ChatMessage.
		if (o.getClass() != getClass())
		{
			return false;
		}

		final ChatEvent that = (ChatEvent) o;

		if (getType() != that.getType())
		{
			return false;
		}
		if (getShowcaseId() != that.getShowcaseId())
		{
			return false;
		}
		if (getConversationId() != that.getConversationId())
		{
			return false;
		}
		if (getId() != that.getId())
		{
			return false;
		}
		if (isHistory() != that.isHistory())
		{
			return false;
		}
		if (isHtml() != that.isHtml())
		{
			return false;
		}
		if (isReadSent() != that.isReadSent())
		{
			return false;
		}
		if (isDeliverSent() != that.isDeliverSent())
		{
			return false;
		}
		if (getDirection() != that.getDirection())
		{
			return false;
		}
		// The remaining comparisons are null-safe: two nulls count as equal, while a null and a
		// non-null do not.
		if (getEventTimestamp() != null ? !getEventTimestamp().equals(that.getEventTimestamp()) : that.getEventTimestamp() != null)
		{
			return false;
		}
		if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null)
		{
			return false;
		}
		if (getDeliverTimestamp() != null ? !getDeliverTimestamp().equals(that.getDeliverTimestamp()) : that.getDeliverTimestamp() != null)
		{
			return false;
		}
		if (getReadTimestamp() != null ? !getReadTimestamp().equals(that.getReadTimestamp()) : that.getReadTimestamp() != null)
		{
			return false;
		}
		return (getUserGeneratedUid() != null) ? getUserGeneratedUid().equals(that.getUserGeneratedUid()) : (that.getUserGeneratedUid() == null);
	}

	public ChatAccount getAccount()
	{
		return account;
	}

	/**
	 * См. {@link ChatEvent#conversationId}.
	 */
	public long getConversationId()
	{
		return conversationId;
	}

	/**
	 * См. {@link ChatEvent#deliverTimestamp}.
	 */
	public Date getDeliverTimestamp()
	{
		return deliverTimestamp;
	}

	/**
	 * См. {@link ChatEvent#direction}.
	 */
	public ChatDialogEventDirection getDirection()
	{
		return direction;
	}

	/**
	 * См. {@link ChatEvent#eventTimestamp}.
	 */
	public Date getEventTimestamp()
	{
		return eventTimestamp;
	}

	/**
	 * См. {@link ChatEvent#id}.
	 */
	public long getId()
	{
		return id;
	}

	/**
	 * См. {@link ChatEvent#readTimestamp}.
	 */
	public Date getReadTimestamp()
	{
		return readTimestamp;
	}

	/**
	 * См. {@link ChatEvent#showcaseId}.
	 */
	public long getShowcaseId()
	{
		return showcaseId;
	}

	/**
	 * Тип события.
	 */
	public abstract EventType getType();

	public String getUserGeneratedUid()
	{
		return userGeneratedUid;
	}

	@Override
	public int hashCode()
	{
		// Folds every field equals compares except isHtml. Equal events still hash alike, because
		// they agree on every hashed field. Each long is folded into an int by xoring its two
		// halves: 0x100000002 gives 2 xor 1 = 3. getType must not return null, since its hashCode
		// is taken.
		int result = getDirection() == null ? 0 : getDirection().hashCode();
		result = 31 * result + getType().hashCode();
		result = 31 * result + (getEventTimestamp() == null ? 0 : getEventTimestamp().hashCode());
		result = 31 * result + (getAccount() == null ? 0 : getAccount().hashCode());
		result = 31 * result + (int) (getShowcaseId() ^ (getShowcaseId() >>> 32));
		result = 31 * result + (int) (getConversationId() ^ (getConversationId() >>> 32));
		result = 31 * result + (int) (getId() ^ (getId() >>> 32));
		result = 31 * result + (isHistory() ? 1 : 0);
		result = 31 * result + (getDeliverTimestamp() == null ? 0 : getDeliverTimestamp().hashCode());
		result = 31 * result + (getReadTimestamp() == null ? 0 : getReadTimestamp().hashCode());
		result = 31 * result + (isReadSent() ? 1 : 0);
		result = 31 * result + (isDeliverSent() ? 1 : 0);
		result = 31 * result + (getUserGeneratedUid() == null ? 0 : getUserGeneratedUid().hashCode());
		return result;
	}

	/**
	 * См. {@link ChatEvent#deliverSent}.
	 */
	public boolean isDeliverSent()
	{
		return deliverSent;
	}

	/**
	 *  См. {@link ChatEvent#isHistory}.
	 */
	public boolean isHistory()
	{
		return isHistory;
	}

	/**
	 *  См. {@link ChatEvent#isHtml}.
	 */
	public boolean isHtml()
	{
		return isHtml;
	}

	/**
	 * Признак события, ожидающего отправки.
	 */
	public boolean isPendingMessage()
	{
		// ChatFakeMessage, ChatFakeLocationMessage and ChatFakeRecord override this to return
		// true.
		return false;
	}

	/**
	 * См. {@link ChatEvent#readSent}.
	 */
	public boolean isReadSent()
	{
		return readSent;
	}

	public void setAccount(ChatAccount account)
	{
		// Every setter changes a field that equals uses, and all but setHtml change a hashed
		// field, so an event must not be mutated while it is a key in a hash-based collection.
		this.account = account;
	}

	public void setConversationId(long conversationId)
	{
		this.conversationId = conversationId;
	}

	/**
	 * См. {@link ChatEvent#deliverSent}.
	 */
	public void setDeliverSent(boolean sent)
	{
		this.deliverSent = sent;
	}

	/**
	 * См. {@link ChatEvent#deliverTimestamp}.
	 */
	public void setDeliverTimestamp(Date deliverTimestamp)
	{
		this.deliverTimestamp = deliverTimestamp;
	}

	/**
	 * См. {@link ChatEvent#isHistory}.
	 */
	public void setHistory(boolean isHistory)
	{
		this.isHistory = isHistory;
	}

	/**
	 *  См. {@link ChatEvent#isHtml}.
	 */
	public void setHtml(boolean isHtml)
	{
		this.isHtml = isHtml;
	}

	/**
	 *  См. {@link ChatEvent#id}.
	 */
	public void setId(long id)
	{
		this.id = id;
	}

	/**
	 * См. {@link ChatEvent#readSent}.
	 */
	public void setReadSent(boolean sent)
	{
		this.readSent = sent;
	}

	/**
	 * См. {@link ChatEvent#readTimestamp}.
	 */
	public void setReadTimestamp(Date readTimestamp)
	{
		this.readTimestamp = readTimestamp;
	}

	/**
	 * См. {@link ChatEvent#showcaseId}.
	 */
	public void setShowcaseId(long showcaseId)
	{
		this.showcaseId = showcaseId;
	}

	public void setUserGeneratedUid(String uid)
	{
		this.userGeneratedUid = uid;
	}
}
