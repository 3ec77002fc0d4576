/*
 * Gson deserializer that maps a plain JSON string to the enum constant of that name, returning the
 * supplied default when the name matches no constant.
 */
package ru.weldalix.chat.chatsdk.chatapi.config.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EnumDeserializerWithDefaultValue implements JsonDeserializer<Enum> {
    private Enum defaultValue;

    public EnumDeserializerWithDefaultValue(Enum defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Enum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String enumName = json.getAsString();
        if (enumName == null)
            return defaultValue;

        Enum deserializedValue;
        try {
            // Enum.valueOf throws for an unknown name, so a value such as a server type this enum
            // lacks becomes defaultValue instead of failing the whole parse.
            deserializedValue = Enum.valueOf((Class<Enum>) typeOfT, enumName);
        } catch (Exception e) {
            deserializedValue = defaultValue;
        }


        return deserializedValue;
    }
}
