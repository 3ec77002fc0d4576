package ru.weldalix.chat.chatsdk.audioplayer.presentation.view;

import android.view.View;
import android.widget.SeekBar;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.ProgressViewInteractListener;

/**
 * Базовая реализация интерфейса {@link PlayerView}.
 * TODO: доделать сеттер PreparingPlaying
 */
@SuppressWarnings("RedundantThrows")
public class PlayerViewBase implements PlayerView {

	/** Обработчик взаимодействия пользователя с содержимым SeekBar'а. */
	private ProgressViewInteractListener progressViewInteractListener;

	/**
	 * Режим работы плеера: true -  в состоянии "запущено воспроизведение".
	 */
	private boolean playStartedMode = false;

	/** Кнопки управления воспроизведением (воспроизвести/остановить). */
	private final View playControllerView;

	/**
	 * View, в котором отображается прогресс воспроизведения.
	 */
	private final SeekBar progressView;

	/** Создать базовую реализацию View плеера. */
	public PlayerViewBase(final View playControllerView, final SeekBar progressView) {
		this.playControllerView = playControllerView;
		this.progressView = progressView;
		progressView.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
						if (fromUser) {
							if (progressViewInteractListener != null) {
								progressViewInteractListener.onProgressChange(progress);
							}
							PlayerViewBase.this.onProgressChangeByUser(progress);
						}
					}

					@Override
					public void onStartTrackingTouch(final SeekBar seekBar) {
						if (progressViewInteractListener != null) {
							progressViewInteractListener.onStartChangeProgress();
						}
					}

					@Override
					public void onStopTrackingTouch(final SeekBar seekBar) {
						if (progressViewInteractListener != null) {
							progressViewInteractListener.onFinishChangeProgress();
						}
					}
				}
		);
	}

	@Override
	@SuppressWarnings("deprecation")
	public int getMaxProgress() {
		return progressView.getMax();
	}

	@Override
	public int getProgress() {
		return progressView.getProgress();
	}

	@Override
	public boolean isInPlayStartedMode() {
		return playStartedMode;
	}

	@Override
	public void setInPlayStartedMode(final boolean playStarted) {
		playStartedMode = playStarted;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setMaxProgress(final int maxProgress) {
		progressView.setMax(maxProgress);
	}

	/**
	 * Доступность интерфейса кнопки "воспроизведение".
	 * @param runnable - задание, выполняемое при нажатии кнопки старта.
	 */
	@Override
	public void setPlayControllerAction(final Runnable runnable) {
		if (runnable == null) {
			playControllerView.setOnClickListener(null);
		} else {
			playControllerView.setOnClickListener(
					v -> runnable.run()
			);
		}
	}

	@Override
	public void setPreparing(final boolean preparingPlaying) {
		// TODO: доделать отображение стадии подготовки ко воспроизведению
	}

	/**
	 * Выставить текущий прогресс воспроизведения (в том числе - во время загрузки записи).
	 * @param progress выставляемое значение текущего прогресса.
	 */
	@Override
	public void setProgress(final int progress) {
		progressView.setProgress(progress);
	}

	@Override
	public void setProgressViewInteractListener(final ProgressViewInteractListener progressViewInteractListener) {
		this.progressViewInteractListener = progressViewInteractListener;
	}

	protected void onProgressChangeByUser(final int progress) {
		// ничего не делаем
	}

}
