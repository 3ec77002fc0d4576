/*
 * Callback for an action that carries no data.
 */
package ru.weldalix.chat.chatsdk.util;

public interface ActionListenerFunction {
    void onAction();
}
