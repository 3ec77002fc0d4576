/*
 * Describes one field of a showcase form: its own id, the owning showcase and attribute ids, a
 * title, a required flag, a sort order and an optional skill id, all as plain mutable properties.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.showcase;

/**
 * Класс-модель поля витрины
 */
public class ChatShowcaseField {
    private long attributeId;
    private long id;
    /**
     * A field defaults to optional. The setter is named setRequired even though the field is
     * isRequired.
     */
    private boolean isRequired = false;
    private int fieldOrder = 0;
    private long showcaseId;
    /**
     * The skill id is boxed, unlike the other ids, so it can be null, and unboxing it into a long
     * without a check throws NullPointerException.
     */
    private Long skillId;
    private String title;

    public long getAttributeId() {
        return attributeId;
    }

    public int getFieldOrder() {
        return fieldOrder;
    }

    public long getId() {
        return id;
    }

    public long getShowcaseId() {
        return showcaseId;
    }

    public Long getSkillId() {
        return skillId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setAttributeId(long attributeId) {
        this.attributeId = attributeId;
    }

    public void setFieldOrder(int fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public void setShowcaseId(long showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setSkillId(Long skillId) {
        this.skillId = skillId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
