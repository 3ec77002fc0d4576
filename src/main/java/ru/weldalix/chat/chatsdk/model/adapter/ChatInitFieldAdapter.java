/*
 * Converts init fields, each pairing a showcase field with a value-carrying attribute, into SDK
 * attribute models. It works on either a list or a map of lists under arbitrary keys. The
 * attribute type chooses between a collection attribute and a plain one. The required flag and the
 * type are then set on whichever was built.
 */
package ru.weldalix.chat.chatsdk.model.adapter;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatInitField;
import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeType;
import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeWrapper;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcaseField;
import ru.weldalix.chat.chatsdk.model.attributes.ChatAttribute;
import ru.weldalix.chat.chatsdk.model.attributes.ChatCollectionAttribute;

public class ChatInitFieldAdapter {

  public static List<ChatAttribute> adapt(List<ChatInitField> initFields) {
    return initFields.stream()
        .map(ChatInitFieldAdapter::adapt)
        .collect(Collectors.toList());
  }

  /**
   * Each key keeps its converted list. Keys come from a source map, so they are unique and
   * Collectors.toMap does not hit a duplicate.
   */
  public static <X> Map<X, List<ChatAttribute>> adapt(Map<X, List<ChatInitField>> initFieldsMap) {
    return initFieldsMap.entrySet().stream()
        .collect(Collectors.toMap(Map.Entry::getKey, e -> adapt(e.getValue())));
  }

  private static ChatAttribute adapt(ChatInitField initField) {
    ChatShowcaseField showcaseField = initField.getField();
    ChatAttributeWrapper valueWrapper = initField.getAttribute();

    ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttribute initAttribute = valueWrapper.getAttribute();

    String key = initAttribute.getKey();
    // The showcase field's title wins, and the attribute's own title is used only when that one is
    // null.
    String title = showcaseField.getTitle() == null ? initAttribute.getTitle() : showcaseField.getTitle();
    ChatAttributeType type = initAttribute.getType();
    Object valueObject = valueWrapper.getValueObject();

    ChatAttribute result;
    switch (type) {
      case COLLECTION:
      case STRING_COLLECTION:
        ChatCollectionAttribute chatCollectionAttribute = new ChatCollectionAttribute(key, title);
        chatCollectionAttribute.setAttributeAvailableValues(valueWrapper.getAttributeAvailableValues());
        // Only Map elements count, and each contributes the string form of its "key" entry. For
        // example, [{key:"a"}, "x", {key:"b"}] yields ["a","b"]. A value that is not a List leaves
        // the selection unset.
        if (valueObject instanceof List) {
          List<?> rawValues = (List<?>) valueObject;
          List<String> keys = new ArrayList<>();
          rawValues.stream()
              .filter(o -> o instanceof Map)
              .forEach(o ->  keys.add(((Map<?, ?>) o).get("key").toString()));
          chatCollectionAttribute.setValueObject(keys);
        }
        result = chatCollectionAttribute;
        break;
      case SELECT:
      case RATING:
      case STRING_SELECT:
        ChatCollectionAttribute attribute = new ChatCollectionAttribute(key, title);
        attribute.setAttributeAvailableValues(valueWrapper.getAttributeAvailableValues());
        // A single selection is stored as the string form of its "key" entry. A value that is not
        // a Map leaves it unset, while the available values are still copied.
        if (valueObject instanceof Map) {
          attribute.setValueObject(((Map<?, ?>) valueObject).get("key").toString());
        }
        result = attribute;
        break;
      default:
        // All other types keep the raw value object exactly as the wrapper holds it.
        ChatAttribute chatAttribute = new ChatAttribute(key, title);
        chatAttribute.setValueObject(valueWrapper.getValueObject());
        result = chatAttribute;
    }

    // Applied after the switch, so every branch gets the showcase's required flag and the
    // attribute type.
    result.setRequired(showcaseField.isRequired());
    result.setType(type);

    return result;
  }

}
