package ru.weldalix.chat.chatsdk.ui;

import android.net.Uri;

/**
 * Файл, выбранный для отправки: где лежит, как называется, сколько весит и какого он типа.
 */
public class FileInfo {
    public final Uri uri;
    public final String name;
    public final long size;
    public final String mimeType;

    public FileInfo(Uri uri, String name, long size, String mimeType) {
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
    }
}
