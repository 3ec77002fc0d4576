/*
 * Holds the chat SDK's connection settings (REST API host, WebSocket host and showcase id) as a
 * mutable value object. It implements Parcelable so it can travel inside an Intent or Bundle:
 * writeToParcel writes the three fields, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package ru.weldalix.chat.chatsdk.chatapi.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Config implements Parcelable {
    private String apiHost;
    private String wsHost;
    private long showcaseId;

    /**
     * Reads must follow writeToParcel exactly: two strings, then a long. Reordering either side
     * swaps the hosts or misreads the id.
     */
    protected Config(Parcel in) {
        apiHost = in.readString();
        wsHost = in.readString();
        showcaseId = in.readLong();
    }

    /**
     * Android requires this static CREATOR to rebuild Config objects and arrays from a Parcel.
     */
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    /**
     * Creates config object used by SDK in various purposes
     *
     * @param apiHost    server path to chat endpoints
     * @param wsHost     address of chat WS host
     * @param showcaseId id of the showcase being used.
     */
    public Config(String apiHost, String wsHost, long showcaseId) {
        this.apiHost = apiHost;
        this.wsHost = wsHost;
        this.showcaseId = showcaseId;
    }

    public String getApiHost() {
        return apiHost;
    }

    public long getShowcaseId() {
        return showcaseId;
    }

    public String getWsHost() {
        return wsHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public void setShowcaseId(long showcaseId) {
        this.showcaseId = showcaseId;
    }

    public void setWsHost(String wsHost) {
        this.wsHost = wsHost;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiHost);
        dest.writeString(wsHost);
        dest.writeLong(showcaseId);
    }
}
