package ru.weldalix.chat.chatsdk.audiorecord;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;

/**
 * Интерфейс слушателя состояния записи голосов.
 */
public interface VoiceRecordListener {

	/**
	 * Прикрепить запись.
	 * @param recordId         идентификатор объекта, содержащего запись.
	 * @param playerController контроллер плеера записи.
	 */
	void onAttachRecord(Object recordId, PlayerView playerController);

	/** Действия при отмене записи голосового сообщения. */
	void onCancelRecording();

	/** Действия при удалении записи. */
	void onDeleteAttachedRecord();

	/**
	 * Завершение записи голосового сообщения для отправки на конкретных условиях
	 * (закреплено отдельное окно диктофона).
	 * Смотри {@link #onEndRecording()}.
	 */
	Object onEndPinnedRecording();

	/**
	 * Завершение записи голосового сообщения для отправки.
	 * @return true если требуется закрепить запись в чате.
	 */
	boolean onEndRecording();

	/**
	 * Отправить прикрепленное голосовое сообщение.
	 */
	void onSendAttachedRecord();

	/**
	 * Событие показа сообщения о необходимости оторвать пальцы от кнопки отмены голосового сообщения.
	 * Вызывается при попытке завершения записи голосового сообщения, когда удерживается кнопка отмены.
	 */
	void onShowRecordCancelMessage();

	/**
	 * Отработать начало записи голосового сообщения.
	 * @param voiceRecordSession интерфейс сессии записи голосового сообщения.
	 *                           Используется для управления состоянием записи.
	 */
	void onStartRecording(VoiceRecordSession voiceRecordSession);
}
