/*
 * Contract for stub events whose failed flag can change after creation.
 */
package ru.weldalix.chat.chatsdk.model.event;

public interface FakeEvent {

    long getConversationId();

    String getGuid();

    String getText();

    boolean isFailed();

    void setFailed(boolean failed);
}
