package ru.weldalix.chat.chatsdk.controller;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONException;
import org.json.JSONObject;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Контроллер управления WebSocket подключением.
 */
public class WebSocketController {
  private static final long RECONNECT_TIMEOUT = 4000;
  /** Идентификатор класса для логов. */
  private static final String TAG = "WebSocketController";

  /** Состояния подключения Web Socket. */
  public enum WebSocketState {
    /** Веб-сокет не подключен. */
    NONE,
    /** Веб-сокет подключен. */
    CONNECTED,
    /** Веб-сокет только в стадии ожидания подключения. */
    CONNECTING,
    /** Веб-сокет получил ошибку при подключении. */
    ERROR
  };

  /** Реализация подключения к серверу Web Socket. */
  private class ChatWSClient extends WebSocketClient {
    /** Признак произошедшей ошибки. */
    private boolean errored = false;

    /**
     * Конструктор соединения.
     *
     * @param serverURI адрес веб-сокета
     */
    public ChatWSClient(final URI serverURI) {  super(serverURI); }

    @Override
    public void onClose(final int code, final String reason, final boolean remote) {
      Log.d(TAG, "onClose [code=" + code + ", reason=" + reason + ", remote=" + remote);
      // A close started by closeSocket must not schedule a reconnect.
      if (shuttingDown) {
        return;
      }
      // onError already scheduled the reconnect for this client; skipping avoids a second one.
      if (errored) {
        return;
      }
      // Client callbacks arrive on the socket library's thread, so state changes and listener
      // calls are posted to the handler's thread.
      handler.post(() -> {
          state = WebSocketState.ERROR;
          webSocketConnectionListener.onWebSocketStateChanged(state);
      });
      // Timeline after a drop: ERROR at 0 ms, CONNECTING at 2000 ms, new connect at 4000 ms.
      handler.postDelayed(() -> {
        state = WebSocketState.CONNECTING;
        webSocketConnectionListener.onWebSocketStateChanged(state);
      }, 2000);
      handler.postDelayed(() -> {
        // при разрыве соединения планируем подключение через 4 секунд
        WebSocketController.this.connect(userId, webSocketConnectionListener);
      }, RECONNECT_TIMEOUT);
    }

    @Override
    public void onError(final Exception ex) {
      Log.e(TAG, "onError", ex);
      if (errored) {
        return;
      }
      if (shuttingDown) {
        return;
      }
      // The flag lives on this client instance only; connect() creates a new client, so each
      // connection starts unflagged.
      errored = true;
      handler.post(() -> {
          state = WebSocketState.ERROR;
          webSocketConnectionListener.onWebSocketStateChanged(state);
      });
      handler.postDelayed(() -> {
        state = WebSocketState.CONNECTING;
        webSocketConnectionListener.onWebSocketStateChanged(state);
      }, 2000);
      handler.postDelayed(() -> {
        // при разрыве соединения планируем подключение через 4 секунд
        WebSocketController.this.connect(userId, webSocketConnectionListener);
      }, RECONNECT_TIMEOUT);
    }

    @Override
    public void onMessage(final String message) {
      Log.d(TAG, "onMessage [message length=" + message.length() + "]");
      JSONObject jo;
      try {
        jo = new JSONObject(message);
      } catch (JSONException ex) {
        // сообщения не в формате JSON игнорируются
        return;
      }
      // optLong yields 0 when "timestamp" is absent, so such a message resets the resume point.
      lastEventTimestamp = jo.optLong("timestamp");
      handler.post(() -> messageListener.onNewEvent(message));
    }

    @Override
    public void onOpen(final ServerHandshake handshakedata) {
      Log.d(TAG, "onOpen");
      handler.post(() -> {
        state = WebSocketState.CONNECTED;
        webSocketConnectionListener.onWebSocketStateChanged(state);
      });
    }
  }

  /** Обработчик событий поступления сообщений через веб-сокет. */
  public interface WebSocketMessageListener {
    /**
     * Обработчик события получения сообщения через веб-сокет.
     *
     * @param message текст сообщения
     */
    void onNewEvent(final String message);
  }

