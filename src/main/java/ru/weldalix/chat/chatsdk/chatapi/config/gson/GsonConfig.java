/*
 * Builds the Gson instance used for chat API models and keeps one shared copy. Two enum types are
 * written as objects carrying name and ordinal id, and read back by name. ChatDialogEventType is
 * read from a plain string with UNKNOWN as the fallback, and Date travels as epoch milliseconds.
 */
package ru.weldalix.chat.chatsdk.chatapi.config.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeType;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventType;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;

public class GsonConfig {

    private static volatile Gson gson;

    /**
     * Returns a fresh instance on each call, while getGson caches one. A serializer and a
     * deserializer are registered separately for the same type, and each serves its own direction.
     */
    public static Gson getConfiguredGson() {
        return new GsonBuilder()
                .registerTypeAdapter(ChatAttributeType.class, new EnumSerializer())
                .registerTypeAdapter(ChatAttributeType.class, new EnumDeserializer())
                .registerTypeAdapter(ChatAccount.AccountRole.class, new EnumSerializer())
                .registerTypeAdapter(ChatAccount.AccountRole.class, new EnumDeserializer())
                .registerTypeAdapter(ChatDialogEventType.class, new EnumDeserializerWithDefaultValue(ChatDialogEventType.UNKNOWN))
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
                        // Writes epoch milliseconds, e.g. a Date 1000 ms past the epoch is written
                        // as the number 1000.
                        return new JsonPrimitive(date.getTime());
                    }
                })
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        return new Date(json.getAsLong());
                    }
                })
                .create();
    }

    public static Gson getGson() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check inside the lock stops two threads from creating it twice.
        if (gson == null)
            synchronized (GsonConfig.class) {
                if (gson == null)
                    gson = getConfiguredGson();
            }
        return gson;
    }
}
