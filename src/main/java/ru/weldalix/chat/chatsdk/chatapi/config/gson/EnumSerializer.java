package ru.weldalix.chat.chatsdk.chatapi.config.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Serializes enum constant as json object of its declared instance fields (skipping the enum constants
 * and the last declared field), plus its name and ordinal as id.
 */
public class EnumSerializer implements JsonSerializer<Enum> {


    @Override
    public JsonElement serialize(Enum src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        Field[] fields = src.getClass().getDeclaredFields();
        int constCount = src.getClass().getEnumConstants().length;

        for (int i = constCount; i < fields.length - 1; i++) {
            try {
                fields[i].setAccessible(true);
                if (fields[i].get(src) != null) {
                    jsonObject.addProperty(fields[i].getName(), fields[i].get(src).toString());
                }
            } catch (IllegalAccessException e) {
            }

        }

        jsonObject.addProperty("name", src.name());
        jsonObject.addProperty("id", src.ordinal());

        return jsonObject;
    }
}
