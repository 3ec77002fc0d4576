package ru.weldalix.chat.chatsdk.controller;

public interface ChatStateChangeListener {

    /**
     * Обработчик события об изменении состояния чата.
     *
     * @param chatState       текущее состояние чата
     */
    void onStateChanged(final ChatState chatState);
}
