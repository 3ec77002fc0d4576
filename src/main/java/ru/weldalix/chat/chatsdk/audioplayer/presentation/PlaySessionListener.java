package ru.weldalix.chat.chatsdk.audioplayer.presentation;

/** Слушатель для воспроизведения сессии медиаданных. */
public interface PlaySessionListener
{
	
	void onCompleted();
	
	void onError(Exception error);
	
	/**
	 * События для начала сессии воспроизведения.
	 * @param durationMillis Продолжительность воспроизведения аудиофайла в миллисекундах
	 */
	void onStart(int durationMillis);
}
