package ru.weldalix.chat.chatsdk.chatapi.model;

import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeWrapper;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcaseField;

/**
 * Класс-обертка обобщающая сведения об используемом поле в настройке запуска чата
 */
public class ChatInitField {

    /** Данные атрибута */
    private ChatAttributeWrapper attribute;
    /** Данные поля */
    private ChatShowcaseField field;

    /**
     * Геттер.
     *
     * @return данные атрибута.
     */
    public ChatAttributeWrapper getAttribute() {
        return attribute;
    }

    /**
     * Геттер.
     *
     * @return данные поля.
     */
    public ChatShowcaseField getField() {
        return field;
    }

    /**
     * Сеттер.
     *
     * @param attribute - данные атрибута.
     */
    public void setAttribute(final ChatAttributeWrapper attribute) {
        this.attribute = attribute;
    }

    /**
     * Сеттер.
     *
     * @param field - данные поля.
     */
    public void setField(final ChatShowcaseField field) {
        this.field = field;
    }
}
