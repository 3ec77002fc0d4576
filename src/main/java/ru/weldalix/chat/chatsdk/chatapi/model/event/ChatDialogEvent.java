/*
 * Holds one chat event as a mutable bean. The outer object carries ids, account links, timestamps,
 * direction, type and an optional location, attribute and rating view. The nested EventTextView
 * carries what is shown for the event: text, content type, buttons, attachment id and voice
 * length. Nothing is checked or computed on set. The only derived values are isHtml, read from the
 * content type, and isPendingMessage, which is fixed here and overridden by ChatFakeDialogEvent.
 * Lists and dates are handed back as the same objects that were stored.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatKeyValueEntry;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatLocation;

/**
 * Событие в чате
 */
public class ChatDialogEvent {

    /** Вид представления события */
    public static class EventTextView {

        /**
         * Default content type, and the one value isHtml treats as plain text; the comparison is
         * exact and case-sensitive.
         */
        private static final String TEXT_PLAIN = "text/plain";

        /** Идентификатор вложения. */
        private Long attachId;

        /** Идентификатор кнопки. */
        private String buttonKey;

        /** Список кнопок, приложенных в сообщении. */
        private List<ChatKeyValueEntry> buttons = new ArrayList<>();

        /** Признак того, что текст является текстом блока кнопок. */
        private boolean isButtonsBlockText = false;

        /** Тип контента (по умолчанию text/plain) */
        private String contentType = TEXT_PLAIN;

        /** Детальный текст (вид представления). */
        private String detailedText;

        /** Длина голосового сообщения. */
        private long duration;

        /** Текст события. */
        private String text;

        /** Всплывающая подсказка. */
        private String tooltipText;

        /** UID события. */
        private String userGeneratedUid;

        public Long getAttachId() {
            return this.attachId;
        }

        public String getButtonKey() {
            return this.buttonKey;
        }

        /**
         * Returns the stored list itself, so adding to it changes this view; it starts empty but
         * becomes null if setButtons is given null.
         */
        public List<ChatKeyValueEntry> getButtons() {
            return this.buttons;
        }

        /**
         * Getter for isButtonsBlockText, named without the is prefix; false unless set.
         */
        public boolean getButtonsBlockText() {
            return this.isButtonsBlockText;
        }

        public String getContentType() {
            return this.contentType;
        }

        public String getDetailedText() {
            return this.detailedText;
        }

        /**
         * Voice message length exactly as stored; 0 until set, and this class fixes no unit.
         */
        public long getDuration() {
            return this.duration;
        }

        public String getText() {
            return this.text;
        }

        public String getTooltipText() {
            return this.tooltipText;
        }

        public String getUserGeneratedUid() {
            return this.userGeneratedUid;
        }

        /**
         * True for any content type other than exactly text/plain. For example, text/html gives
         * true, and so do TEXT/PLAIN and a null set through setContentType, since equals on the
         * constant returns false for each of them.
         */
        public boolean isHtml() {
            return !TEXT_PLAIN.equals(contentType);
        }

        public void setAttachId(Long attachId)  {
            this.attachId = attachId;
        }
        public void setButtonKey(String buttonKey)  {
            this.buttonKey = buttonKey;
        }
        public void setButtons(List<ChatKeyValueEntry> buttons) {
            this.buttons = buttons;
        }
        public void setButtonsBlockText(boolean isButtonsBlockText) {
            this.isButtonsBlockText = isButtonsBlockText;
        }
        /**
         * Accepts null or any string without checks; here the value only affects isHtml.
         */
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
        public void setDetailedText(String detailedText) {
            this.detailedText = detailedText;
        }
        public void setDuration(long duration) {
            this.duration = duration;
        }
        public void setText(String text) {
            this.text = text;
        }
        public void setTooltipText(String tooltipText) {
            this.tooltipText = tooltipText;
        }
        public void setUserGeneratedUid(String userGeneratedUid) {
            this.userGeneratedUid = userGeneratedUid;
        }
    }

    /* === Набор свойств объекта === */

    /** Идентификатор аккаунта */
    private long accountId;

    /** Атрибут */
    private ChatKeyValueEntry attribute;

    /** Идентификатор диалога чата.*/
    private long conversationId;

