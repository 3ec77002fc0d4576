/*
 * Gives the app-specific external folders for pictures and downloads; each can be null when
 * external storage is not available.
 */
package ru.weldalix.chat.chatsdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Каталоги для загружаемых файлов.
 */
public final class AndroidFileUtils {
    private AndroidFileUtils() {
    }

    public static File getPicturesExternalPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static File getDownloadsExternalPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
