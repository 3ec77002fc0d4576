/*
 * Holds one form attribute as a key, a display title, a value type, a required flag and an untyped
 * value. Its identity is the key plus the type only. A new instance starts optional, of type
 * STRING and with no value, and the setters change these after construction.
 */
package ru.weldalix.chat.chatsdk.model.attributes;

import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeType;

/**
 * Атрибут: ключ, название, тип, признак обязательности и значение.
 */
public class ChatAttribute
{
	/** Имя/Ключ атрибута */
	protected String key;
	/** Название для отображения */
	protected String title;
	/** Признак обязательности */
	protected boolean isRequired  = false;
	/** Тип значения */
	protected ChatAttributeType type = ChatAttributeType.STRING;
	/** Значение */
	protected Object valueObject;

	/**
	 * Only key and title are fixed here, and both are stored as given. The key must be non-null
	 * before equals or hashCode is called, because both dereference it.
	 */
	public ChatAttribute(String key, String title)
	{
		this.key = key;
		this.title = title;
	}

	@Override
	public String toString()
	{
		// Builds the title followed by the type in square brackets.
		StringBuilder builder = new StringBuilder();
		builder.append(title);
		builder.append(" [");
		builder.append(type);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Title, required flag and value are ignored, so two attributes with the same key and type are
	 * equal even when their values differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ChatAttribute attribute = (ChatAttribute) o;

		if (!key.equals(attribute.key)) return false;
		return type == attribute.type;
	}

	@Override
	public int hashCode() {
		// Mixes the same two fields that equals compares, so equal attributes hash alike. The type
		// must stay non-null, since hashCode is called on it.
		int result = key.hashCode();
		result = 31 * result + type.hashCode();
		return result;
	}

	public String getKey()
	{
		return key;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isRequired()
	{
		return isRequired;
	}

	public ChatAttributeType getType()
	{
		return type;
	}

	public Object getValueObject()
	{
		return valueObject;
	}

	//вспомогательные сеттеры

	/**
	 * Изменить признак обязательности атрибута
	 */
	public void setRequired(boolean isRequired)
	{
		this.isRequired = isRequired;
	}

	/**
	 * Изменить тип атрибута
	 */
	public void setType(ChatAttributeType type)
	{
		this.type = type;
	}

	/**
	 * Изменить значение атрибута
	 */
	public void setValueObject(Object valueDate)
	{
		this.valueObject = valueDate;
	}
}
