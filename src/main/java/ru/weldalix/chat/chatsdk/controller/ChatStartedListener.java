package ru.weldalix.chat.chatsdk.controller;

public interface ChatStartedListener {

    /**
     * Обработчик события начала чата.
     */
    void onChatStarted();
}
