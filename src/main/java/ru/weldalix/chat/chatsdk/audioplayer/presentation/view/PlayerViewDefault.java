package ru.weldalix.chat.chatsdk.audioplayer.presentation.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Locale;

import ru.weldalix.chat.chatsdk.ui.UiUtils;

/**
 * Реализация  {@link PlayerView} по умолчанию.
 */
public final class PlayerViewDefault extends PlayerViewBase {

	/** Индекс дочернего View в контейнере кнопок управления воспроизведением для состояния 'остановлено'. */
	private static final int VIEW_INDEX_START_PLAY = 0;

	/** Индекс дочернего View в контейнере кнопок управления воспроизведением для состояния 'запущено'. */
	private static final int VIEW_INDEX_STOP_PLAY = 1;

	/**
	 * Контейнер кнопок управления воспроизведением.
	 * Отображает кнопку "запустить воспроизведение" или "остановить воспроизведение".
	 */
	private final ViewFlipper controlButtonsContainer;

	/** Визуализация времени воспроизведения/записи. */
	private final TextView playTimeView;

	/** Контроллер плеера по умолчанию. */
	public PlayerViewDefault(
			final ViewFlipper controlButtonsContainer,
			final SeekBar seekBar,
			final TextView playTimeView
	) {
		super(controlButtonsContainer, seekBar);
		this.controlButtonsContainer = controlButtonsContainer;
		this.playTimeView = playTimeView;
	}

	/** Отобразить время воспроизведения/записи в плеере. */
	private void displayPlayTime(final int progress) {
		if (playTimeView.getVisibility() != View.VISIBLE) {
			playTimeView.setVisibility(View.VISIBLE);
		}
		playTimeView.setText(
				String.format(
						Locale.US,
						"%s / %s",
						UiUtils.getElapsedTime(progress),
						UiUtils.getElapsedTime(getMaxProgress())
				)
		);
	}

	@Override
	protected void onProgressChangeByUser(final int progress) {
		displayPlayTime(progress);
	}

	@Override
	public void setInPlayStartedMode(final boolean playStarted) {
		super.setInPlayStartedMode(playStarted);
		controlButtonsContainer.setDisplayedChild(playStarted ? VIEW_INDEX_STOP_PLAY : VIEW_INDEX_START_PLAY);
	}

	@Override
	public void setMaxProgress(final int maxProgress) {
		super.setMaxProgress(maxProgress);
		displayPlayTime(0);
	}

	@Override
	public void setProgress(final int progress) {
		super.setProgress(progress);
		displayPlayTime(progress);
	}

}
