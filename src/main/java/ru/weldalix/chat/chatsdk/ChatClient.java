/*
 * Keeps one process-wide chat session. It holds the current ChatController and the ChatService
 * that runs it. start stores a new controller and then starts the service. The service's onCreate
 * calls attach, which records the service and hands the controller back. Because of this order,
 * the controller must be set before startService. kill drops both references and stops the
 * service.
 */
package ru.weldalix.chat.chatsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.squareup.picasso.LruCache;

import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.model.AuthData;
import ru.weldalix.chat.chatsdk.controller.ChatController;
import ru.weldalix.chat.chatsdk.service.ChatService;

/**
 * Точка входа SDK: держит контроллер текущего чата, пока его обслуживает {@link ChatService}.
 */
public class ChatClient {
    /**
     * The static instance holds a Context, which is why the lint warning is silenced.
     */
    @SuppressLint("StaticFieldLeak")
    private static ChatClient instance;

    private final Context context;
    private ChatService chatService;
    private ChatController chatController;
    private LruCache picassoCache;

    private ChatClient(Context context) {
        // The application context is kept so that the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument.
     */
    public static synchronized ChatClient get(Context context) {
        if (instance == null) {
            instance = new ChatClient(context);
        }
        return instance;
    }

    public ChatService getChatService() {
        return chatService;
    }

    /** One image memory cache for every chat screen. */
    public synchronized LruCache getPicassoCache() {
        if (picassoCache == null) {
            picassoCache = new LruCache(context);
        }
        return picassoCache;
    }

    public ChatController startNormal(String appToken, AuthData authData, String appPushId) {
        return start(new ChatController(context, appToken, authData, appPushId));
    }

    public ChatController startNormal(String appToken, AuthData authData, String appPushId, Config config) {
        return start(new ChatController(context, appToken, authData, appPushId, config));
    }

    /**
     * With disconnectSocket false the socket is left open, but the controller and service
     * references are still cleared.
     */
    public void kill(boolean disconnectSocket) {
        if (chatController != null && disconnectSocket) {
            chatController.closeWebSocket();
        }
        chatController = null;
        chatService = null;
        context.stopService(new Intent(context, ChatService.class));
    }

    /** Called by {@link ChatService#onCreate()}: the service takes over the running controller. */
    public ChatController attach(ChatService service) {
        chatService = service;
        return chatController;
    }

    private ChatController start(ChatController controller) {
        // An earlier session is torn down only once its service has attached. Before that, the
        // controller is simply replaced.
        if (chatService != null) {
            kill(true);
        }
        chatController = controller;
        context.startService(new Intent(context, ChatService.class));
        return controller;
    }
}
