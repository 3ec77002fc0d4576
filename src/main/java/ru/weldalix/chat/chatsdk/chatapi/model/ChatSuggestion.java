package ru.weldalix.chat.chatsdk.chatapi.model;

/**
 * Класс с данными подсказок.
 */
public class ChatSuggestion {
    /** Текст подсказки. */
    private String text;
    /** Идентификатор подсказки. */
    private Long suggestId;
    /** Идентификатор тега. */
    private Long tagId;

    /**
     * Геттер.
     *
     * @return идентификатор подсказки.
     */
    public Long getSuggestId() {
        return suggestId;
    }

    /**
     * Геттер.
     *
     * @return идентификатор тега.
     */
    public Long getTagId() {
        return tagId;
    }

    /**
     * Геттер.
     *
     * @return текст подсказки.
     */
    public String getText() {
        return text;
    }
}
