package ru.weldalix.chat.chatsdk.audiorecord;

import ru.weldalix.chat.chatsdk.ui.FileInfo;

/**
 * Рекордер, отвечающий за запись голосового сообщения.
 */
public interface VoiceRecorder {

	/**
	 * Отменить запись.
	 * Записанный фрагмент не сохраняется.
	 */
	void cancel();

	/**
	 * Завершить запись.
	 * @return информация о записанном голосовом сообщении или null, если запись не была начата.
	 */
	FileInfo finish() throws Exception;

	/** Запись запущена. */
	boolean isRecording();

	/**
	 * Установить слушателя событий рекордера.
	 */
	void setListener(Listener listener);

	/**
	 * Начать запись голосового сообщения.
	 * Если запуск не удался, то необходимо вызвать {@link #cancel()}.
	 */
	void start() throws Exception;

	/**
	 * Слушатель событий записи голосового сообщения.
	 */
	interface Listener {

		/** При записи голосового сообщения произошла ошибка. */
		void onErrorWhileRecording(final String errorMessage);
	}
}
