package ru.weldalix.chat.chatsdk.audioplayer.presentation;

/** Листенер для предоставления событий взаимодействия пользователя с представлением прогресса. */
public interface ProgressViewInteractListener
{
	
	/** Окончание перетаскивания прогресса. */
	void onFinishChangeProgress();
	
	/** 
	 * Изменение прогресса представления (в том числе при автоматическом изменении положения представления). 
	 * 
	 * @param progress Выбранное значение положения указателя
	 */
	void onProgressChange(int progress);
	
	/** Начало перетаскивания прогресса. */
	void onStartChangeProgress();
}