    /** Дата создания */
    private Date creationTimestamp;

    /** Дата доставки сообщения пользователю */
    private Date deliverTimestamp;

    /** Направление сообщения */
    private ChatDialogEventDirection direction = ChatDialogEventDirection.NONE;

    /** Идентификатор события.*/
    private long id;

    /** Данные местоположения*/
    private ChatLocation location;

    /** Изначальный (предыдущий) идентификатор аккаунта, который отвечал.*/
    private long previousAccountId;

    /** Вид представления запроса оценки. */
    private ChatRateReqEventView rateView;

    /** Дата и время прочтения */
    private Date readTimestamp;

    /** Рекомендовать перемаршрутизацию диалога.*/
    private boolean recommendToReroute;

    /** Идентификатор витрины.*/
    private Long showcaseId;

    /** Вид представления события */
    private EventTextView textView;

    /** Тип события */
    private ChatDialogEventType type = ChatDialogEventType.TEXT;

    public long getAccountId()  {
        return accountId;
    }
    
    public ChatKeyValueEntry getAttribute() {
    		return attribute;
	}

    public long getConversationId()  {
        return conversationId;
    }
    
    /**
     * Returns the stored Date object, not a copy, so changing it changes this event; null until
     * set. The same holds for the delivery and read dates.
     */
    public Date getCreationTimestamp() {
    		return creationTimestamp;
	}

    public Date getDeliverTimestamp() {
		return deliverTimestamp;
	}

    /**
     * Defaults to NONE, which ChatDialogEventDirection.isMessage reports as not a message, while
     * FROM_VISITOR and TO_VISITOR are.
     */
    public ChatDialogEventDirection getDirection() {
        return direction;
    }

    /**
     * 0 until set; events built by ChatFakeDialogEvent get negative ids instead.
     */
    public long getId()  {
        return id;
    }
    
    public ChatLocation getLocation()  {
        return location;
    }

    /**
     * 0 until set and independent of accountId; setting one never changes the other.
     */
    public long getPreviousAccountId()  {
        return previousAccountId;
    }

    public ChatRateReqEventView getRateView() {
        return rateView;
    }

    public Date getReadTimestamp() {
        return readTimestamp;
    }

    /**
     * Boxed so that null can mean no showcase id was set, unlike the primitive id fields, which
     * default to 0.
     */
    public Long getShowcaseId() {
        return showcaseId;
    }

    /** @return вид представления события. */
    public EventTextView getTextView()  {
        // Null until setTextView is called; ChatFakeDialogEvent sets one in its constructor.
        return textView;
    }

    /**
     * Defaults to TEXT, so an event whose type is never set reports isText as true.
     */
    public ChatDialogEventType getType() {
        return type;
    }

    /**
     * Fixed to false for events built directly; ChatFakeDialogEvent overrides it to true.
     */
    public boolean isPendingMessage() {
        return false;
    }

    public boolean isRecommendToReroute() {
        return recommendToReroute;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAttribute(ChatKeyValueEntry attribute)  {
        this.attribute = attribute;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreationTimestamp(Date creationTimestamp)  {
        this.creationTimestamp = creationTimestamp;
    }

    public void setDeliverTimestamp(Date deliverTimestamp) {
        this.deliverTimestamp = deliverTimestamp;
    }

    /**
     * Accepts null and then replaces the NONE default, so a later getDirection().isMessage() call
     * would throw NullPointerException.
     */
    public void setDirection(ChatDialogEventDirection direction) {
        this.direction = direction;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(ChatLocation location)  {
        this.location = location;
    }

    public void setPreviousAccountId(long previousAccountId) {
        this.previousAccountId = previousAccountId;
    }

    public void setRateView(ChatRateReqEventView rateView)  {
        this.rateView = rateView;
    }

    public void setReadTimestamp(Date readTimestamp)  {
        this.readTimestamp = readTimestamp;
    }

    public void setRecommendToReroute(boolean recommendToReroute) {
        this.recommendToReroute = recommendToReroute;
    }

    public void setShowcaseId(Long showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setTextView(EventTextView textView) {
        this.textView = textView;
    }

    public void setType(ChatDialogEventType type) {
        this.type = type;
    }
}
