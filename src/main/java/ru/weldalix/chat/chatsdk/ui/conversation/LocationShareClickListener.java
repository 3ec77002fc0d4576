/*
 * Declares one no-argument callback, onLocationShareClicked, for handlers of location-share
 * clicks.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

public interface LocationShareClickListener {

    void onLocationShareClicked();
}
