package ru.weldalix.chat.chatsdk.audioplayer.presentation.list;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.MediaSource;

/**
 * Обрабатывает MediaSource запрос воспроизведения
 *
 */
public interface PlayListItemRecordLoader
{
	/**
	 * @return продолжительность воспроизведения в милисекундах
	 */
	int getDurationMillis();

	/**
	 * Вызывается при клике на кнопку воспроизведения
	 *
	 * @return true, если воспроизведение начнется только после загрузки записи
	 */
	boolean onPlayFired();

	/**
	 * Вызывается при появлении view на экране
	 */
	void onViewFirstTimeBound();

	/**
	 * Создаем обработчик события
	 */
	void setCallback(Callback callback);

	interface Callback
	{
		void onError(Exception exception);

		/**
		 * Вызывается перед началом MediaSource запроса
		 */
		void onStartLoad();

		void onSuccess(MediaSource mediaSource);
	}
}
