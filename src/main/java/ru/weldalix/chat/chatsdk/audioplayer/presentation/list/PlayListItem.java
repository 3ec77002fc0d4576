package ru.weldalix.chat.chatsdk.audioplayer.presentation.list;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;

/**
 * Аудио запись, которая может быть проиграна из списка. До тех пор пока обработчик MediaSource запроса не вернет результат
 * (успешный или же ошибка) проигрывание не начнется.
 *
 */
public interface PlayListItem
{
	PlayerView getBoundView();

	/**
	 * @return идентификатор аудио записи
	 */
	long getId();

	/**
	 * Вызывается при переиспользовании view
	 */
	void onBind(PlayerView view);

	/**
	 * Вызывается при переиспользовании view
	 */
	void onUnbind();
}
