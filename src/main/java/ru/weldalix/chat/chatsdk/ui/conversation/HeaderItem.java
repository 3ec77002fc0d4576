/*
 * Holds one flag telling whether the history header row goes above the events.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

public class HeaderItem {
    private boolean historyAvailable = false;

    public boolean isHistoryAvailable() {
        return historyAvailable;
    }

    public void setHistoryAvailable(boolean historyAvailable) {
        this.historyAvailable = historyAvailable;
    }
}
