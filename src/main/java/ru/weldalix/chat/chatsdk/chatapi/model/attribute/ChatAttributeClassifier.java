/*
 * Pairs a class key with a display title. Two instances are equal only when both fields match,
 * with nulls allowed. hashCode is built from the same two fields, and toString renders the pair as
 * "title [key]".
 */
package ru.weldalix.chat.chatsdk.chatapi.model.attribute;

import java.io.Serializable;
import java.util.Objects;

/**
 * Класс с данными классификации атрибутов.
 */
public class ChatAttributeClassifier implements Serializable {
    /**
     * Keeping this constant lets earlier serialized instances still deserialize after compatible
     * class changes.
     */
    private static final long serialVersionUID = 5981432347623966923L;
    /** Ключ класса. */
    private String key;
    /** Заголовок класса. */
    private String title;

    /**
     * Конструктор.
     *
     * @param key   ключ
     * @param title заголовок
     */
    public ChatAttributeClassifier(final String key, final String title) {
        this.key = key;
        this.title = title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        ChatAttributeClassifier that = (ChatAttributeClassifier) o;
        return Objects.equals(key, that.key) &&
                Objects.equals(title, that.title);
    }

    /**
     * Геттер.
     *
     * @return ключ класса.
     */
    public String getKey() {
        return key;
    }

    /**
     * Геттер.
     *
     * @return заголовок класса.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null counted as 0, so two instances with null key
        // and null title both hash to 0.
        int result = key != null ? key.hashCode() : 0;
        return 31 * result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public String toString() {
        // For example, key "a" and title "A" give "A [a]".
        return this.title + " [" + this.key + ']';
    }
}
