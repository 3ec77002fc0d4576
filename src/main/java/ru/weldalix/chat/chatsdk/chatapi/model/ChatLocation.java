/*
 * Holds an optional geographic point (boxed latitude and longitude) plus an address and a title,
 * and passes it between Android components as a Parcelable. Coordinates are Double objects rather
 * than primitives, so they can be null when unknown, and the Parcel code keeps that null. The
 * constructors take longitude before latitude, while the Parcel stores latitude first. The copy
 * constructor gives a separate instance that can be changed without affecting the source.
 */
package ru.weldalix.chat.chatsdk.chatapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Класс с данными геолокации.
 */
public class ChatLocation implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<ChatLocation> CREATOR = new Creator<ChatLocation>() {
        @Override
        public ChatLocation createFromParcel(final Parcel in) {
            return new ChatLocation(in);
        }

        @Override
        public ChatLocation[] newArray(final int size) {
            return new ChatLocation[size];
        }
    };
    /** Широта. */
    private Double locLatitude;
    /** Долгота. */
    private Double locLongitude;
    /** Адрес местоположения. */
    private String locAddress;
    /** Наименование местоположения. */
    private String locTitle;

    /**
     * Конструктор.
     */
    public ChatLocation() {
    }

    protected ChatLocation(final Parcel in) {
        // readValue returns the boxed Double or null, matching writeValue. Fields are read in the
        // same order they are written: latitude, longitude, address, title.
        this.locLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.locLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.locAddress = in.readString();
        this.locTitle = in.readString();
    }

    /**
     * Конструктор.
     *
     * @param locLongitude долгота
     * @param locLatitude  широта
     */
    public ChatLocation(final Double locLongitude, final Double locLatitude) {
        // Argument order is longitude first, then latitude. Swapping them at a call site compiles
        // without error but places the point elsewhere. Address and title stay null.
        this.locLongitude = locLongitude;
        this.locLatitude = locLatitude;
    }

    /**
     * Конструктор.
     *
     * @param locLongitude долгота
     * @param locLatitude  широта
     * @param locAddress   адрес местоположения
     * @param locTitle     наименование местоположения
     */
    public ChatLocation(final Double locLongitude, final Double locLatitude, final String locAddress,
                        final String locTitle) {
        // Same longitude-then-latitude argument order as the two-argument constructor.
        this.locLongitude = locLongitude;
        this.locLatitude = locLatitude;
        this.locAddress = locAddress;
        this.locTitle = locTitle;
    }

    /**
     * Конструктор.
     *
     * @param location геолокация
     */
    public ChatLocation(final ChatLocation location) {
        // Copies each field directly. Double and String are immutable, so later setter calls on
        // either object do not affect the other. A null argument throws NullPointerException.
        this.locLongitude = location.locLongitude;
        this.locLatitude = location.locLatitude;
        this.locAddress = location.locAddress;
        this.locTitle = location.locTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Геттер.
     *
     * @return адрес местоположения.
     */
    public String getLocAddress() {
        return locAddress;
    }

    /**
     * Геттер.
     *
     * @return широта.
     */
    public Double getLocLatitude() {
        return locLatitude;
    }

    /**
     * Геттер.
     *
     * @return долгота.
     */
    public Double getLocLongitude() {
        return locLongitude;
    }

    /**
     * Геттер.
     *
     * @return наименование местоположения.
     */
    public String getLocTitle() {
        return locTitle;
    }

    /**
     * Сеттер.
     *
     * @param locAddress - адрес местоположения.
     */
    public void setLocAddress(final String locAddress) {
        this.locAddress = locAddress;
    }

    /**
     * Сеттер.
     *
     * @param locLatitude - широта.
     */
    public void setLocLatitude(final Double locLatitude) {
        this.locLatitude = locLatitude;
    }

    /**
     * Сеттер.
     *
     * @param locLongitude - долгота.
     */
    public void setLocLongitude(final Double locLongitude) {
        this.locLongitude = locLongitude;
    }

    /**
     * Сеттер.
     *
     * @param locTitle - наименование местоположения.
     */
    public void setLocTitle(final String locTitle) {
        this.locTitle = locTitle;
    }

    @Override
    public String toString() {
        // Prints longitude before latitude and quotes the text fields. With only coordinates set,
        // the result looks like ChatLocation{locLongitude=37.6, locLatitude=55.7,
        // locAddress='null', locTitle='null'}.
        return "ChatLocation{" +
                "locLongitude=" + locLongitude +
                ", locLatitude=" + locLatitude +
                ", locAddress='" + locAddress + '\'' +
                ", locTitle='" + locTitle + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue writes a type tag with each value, so a null coordinate reads back as null
        // rather than 0.0.
        dest.writeValue(this.locLatitude);
        dest.writeValue(this.locLongitude);
        dest.writeString(this.locAddress);
        dest.writeString(this.locTitle);
    }
}
