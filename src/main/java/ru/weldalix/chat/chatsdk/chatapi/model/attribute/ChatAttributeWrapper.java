package ru.weldalix.chat.chatsdk.chatapi.model.attribute;

import java.util.List;

/**
 * Класс-обертка обобщающая сведения об используемом атрибуте лица
 */
public class ChatAttributeWrapper {

    /** Данные атрибута */
    private ChatAttribute attribute;
    /** Данные допустимых значений атрибута */
    private List<ChatAttributeClassifier> attributeAvailableValues;
    /** Данные значения атрибута */
    private Object valueObject;

    /**
     * Геттер.
     *
     * @return данные атрибута.
     */
    public ChatAttribute getAttribute() {
        return attribute;
    }

    /**
     * Геттер.
     *
     * @return допустимые значения атрибута.
     */
    public List<ChatAttributeClassifier> getAttributeAvailableValues() {
        return attributeAvailableValues;
    }

    /**
     * Геттер.
     *
     * @return данные значения атрибута.
     */
    public Object getValueObject() {
        return valueObject;
    }

    /**
     * Сеттер.
     *
     * @param attribute - данные атрибута.
     */
    public void setAttribute(final ChatAttribute attribute) {
        this.attribute = attribute;
    }

    /**
     * Сеттер.
     *
     * @param attributeAvailableValues - допустимые значения атрибута.
     */
    public void setAttributeAvailableValues(final List<ChatAttributeClassifier> attributeAvailableValues) {
        this.attributeAvailableValues = attributeAvailableValues;
    }

    /**
     * Сеттер.
     *
     * @param valueObject - данные значения атрибута.
     */
    public void setValueObject(final Object valueObject) {
        this.valueObject = valueObject;
    }
}
