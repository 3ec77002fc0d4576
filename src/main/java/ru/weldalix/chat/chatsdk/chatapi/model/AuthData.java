/*
 * Holds a data-source identifier, an optional SSO token and a mutable map of extra string data,
 * and moves them between Android components as a Parcelable. The two public constructors start
 * with an empty map, and put adds to it afterwards. writeToParcel and the protected Parcel
 * constructor must use the same field order: entry count, key/value pairs, crmId, then token.
 */
package ru.weldalix.chat.chatsdk.chatapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Данные авторизации.
 */
public class AuthData implements Parcelable {

    /**
     * Android calls this to rebuild an instance from a Parcel through the protected constructor,
     * and to allocate typed arrays.
     */
    public static final Creator<AuthData> CREATOR = new Creator<AuthData>() {
        @Override
        public AuthData createFromParcel(final Parcel in) {
            return new AuthData(in);
        }

        @Override
        public AuthData[] newArray(final int size) {
            return new AuthData[size];
        }
    };
    /** Идентификатор источника данных. */
    private final String crmId;
    /** Дополнительные данные. */
    private final Map<String, String> data;
    /** Токен SSO */
    private final String token;

    protected AuthData(Parcel in) {
        // The leading count says how many key/value pairs follow and also sets the map's initial
        // capacity. Changing the read order here without changing writeToParcel would shift every
        // later field.
        int count = in.readInt();
        this.data = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            this.data.put(in.readString(), in.readString());
        }
        this.crmId = in.readString();
        this.token = in.readString();
    }

    /**
     * Конструктор.
     *
     * @param crmId идентификатор источника данных
     */
    public AuthData(final String crmId) {
        this.data = new HashMap<>();
        this.crmId = crmId;
        // Without a token argument, token stays null and is written to the Parcel as null.
        this.token = null;
    }

    /**
     * Конструктор.
     *
     * @param crmId идентификатор источника данных
     * @param token токен
     */
    public AuthData(final String crmId, final String token) {
        this.data = new HashMap<>();
        this.crmId = crmId;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Получить идентификатор источника данных.
     *
     * @return идентификатор
     */
    public String getCrmId() {
        return crmId;
    }

    /**
     * Получить дополнительные данные.
     *
     * @return данные
     */
    public Map<String, String> getData() {
        // Returns the internal map itself, so changes the caller makes are included the next time
        // the object is parcelled.
        return data;
    }

    /**
     * Получить токен.
     *
     * @return токен
     */
    public String getToken() {
        return token;
    }

    /**
     * Добавить данные.
     *
     * @param key   ключ
     * @param value данные
     */
    public void put(final String key, final String value) {
        // A repeated key replaces the earlier value, so the map keeps one value per key.
        this.data.put(key, value);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // For two entries the Parcel holds 2, k1, v1, k2, v2, crmId, token. The reading
        // constructor depends on the size coming first.
        dest.writeInt(this.data.size());
        for (Map.Entry<String, String> entry : this.data.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.crmId);
        dest.writeString(this.token);
    }
}
