package ru.weldalix.chat.chatsdk.chatapi.dto.response;

/**
 * Ошибка в ответе сервера: поле и сообщение.
 */
public class ChatVisitorWebError {
    private String field;
    private String message;

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }
}
