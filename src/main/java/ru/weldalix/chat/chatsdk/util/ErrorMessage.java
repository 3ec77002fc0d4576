/*
 * Shows an error text to the user as a long toast.
 */
package ru.weldalix.chat.chatsdk.util;

import android.content.Context;
import android.widget.Toast;

public final class ErrorMessage {
    private ErrorMessage() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
