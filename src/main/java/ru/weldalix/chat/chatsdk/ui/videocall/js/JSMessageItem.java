package ru.weldalix.chat.chatsdk.ui.videocall.js;

/**
 * Сообщение страницы видеозвонка приложению: тип и полезная нагрузка (SDP, кандидат, состояние).
 */
public class JSMessageItem {
    public enum Type { OFFER, CANDIDATE, CAMERA, MICROPHONE, HANGUP, REJECT, HALF_SCREEN_MODE, FULL_SCREEN_MODE }

    private Type type;
    private String sdp;

    public Type getType() {
        return type;
    }

    public String getSdp() {
        return sdp;
    }
}
