package ru.weldalix.chat.chatsdk.chatapi.config.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Enum deserializers. Uses name field of serialized enum to create enum instance.
 * Chat API provides {@link EnumSerializer} to serialize enums correctly.
 */

public class EnumDeserializer implements JsonDeserializer<Enum> {
    @Override
    public Enum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        String enumName = ((JsonPrimitive) object.get("name")).getAsString();

        return Enum.valueOf((Class<Enum>) typeOfT, enumName);
    }
}
