/*
 * Callback handed to the attachment message binders, taking an image view and a URL.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

import android.widget.ImageView;

public interface AdapterEventListener {
    void openActivity(ImageView imageView, String url);
}
