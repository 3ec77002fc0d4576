/*
 * Service whose onCreate attaches to the chat client and keeps the returned controller for
 * getChatController; onBind returns null, so it cannot be bound.
 */
package ru.weldalix.chat.chatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ru.weldalix.chat.chatsdk.ChatClient;
import ru.weldalix.chat.chatsdk.controller.ChatController;

/**
 * Держит чат живым, пока экран чата пересоздаётся: фрагмент берёт отсюда уже запущенный контроллер.
 */
public class ChatService extends Service {
    private ChatController chatController;

    @Override
    public void onCreate() {
        super.onCreate();
        chatController = ChatClient.get(this).attach(this);
    }

    /**
     * Null until onCreate has run.
     */
    public ChatController getChatController() {
        return chatController;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
