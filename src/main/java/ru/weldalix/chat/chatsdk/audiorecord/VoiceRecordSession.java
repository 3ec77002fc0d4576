package ru.weldalix.chat.chatsdk.audiorecord;

/**
 * Интерфейс управления записью голосового сообщения.
 */
public interface VoiceRecordSession {

	/** Запустить таймер отображения времени записи. */
	void startRecordingTimer();

}
