package ru.weldalix.chat.chatsdk.audioplayer.presentation.view;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.ProgressViewInteractListener;

/** Вью плеера. */
public interface PlayerView {

	/** Значение выставленного максимального прогресса. */
	int getMaxProgress();

	/** Значение текущего прогресса. */
	int getProgress();

	/**
	 * Текущий режим вью плеера.
	 * @return true - вью плеера находится в состоянии "запущено воспроизведение".
	 */
	boolean isInPlayStartedMode();

	/**
	 * Перейти в режим запущено воспроизведения.
	 * @param playStartedMode true - вью плеера переходит в состояние "запущено воспроизведение".
	 */
	void setInPlayStartedMode(boolean playStartedMode);

	/**
	 * Выставить максимальный прогресс.
	 * @param maxProgress - выставляемое значение максимального прогресса при воспроизведении.
	 */
	void setMaxProgress(int maxProgress);

	/**
	 * Доступность интерфейса кнопки "воспроизведение".
	 * @param runnable - задание, выполняемое при нажатии кнопки старта или null, если пользователю нельзя стартовать проигрывание.
	 */
	void setPlayControllerAction(Runnable runnable);

	/** Плеер находится в состоянии подготовки к воспроизведению.
	 *  В этом состоянии управление воспроизведением недоступно.
	 */
	@SuppressWarnings("SameParameterValue")
	void setPreparing(boolean preparingPlaying);

	/**
	 * Выставить текущий прогресс воспроизведения (в том числе - во время загрузки записи).
	 * @param progress выставляемое значение текущего прогресса.
	 */
	void setProgress(int progress);

	/**  Установить обработчик взаимодействия с отображением прогресса контрола плеера. */
	void setProgressViewInteractListener(ProgressViewInteractListener progressViewInteractListener);

}
