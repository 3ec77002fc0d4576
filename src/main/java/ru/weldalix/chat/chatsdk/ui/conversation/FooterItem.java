/*
 * Holds the inline welcome text and whether it should be shown below the events.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

import android.text.TextUtils;

public class FooterItem {
    private boolean showWelcomeMessage = false;
    private String welcomeMessage = "";

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    /**
     * Shown only when enabled and when the text is neither null nor empty.
     */
    public boolean isShowWelcomeMessage() {
        return showWelcomeMessage && !TextUtils.isEmpty(welcomeMessage);
    }

    public void setShowWelcomeMessage(boolean showWelcomeMessage) {
        this.showWelcomeMessage = showWelcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
