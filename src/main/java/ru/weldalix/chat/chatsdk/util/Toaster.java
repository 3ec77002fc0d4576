/*
 * Shows an Android Toast of a string resource for the given duration.
 */
package ru.weldalix.chat.chatsdk.util;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {
    }

    public static void toast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
