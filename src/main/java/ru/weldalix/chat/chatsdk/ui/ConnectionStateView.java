/*
 * Text bar for the chat connection: setState shows a connecting or disconnected text and hides the
 * bar when connected.
 */
package ru.weldalix.chat.chatsdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.weldalix.chat.chatsdk.R;

/**
 * Полоса состояния соединения с сервером чата; при установленном соединении скрыта.
 */
public class ConnectionStateView extends AppCompatTextView {
    /**
     * The three states that setState maps either to a text or to hiding.
     */
    public enum ConnectionState { CONNECTING, CONNECTED, DISCONNECTED }

    public ConnectionStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(ConnectionState state) {
        switch (state) {
            case CONNECTING:
                setText(R.string.nchat_connection_connecting);
                setVisibility(VISIBLE);
                break;
            case DISCONNECTED:
                setText(R.string.nchat_connection_disconnected);
                setVisibility(VISIBLE);
                break;
            // Reached only by CONNECTED; the previous text stays but is hidden.
            default:
                setVisibility(GONE);
        }
    }
}
