package ru.weldalix.chat.chatsdk.chatapi.model.attribute;

/**
 * Возможные типы атрибутов обратившегося лица.
 */
public enum ChatAttributeType {
    /** Строка. */
    STRING("Строка"),
    /** Email. */
    EMAIL("Email"),
    /** Телефон. */
    PHONE("Телефон"),
    /** Число. */
    NUMBER("Число"),
    /** Рейтинг. */
    RATING("Рейтинг"),
    /** Выбор значения из списка. */
    SELECT("Выбор значения из списка"),
    /** Выбор нескольких значений из списка. */
    COLLECTION("Выбор нескольких значений из списка"),
    /** Выбор строки из списка. */
    STRING_SELECT("Выбор строки из списка"),
    /** Выбор нескольких строк из списка. */
    STRING_COLLECTION("Выбор нескольких строк из списка");

    /** Наименование атрибута. */
    private String title;

    ChatAttributeType(final String title) {
        this.title = title;
    }

    /**
     * Геттер.
     *
     * @return имя.
     */
    public String getName() {
        return name();
    }

    /**
     * Геттер.
     *
     * @return наименоваание (title).
     */
    public String getTitle() {
        return title;
    }
}
