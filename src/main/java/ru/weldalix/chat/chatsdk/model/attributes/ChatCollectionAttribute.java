/*
 * Adds to the plain attribute a list of allowed classifier values that a caller can set and read
 * back.
 */
package ru.weldalix.chat.chatsdk.model.attributes;

import java.util.Collections;
import java.util.List;

import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeClassifier;

/**
 * Коллекционный (множественный, классифаер...) атрибут
 */
public class ChatCollectionAttribute extends ChatAttribute
{
	/** Массив вариантов, если это коллекция */
	private List <ChatAttributeClassifier> attributeAvailableValues;

	public ChatCollectionAttribute(String key, String title)
	{
		super(key, title);
	}

	public List <ChatAttributeClassifier> getAttributeAvailableValues() {
		// The result is never null: an unset list yields the shared immutable empty list, so
		// callers can iterate without a check but must not add to it.
		return attributeAvailableValues == null ? Collections.emptyList() : attributeAvailableValues;
	}

	public void setAttributeAvailableValues(List <ChatAttributeClassifier> possibleValues) {
		// Keeps the caller's own list reference, so later changes to that list show through the
		// getter.
		attributeAvailableValues = possibleValues;
	}
}
