package ru.weldalix.chat.chatsdk.chatapi.model.attribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс, хранящий данные об атрибуте из источника данных.
 */
public class ChatAttribute {

    /** Идентификатор атрибута. */
    private long id;
    /** Наименование атрибута. */
    private String title;
    /** Ключ атрибута. */
    private String key;
    /** Тип атрибута. */
    private ChatAttributeType type = ChatAttributeType.STRING;
    /** Допустимые значения. */
    private List<String> stringVariants = new ArrayList<>();
    /** Идентификатор экстрактора для извлечения значения атрибута на стороне источника данных. */
    private String crmExtractorId;
    /** Идентификатор экстрактора для выдёргивания значений атрибута на стороне chat-request-server. */
    private String reqExtractorId;
    /** Идентификатор дополнительного обработчика, предоставляющего ключ для значения на стороне источника данных. */
    private String valueSelectorId;
    /** Градации. */
    private Integer gradations;

    /**
     * Геттер.
     *
     * @return идентификатор экстрактора для извлечения значения атрибута на стороне источника данных.
     */
    public String getCrmExtractorId() {
        return crmExtractorId;
    }

    /**
     * Геттер.
     *
     * @return количество градаций.
     */
    public Integer getGradations() {
        return gradations;
    }

    /**
     * Геттер.
     *
     * @return идентификатор атрибута.
     */
    public long getId() {
        return id;
    }

    /**
     * Геттер.
     *
     * @return ключ атрибута.
     */
    public String getKey() {
        return key;
    }

    /**
     * Геттер.
     *
     * @return идентификатор экстрактора для выдёргивания значений атрибута на стороне chat-request-server.
     */
    public String getReqExtractorId() {
        return reqExtractorId;
    }

    /**
     * Геттер.
     *
     * @return допустимые значения.
     */
    public List<String> getStringVariants() {
        return stringVariants;
    }

    /**
     * Геттер.
     *
     * @return наименоваание (title).
     */
    public String getTitle() {
        return title;
    }

    /**
     * Геттер.
     *
     * @return тип атрибута.
     */
    public ChatAttributeType getType() {
        return type;
    }

    /**
     * Геттер.
     *
     * @return идентификатор дополнительного обработчика, предоставляющего ключ для значения на стороне источника данных.
     */
    public String getValueSelectorId() {
        return valueSelectorId;
    }

    /**
     * Сеттер.
     *
     * @param crmExtractorId - идентификатор экстрактора для извлечения значения атрибута на стороне источника данных.
     */
    public void setCrmExtractorId(final String crmExtractorId) {
        this.crmExtractorId = crmExtractorId;
    }

    /**
     * Сеттер.
     *
     * @param gradations - количество градаций.
     */
    public void setGradations(final Integer gradations) {
        this.gradations = gradations;
    }

    /**
     * Сеттер.
     *
     * @param id - идентификатор атрибута.
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Сеттер.
     *
     * @param key - ключ атрибута.
     */
    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * Сеттер.
     *
     * @param reqExtractorId - идентификатор экстрактора для выдёргивания значений атрибута на стороне chat-request-server.
     */
    public void setReqExtractorId(final String reqExtractorId) {
        this.reqExtractorId = reqExtractorId;
    }

    /**
     * Задаёт списки возможных значений.
     *
     * @param stringVariants - Список возможных значений.
     */
    public void setStringVariants(final List<String> stringVariants) {
        this.stringVariants = stringVariants;
    }

    /**
     * Сеттер.
     *
     * @param title - наименоваание.
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Сеттер.
     *
     * @param type - тип атрибута.
     */
    public void setType(final ChatAttributeType type) {
        this.type = type;
    }

    /**
     * Сеттер.
     *
     * @param valueSelectorId - идентификатор дополнительного обработчика, предоставляющего ключ для значения на стороне источника данных.
     */
    public void setValueSelectorId(final String valueSelectorId) {
        this.valueSelectorId = valueSelectorId;
    }
}
