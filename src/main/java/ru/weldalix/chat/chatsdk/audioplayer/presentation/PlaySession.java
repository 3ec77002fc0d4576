package ru.weldalix.chat.chatsdk.audioplayer.presentation;

import android.os.CountDownTimer;
import android.os.SystemClock;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;

/**
 * Логика работы сессии проигрывания медиаданных.
 * Текущее состояние хранится в представлении, сессии. В ней хранится состояние только сессии.
 */
final class PlaySession implements ProgressViewInteractListener
{
	
	/** Обратный вызов к текущей сессии воспроизведения медиаданных. */
	private final PlaySessionCallback playSessionCallback;
	
	/** Позиция начала воспроизведения медиаданных. */
	private final StartPositionSupplier startPositionSupplier;
	
	/** Представление сессии воспроизведения медиаданных. */
	private final PlayerView playerView;
	
	private final int playProgressUpdateIntervalMillis;
	
	private boolean wasStarted = false;
	
	private boolean wasStopped = false;
	
	/** Таймер, обновляющий представление прогресса воспроизведения медиаданных. */
	private CountDownTimer updateProgressTimer;
	
	private boolean isPlaying;
	
	PlaySession(PlaySessionCallback playSessionCallback, StartPositionSupplier startPositionSupplier, 
			PlayerView playerView, int playProgressUpdateIntervalMillis)
	{
		this.playSessionCallback = playSessionCallback;
		this.startPositionSupplier = startPositionSupplier;
		this.playerView = playerView;
		this.playProgressUpdateIntervalMillis = playProgressUpdateIntervalMillis;
	}

	/** Действия при остановке сессии воспроизведения аудиофайла. */
	private void clearState()
	{
		playSessionCallback.setOnCompleteListener(null);
		clearTimer();
		disconnectFromView();
	}

	/** Остановить работу текущего таймера (если таковой есть). */
	private void clearTimer()
	{
		if (updateProgressTimer != null)
		{
			updateProgressTimer.cancel();
			updateProgressTimer = null;
		}
	}

	private void connectToView()
	{
		playerView.setPlayControllerAction(this::onPlayControllerAction);
		playerView.setProgressViewInteractListener(this);
	}

	/**
	 * Создание таймера, обновляющего представление прогресса воспроизведения.
	 * @param playLeftMillis Время, оставшееся до конца воспроизведения данных, и в течение которого таймер продолжает работать.
	 */
	private CountDownTimer createUpdateProgressTimer(PlayerView playerView, long playLeftMillis)
	{
		return new CountDownTimer(playLeftMillis, playProgressUpdateIntervalMillis)
		{
			private long lastTickTime = 0;
			
			private long now()
			{
				return SystemClock.elapsedRealtime();
			}
			
			@Override
			public void onTick(long millisUntilFinished)
			{
				final int progressDiff;
				if (lastTickTime == 0) // Это первый тик
				{
					progressDiff = playProgressUpdateIntervalMillis;
				}
				else
				{
					progressDiff = (int)(now() - lastTickTime);
				}

				lastTickTime = now();
				playerView.setProgress(playerView.getProgress() + progressDiff);
			}

			@Override
			public void onFinish()
			{
				playerView.setProgress(playerView.getMaxProgress());
			}
		};
	}

	private void disconnectFromView()
	{
		playerView.setPlayControllerAction(null);
		playerView.setProgressViewInteractListener(null);
	}

	/**
	 * Установка начальных значений для представления.
	 * @param startPosition Позиция, с которой начнётся воспроизведение
	 */
	private void initViewOnStart(int startPosition)
	{
		playerView.setMaxProgress(playSessionCallback.getDurationMillis());
		playerView.setProgress(startPosition);
	}
	
	/** Действие при завершении воспроизведения. */
	private void onPlayCompleted()
	{
		if (stopInternal())
		{
			PlayerView playerView = this.playerView;
			playerView.setInPlayStartedMode(false);
			playerView.setProgress(playerView.getMaxProgress());
		}
	}

	/** Действие перехода в другое состояние воспроизведения (пауза / старт). */
	private void onPlayControllerAction()
	{
		playerView.setInPlayStartedMode(!isPlaying);

		if (!isPlaying)
		{ // Начать воспроизведение с текущей позиции
			resetProgressIfMaxReached();
			startPlayFromCurrentPosition();
		}
		else
		{ // Остановить воспроизведение.
			clearTimer();
			playSessionCallback.pause();
		}

		isPlaying = !isPlaying;
	}

	/** Переход в конечное положение данных в начало, если представление указывает на него. */
	private void resetProgressIfMaxReached()
	{
		if (this.playerView.getProgress() == this.playerView.getMaxProgress())
		{
			this.playerView.setProgress(0);
		}
	}

	/** Сброс состояния представления. */
	private void resetViewOnStop()
	{
		playerView.setInPlayStartedMode(false);
	}

	/** Запуск воспроизведения медиаданных с того места, на котором находится таймер. */
	private void startPlayFromCurrentPosition()
	{
		clearTimer();

		int currentPosition = playerView.getProgress();
		// Таймер запускается только при успешном старте воспроизведения
		if (playSessionCallback.startPlayFrom(currentPosition))
		{
			startUpdateProgressTimer(playSessionCallback.getDurationMillis()
											 - currentPosition);
		}
	}

	/** Запуск таймера. */
	private void startUpdateProgressTimer(int playLeftMillis)
	{
		updateProgressTimer = createUpdateProgressTimer(playerView, playLeftMillis).start();
	}

	/**
	 * Действия при остановке сессии воспроизведения аудиофайла, общие для штатного завершения сессии воспроизведения и явной попытки остановки.
	 * 
	 * @return {@code True}, если это первая попытка остановки запущенной сессии, иначе - {@code false} 
	 */
	private boolean stopInternal()
	{
		if (!wasStopped)
		{
			wasStopped = true;
			if (wasStarted) // Перестраховка от некорректного состояния
			{
				clearState();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onFinishChangeProgress()
	{
		if (isPlaying)
		{ /* Так как состояние воспроизведения могло измениться в момент "утягивания"
			 прогресса
			 */
			startPlayFromCurrentPosition();
		}
	}

	@Override
	public void onProgressChange(int progress)
	{
		//Ничего не делаем
	}

	@Override
	public void onStartChangeProgress()
	{
		clearTimer();
	}

	/** Начало новой сессии воспроизведения аудиофайла. */
	void start()
	{
		if (!wasStarted && !wasStopped) // Перестраховка
		{
			wasStarted = true;
			
			int durationMillis = playSessionCallback.getDurationMillis();
			int startPosition = startPositionSupplier.getStartPosition(durationMillis);

			playSessionCallback.setOnCompleteListener(this::onPlayCompleted);
			initViewOnStart(startPosition);
			connectToView();

			isPlaying = playerView.isInPlayStartedMode();
			if (isPlaying)
			{ // Начать воспроизведение с заданной позиции
				playSessionCallback.startPlayFrom(startPosition);
				startUpdateProgressTimer(durationMillis - startPosition);
			}
		}
	}

	/** Остановка сессии воспроизведения аудиофайла. */
	void stop()
	{
		if (stopInternal())
		{
			resetViewOnStop();
		}
	}
}
