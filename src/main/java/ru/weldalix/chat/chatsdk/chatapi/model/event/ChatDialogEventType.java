package ru.weldalix.chat.chatsdk.chatapi.model.event;

import java.util.Arrays;
import java.util.Collection;

/** Тип события (сообщения) в чате */
public enum ChatDialogEventType {
    /** Текстовое сообщение */
    TEXT, 

    /** Сообщение с вложением */
    ATTACH, 

    /** Назначение ответственного. */
    ASSIGN, 

    /** Передача на роутинг. */
    ROUTING, 

    /** Обработка ответственным. */
    AGENT_HANDLING, 

    /** Нет ответственного. */
    OFFLINE, 

    /** Разрешение диалога. */
    RESOLVE, 

    /** Запрос оценки диалога. */
    RATE_REQUEST, 

    /** Ввод оценки диалога. */
    RATE_RESPONSE, 

    /** Выбор ответа из доступных вариантов. */
    SELECTION, 

    /** Ответ на сообщение с выбором. */
    SELECTION_ANSWER, 

    /** Запрос ввода пользователя. */
    INPUT_REQUEST, 

    /** Таймаут в очереди. */
    QUEUE_TIMEOUT, 

    /** Извлечение аттрибута. */
    ATTRIBUTE_EXTRACTION, 

    /** Распределение на внешний ресурс. */
    EXTERNAL_ROUTE, 

    /** Системное сообщение. */
    SYSTEM, 
    
    /** Системное сообщение. */
    CHAT_SYSTEM, 

    /** Голосовое сообщение. */
    VOICE_MESSAGE, 
    
    /** Тип сообщения не определен. */
    UNKNOWN;

    public static final Collection<ChatDialogEventType> MESSAGE_TYPES = Arrays.asList(
            TEXT,
            ATTACH,
            RATE_REQUEST,
            RATE_RESPONSE,
            SELECTION,
            SELECTION_ANSWER,
            INPUT_REQUEST
    );

    public boolean isMessageEventType() {
        switch (this) {
            case TEXT:
            case ATTACH:
            case SELECTION:
            case SELECTION_ANSWER:
            case INPUT_REQUEST:
                return true;
            default:
                return false;
        }
    }

    public boolean isRoutingEventType() {
        switch (this) {
            case ASSIGN:
            case ROUTING:
            case RESOLVE:
            case OFFLINE:
                return true;
            default:
                return false;
        }
    }

    public boolean isText() {
        return equals(TEXT);
    }
}
