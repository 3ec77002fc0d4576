package ru.weldalix.chat.chatsdk.fragment.chathelpers;

/**
 * Callback, который сигнализирует фрагменты о том, что возникли проблемы с геолокацией
 */
public interface LocationCallback {
    /**
     * Проблемы с геолокацией
     */
    void onFailure();
}
