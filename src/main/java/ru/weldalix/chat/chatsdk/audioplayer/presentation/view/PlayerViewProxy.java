package ru.weldalix.chat.chatsdk.audioplayer.presentation.view;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.ProgressViewInteractListener;

/**
 * Блокировщик вызова методов View плеера в случае, когда View плеера в конкретный момент времени не подключена
 * (обертка над {@link PlayerView}).
 */
public class PlayerViewProxy implements PlayerView {

	/**
	 * Обертываемая View плеера.
	 * Если null, то ко всем методам работы с View плеера применяется fallback-реализация.
	 */
	private PlayerView boundPlayerView;

	/**
	 * Находится ли плеер в состоянии подготовки к воспроизведению.
	 */
	private boolean preparingPlaying;

	/**
	 * Обработчик нажатия "Пуск/стоп".
	 */
	private Runnable playControllerAction;

	/**
	 * Обработчик взаимодействия пользователя с отображением прогресса воспроизведения.
	 */
	private ProgressViewInteractListener progressViewInteractListener;

	/** Fallback-обработчик нажатия "Пуск/стоп". */
	private Runnable fallbackPlayControllerAction;

	/** Fallback-обработчик взаимодействия пользователя с отображением прогресса воспроизведения. */
	private ProgressViewInteractListener fallbackProgressViewInteractListener;

	/**
	 * Режим работы плеера: true -  в состоянии "запущено воспроизведение".
	 */
	private boolean playInStartedMode;

	/**
	 * Значение установленного максимального прогресса.
	 */
	private int maxProgress;

	/**
	 * Текущее значение прогресса.
	 */
	private int progress;

	/** Установит обработчик нажатия "Пуск/стоп" для View. */
	private void setPlayControllerActionInternal(final PlayerView playerView, final Runnable playControllerAction) {
		playerView.setPlayControllerAction(
				playControllerAction == null ? fallbackPlayControllerAction : playControllerAction
		);
	}

	/** Установить обработчика взаимодействия с отображением прогресса воспроизведения для View. */
	private void setProgressInteractListenerInternal(
			final PlayerView playerView,
			final ProgressViewInteractListener progressViewInteractListener
	) {
		playerView.setProgressViewInteractListener(
				new ProgressViewInteractListener() {

					/** Получить целевой обработчик взаимодействия с отображением прогресса воспроизведения. */
					private ProgressViewInteractListener getTargetListener() {
						return progressViewInteractListener == null ?
								fallbackProgressViewInteractListener :
								progressViewInteractListener;
					}

					@Override
					public void onFinishChangeProgress() {
						final ProgressViewInteractListener targetListener = getTargetListener();
						if (targetListener != null) {
							targetListener.onFinishChangeProgress();
						}
					}

					@Override
					public void onProgressChange(final int progress) {
						PlayerViewProxy.this.progress = progress;
						final ProgressViewInteractListener targetListener = getTargetListener();
						if (targetListener != null) {
							targetListener.onProgressChange(progress);
						}
					}

					@Override
					public void onStartChangeProgress() {
						final ProgressViewInteractListener targetListener = getTargetListener();
						if (targetListener != null) {
							targetListener.onStartChangeProgress();
						}
					}
				}
		);
	}

	/** Подключить View плеера. На новом подключении настройки из прокси-контроллера применяются на нем. */
	public void bind(final PlayerView boundPlayerView) {
		if (this.boundPlayerView == boundPlayerView) {
			// уже подключено. Ничего не делаем
			return;
		}
		// отключаем прошлую View плеера, если она была
		unbindPlayerView();
		// восстанавливаем настройки плеера, актуальные на момент подключения
		setPlayControllerActionInternal(boundPlayerView, playControllerAction);
		setProgressInteractListenerInternal(boundPlayerView, progressViewInteractListener);
		boundPlayerView.setMaxProgress(maxProgress);
		boundPlayerView.setProgress(progress);
		boundPlayerView.setPreparing(preparingPlaying);
		boundPlayerView.setInPlayStartedMode(playInStartedMode);
		this.boundPlayerView = boundPlayerView;
	}

	/**
	 * Подключенный контроллер плеера.
	 * null, если контроллер плеера не подключен.
	 */
	public PlayerView getBoundPlayerView() {
		return boundPlayerView;
	}

	/** Fallback-обработчик нажатия "Пуск/стоп". */
	public Runnable getFallbackPlayControllerAction() {
		return fallbackPlayControllerAction;
	}

	/**
	 * Значение установленного максимального прогресса.
	 */
	@Override
	public int getMaxProgress() {
		return maxProgress;
	}

	/**
	 * Текущее значение прогресса.
	 */
	@Override
	public int getProgress() {
		return progress;
	}

	/**
	 * Подключен ли плеер.
	 * @return true - плеер подключен.
	 */
	public boolean hasBoundPlayerView() {
		return boundPlayerView != null;
	}

	@Override
	public boolean isInPlayStartedMode() {
		return playInStartedMode;
	}

	/** Fallback-обработчик нажатия "Пуск/стоп". */
	public void setFallbackPlayControllerAction(final Runnable fallbackPlayControllerAction) {
		this.fallbackPlayControllerAction = fallbackPlayControllerAction;
	}

	/** Fallback-обработчик взаимодействия пользователя с отображением прогресса воспроизведения. */
	public void setFallbackProgressViewInteractListener(final ProgressViewInteractListener fallbackProgressViewInteractListener) {
		this.fallbackProgressViewInteractListener = fallbackProgressViewInteractListener;
	}

	@Override
	public void setInPlayStartedMode(final boolean playInStartedMode) {
		this.playInStartedMode = playInStartedMode;
		// устанавливаем режим воспроизведения по кнопке, если предоставлена конкретная реализация View плеера
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			boundPlayerView.setInPlayStartedMode(playInStartedMode);
		}
	}

	@Override
	public void setMaxProgress(final int maxProgress) {
		this.maxProgress = maxProgress;
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			boundPlayerView.setMaxProgress(maxProgress);
		}
	}

	@Override
	public void setPlayControllerAction(final Runnable playControllerAction) {
		this.playControllerAction = playControllerAction;
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			setPlayControllerActionInternal(boundPlayerView, playControllerAction);
		}
	}

	@Override
	public void setPreparing(final boolean preparingPlaying) {
		this.preparingPlaying = preparingPlaying;
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			boundPlayerView.setPreparing(preparingPlaying);
		}
	}

	@Override
	public void setProgress(final int progress) {
		this.progress = progress;
		// устанавливаем прогресс в предоставленном отображении, если оно было предоставлено
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			boundPlayerView.setProgress(progress);
		}
	}

	@Override
	public void setProgressViewInteractListener(final ProgressViewInteractListener progressViewInteractListener) {
		this.progressViewInteractListener = progressViewInteractListener;
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			setProgressInteractListenerInternal(boundPlayerView, progressViewInteractListener);
		}
	}

	/**
	 * Отключить предоставленную View плеера.
	 * @return не null, если View плеера была отключена.
	 */
	public PlayerView unbindPlayerView() {
		final PlayerView boundPlayerView = this.boundPlayerView;
		if (boundPlayerView != null) {
			boundPlayerView.setPlayControllerAction(null);
			boundPlayerView.setProgressViewInteractListener(null);
			this.boundPlayerView = null;
		}
		return boundPlayerView;
	}

}
