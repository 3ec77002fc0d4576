package ru.weldalix.chat.chatsdk.chatapi.model;

/**
 * Пара ключ-значение протокола чата (кнопки сообщений, поля анкеты, атрибуты).
 */
public class ChatKeyValueEntry {
    private String key;
    private String value;

    public ChatKeyValueEntry() {
    }

    public ChatKeyValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