  /** Обработчик событий, связанных с состояниями мерцающего подключения.
   *
   */
  public interface WebSocketConnectionListener {
    /**
     * Обработчик события изменения состояния веб-сокета.
     *
     * @param wsState состояние веб-сокета
     */
    void onWebSocketStateChanged(final WebSocketState wsState);
  }

  /**
   * Bound to the looper of the thread that constructs the controller, which therefore needs a
   * Looper.
   */
  private Handler handler;

  /** Обработчик событий, связанных с состояниями мерцающего подключения.  */
  private WebSocketConnectionListener webSocketConnectionListener;

  /** Таймстэмп последнего события. */
  private long lastEventTimestamp;

  /** Сигнал о том, что сервис отключается. Влияет на обработку событий Веб-Сокета */
  private boolean shuttingDown = false;

  /** Идентификатор пользователя на сервере. */
  private long userId;

  /** Обработчик событий поступления сообщений через веб-сокет.  */
  public WebSocketMessageListener messageListener;

  /** Реализация клиента веб-сокета. */
  public WebSocketClient wsClient;

  /** Адрес хоста веб-сокета. */
  private String wsHost;

  /** Состояние WebSocket. */
  private WebSocketState state;

  public WebSocketController(final String wsHost, final WebSocketMessageListener messageListener) {
    this.handler = new Handler();
    this.state = WebSocketState.NONE;
    // Until an event arrives, connects resume from construction time.
    this.lastEventTimestamp = (new Date()).getTime();
    this.wsHost = wsHost;
    this.messageListener = messageListener;
  }

  /**
   * Отключить соединение с веб-сокетом.
   */
  public void closeSocket() {
    // Set before close() so the resulting onClose is ignored.
    shuttingDown = true;
    // Drops pending ERROR, CONNECTING and reconnect callbacks so a closed controller stays closed.
    handler.removeCallbacksAndMessages(null);
    if (wsClient != null) {
      wsClient.close();
      state = WebSocketState.NONE;
    }
  }

  /**
   * Установка соединения с веб-сокетом.
   *
   * @param userId идентификатор пользователя
   * @param webSocketConnectionListener обработчик состояния подключения веб-сокета
   */
  public void connect(final long userId, final WebSocketConnectionListener webSocketConnectionListener) {
    state = WebSocketState.CONNECTING;
    // Cleared so drops on this new connection reconnect again.
    shuttingDown = false;
    this.userId = userId;
    this.webSocketConnectionListener = webSocketConnectionListener;
    final URI uri = URI.create(wsHost + "?type=visitor&id=" + userId + "&timestamp=" + lastEventTimestamp);
    wsClient = new ChatWSClient(uri);
    // Only the "wss" scheme gets a TLS socket; other schemes use the client's default socket.
    if (uri.getScheme().equals("wss")) {
      SSLContext sslContext;
      try {
        sslContext = SSLContext.getDefault();
      } catch (NoSuchAlgorithmException ex) {
        Log.e(TAG, "Failed to establish WSS connection: " + ex.getMessage(), ex);
        if (webSocketConnectionListener != null) {
          // Reuses the onClose path, so a TLS setup failure retries on the usual 4-second
          // schedule.
          wsClient.onClose(-1, ex.getMessage(), false);
        }
        return;
      }
      SSLSocketFactory factory = sslContext.getSocketFactory();

      try {
        wsClient.setSocket(factory.createSocket());
      } catch (IOException ex) {
        Log.e(TAG, "Failed to establish WSS connection: " + ex.getMessage(), ex);
        if (webSocketConnectionListener != null) {
          wsClient.onClose(-1, ex.getMessage(), false);
        }
        return;
      }
    }
    wsClient.connect();
    // Runs on the caller's thread right after connecting starts, before onOpen can report
    // CONNECTED.
    webSocketConnectionListener.onWebSocketStateChanged(state);
  }

  /**
   * Получить состояние WebSocket.
   */
  public WebSocketState getState() {
    return state;
  }
}
