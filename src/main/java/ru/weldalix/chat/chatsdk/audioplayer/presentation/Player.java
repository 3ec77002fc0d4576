package ru.weldalix.chat.chatsdk.audioplayer.presentation;

import android.media.MediaPlayer;

import java.util.Locale;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;

/**
 * Проигрыватель медиаданных, использовавший в качесве источника и представление прогресса воспроизведения медиаданных для интерфейсного взаимодействия с пользователем.
 */
public final class Player
{
	/** <em>Приблизительный</em> интервал обновления представления о текущем прогрессе воспроизведения медиаданных в миллисекундах, начиная с момента запуска сессии воспроизведения. */
	private static final int DEFAULT_PLAY_PROGRESS_VIEW_UPDATE_INTERVAL_MILLIS = 75;
	
	/** Обратный вызов для запуска новой сессии воспроизведения медиаданных с указанной позиции. */
	private interface StartPlaySessionCallback
	{
		void startPlaySession(int startPosition);
	}
	
	/**
	 * Вспомогательный класс для подготовки сесии проигрывания аудиофайла к началу работы.
	 * Данный класс служит для управления состоянием проигрывания, когда сесиия находится в автомате состояний от перехода в подготовку и до начала проигрывания.
	 */
	private static final class PreparingPlaySession
	{
		private final PlayerView playerView;

		PreparingPlaySession(PlayerView playerView)
		{
			this.playerView = playerView;
		}

		void close(boolean clearInPlayStartedMode)
		{
			playerView.setPreparing(false);
			if (clearInPlayStartedMode && playerView.isInPlayStartedMode())
			{
				playerView.setInPlayStartedMode(false);
			}
			playerView.setPlayControllerAction(null);
		}

		void init()
		{
			playerView.setPreparing(true);
			playerView.setPlayControllerAction
			(
				() ->
				{
					playerView.setInPlayStartedMode(!playerView.isInPlayStartedMode());
				}
			);
		}
	}
	
	private PlaySession currentPlaySession;
	
	private PreparingPlaySession currentPreparingSession;

	/** Текущий проигрыватель медиаданных. */
	private MediaPlayer currentMediaPlayer;
	
	/**
	 * Интервал обновления представления о текущем прогрессе воспроизведения медиаданных в миллисекундах.
	 * @see #DEFAULT_PLAY_PROGRESS_VIEW_UPDATE_INTERVAL_MILLIS
	 */
	private int playProgressUpdateIntervalMillis = DEFAULT_PLAY_PROGRESS_VIEW_UPDATE_INTERVAL_MILLIS;
	
	private int sessionIdGen = 0;
	
	/** Слушатель для предоставления оперативной информации по медиаданным. */
	private PlaySessionListener playSessionListener;
	
	/**
	 * Завершает все воспроизведения проигрывателей медиаданных.
	 * 
	 * @return {@code True}, если производилось завершение корректно, иначе - {@code false}.
	 */
	private boolean clearState()
	{
		if (currentMediaPlayer == null)
		{
			return false;
		}
		else
		{
			currentMediaPlayer.release();
			currentMediaPlayer = null;
			if(currentPreparingSession != null)
			{
				currentPreparingSession.close(true);
				currentPreparingSession = null;
			}
			if (currentPlaySession != null)
			{
				currentPlaySession.stop();
				currentPlaySession = null;
			}
			
			return true;
		}
	}

	/**
	 * Запустить сессию воспроизведения медиаданных.
	 * @param mediaSource Источник медиаданных.
	 * @param startPositionSupplier Позиция начала воспроизведения медиаданных. Менеджер воспроизведения гарантирует, что реальное время начала проигрывания будет корректным.
	 * @param playerView Представление прогресса воспроизведения.
	 * @return Идентификатор сессии воспроизведения.
	 * @throws StartPlayException Если не удалось запустить сесиию воспроизведения медиаданных.
	 */
	private int startPlaySessionInternal(MediaSource mediaSource,
										 StartPositionSupplier startPositionSupplier,
										 PlayerView playerView)
																		throws StartPlayException
	{
		int sessionId = sessionIdGen++;
		//Передаём логику дальше в классы-помощники
		new PlaySessionCreator(mediaSource, startPositionSupplier, playerView, playSessionListener).start();
		return sessionId;
	}
	
	/**
	 * Получить идентификатор последней сессии воспроизведения медиаданных, начатой успешно.
	 * 
	 * @return Идентификатор последней сессии воспроизведения медиаданных, начатой успешно, либо {@code null}, если ни одна сессия воспроизведения медиаданных ещё не была запущена успешно. 
	 */
	public Integer getLastSessionId()
	{
		return sessionIdGen == 0 ? null : sessionIdGen - 1;
	}
	
	/**
	 * Установка интервала обновления представления из {@link PlayerView} в ходе воспроизведения медиаданных.
	 * @param playProgressUpdateIntervalMillis Промежуток времени в мм.
	 * @see PlayerView#setProgress(int)
	 */
	public void setPlayProgressUpdateIntervalMillis(int playProgressUpdateIntervalMillis)
	{
		this.playProgressUpdateIntervalMillis = playProgressUpdateIntervalMillis;
	}
	
	/**
	 * Установка слушателя для сессии просмотра проигрывания медиаданных.
	 * @param playSessionListener Слушатель сей воспроизведения.
	 */
	public void setPlaySessionListener(PlaySessionListener playSessionListener)
	{
		this.playSessionListener = playSessionListener;
	}

	/**
	 * Начать новую сессию воспроизведения медиаданных, предоставляемых указанным источником данных. 
	 * Текущая сессия воспроизведения (вместе с текущим таймером, источником данных и представлением) будет остановлена.
	 * Если всё пройдёт удачно, то соответствующим образом настроенное представление, будет в нужном собственном состоянии воспроизведения. 
	 * Во время инициализации нового аудиопотока представление будет находиться в режиме ожидания, так что не требуется показывать выбранное значение стартовой позиции.
	 * @param mediaSource Источник данных, которые требуется воспроизвести.
	 * @param startPositionMillis Позиция на воспроизведения в мм в границах данных фрагмента
	 * @param playerView Представление прогресса воспроизведения.
	 * @return Идентификатор сессии воспроизведения.
	 * @throws StartPlayException Если не удалось запустить сесиию воспроизведения медиаданных.
	 * 
	 * @see #getLastSessionId()
	 */
	public int startPlaySession(MediaSource mediaSource, int startPositionMillis, PlayerView playerView)
																						throws StartPlayException
	{
		return startPlaySession(mediaSource, durationMillis -> startPositionMillis, playerView);
	}
	
	/**
	 * Начать новую сессию воспроизведения медиаданных, предоставляемых указанным источником данных. 
	 * Текущая сессия воспроизведения (вместе с текущим таймером, источником данных и представлением) будет остановлена.
	 * Если всё пройдёт удачно, то соответствующим образом настроенное представление, будет в нужном собственном состоянии воспроизведения. 
	 * Во время инициализации нового аудиопотока представление будет находиться в режиме ожидания, так что не требуется показывать выбранное значение стартовой позиции.
	 * @param mediaSource Источник данных, которые требуется воспроизвести.
	 * @param startPositionSupplier Позиция начала воспроизведения медиаданных. Менеджер воспроизведения гарантирует, что реальное время начала проигрывания будет корректным.
	 * @param playerView Представление прогресса воспроизведения.
	 * @return Идентификатор сессии воспроизведения.
	 * @throws StartPlayException Если не удалось запустить сесиию воспроизведения медиаданных.
	 * 
	 * @see #getLastSessionId()
	 */
	public int startPlaySession(MediaSource mediaSource,
								StartPositionSupplier startPositionSupplier,
								PlayerView playerView)
																	throws StartPlayException
	{
		stop();
		return startPlaySessionInternal(mediaSource, startPositionSupplier, playerView);
	}
	
	/**
	 * Остановить сессию воспроизведения медиаданных вместе с таймером, чекером и текущим проигрывателем.
	 * 
	 * @return {@code True}, если была попытка завершения проигрывания данных, иначе - {@code false}.
	 */
	public boolean stop()
	{
		return clearState();
	}
	
	/** Вспомогательный класс для настройки и инициализации проигрывателя медиаданных. */
	private final class PlaySessionCreator implements MediaPlayer.OnPreparedListener
													, MediaPlayer.OnErrorListener
													, MediaPlayer.OnCompletionListener
													, MediaPlayer.OnInfoListener
	{
		
		/** Текущая сессия воспроизведения медиаданных. */
		private PlaySessionCallback playSessionCallback;
		
		/** Состояние, начал ли уже процедуру запуска воспроизведения медиаданных. */
		private boolean isStarted = false;
		
		/** Источник для проигрывания медиаданных. */
		private final MediaSource mediaSource;
		
		
		private final StartPositionSupplier startPositionSupplier;
		
		/** Представление для взаимодействия с сессией воспроизведения. */
		private final PlayerView playerView;
		
		private final PlaySessionListener playSessionListener;

		PlaySessionCreator(MediaSource mediaSource,
						   StartPositionSupplier startPositionSupplier,
						   PlayerView playerView,
						   PlaySessionListener playSessionListener)
		{
			this.mediaSource = mediaSource;
			this.startPositionSupplier = startPositionSupplier;
			this.playerView = playerView;
			this.playSessionListener = playSessionListener;
		}

		private PlaySessionCallback createPlaySessionCallback(
							MediaPlayer mediaPlayer, int sessionDurationMillis, StartPlaySessionCallback startPlaySessionCallback)
		{
			return new PlaySessionCallback()
			{
				
				@Override
				int getDurationMillis()
				{
					return sessionDurationMillis;
				}
				
				@Override
				void pause()
				{
					if (mediaPlayer == currentMediaPlayer)
					{
						mediaPlayer.pause();
					}
				}
				
				@Override
				boolean startPlayFrom(int currentPositionMillis)
				{
					boolean isFinished = mediaPlayer != currentMediaPlayer;
					boolean result;
					if (isFinished)
					{
						result = false;
					}
					else
					{
						try
						{
							mediaPlayer.seekTo(currentPositionMillis);
							mediaPlayer.start();
							result = true;
						}
						catch (IllegalStateException e)
						{ // Воспроизведение медиаданных уже завершено
							isFinished = true;
							result = false;
							clearState();
						}
					}

					if (isFinished)
					{ // Проигрыватель сессии уже освобождён - запускаем новую сессию с этой позиции
						startPlaySessionCallback.startPlaySession(currentPositionMillis);
					}

					return result;
				}
			};
		}
		
		@Override
		public void onCompletion(MediaPlayer mediaPlayer)
		{
			if (mediaPlayer != currentMediaPlayer)
			{ // Сессия уже остановлена
					return;
			}
			
			if (playSessionCallback != null)
			{
				Runnable onSessionCompleteListener = playSessionCallback.getOnCompleteListener();
				if (onSessionCompleteListener != null)
				{
						onSessionCompleteListener.run();
				}
			}
			
			clearState();
			if (playSessionListener != null)
			{
				playSessionListener.onCompleted();
			}
		}
		
		@Override
		public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
		{
			if (mediaPlayer == currentMediaPlayer)
			{ // Сессия ещё активна
				clearState();
				if (playSessionListener != null)
				{
						playSessionListener.onError(
							new Exception(
								String.format(
										Locale.US
												, "Media player error occurred: what=%d, extra=%d"
												, what, extra)));
				}
			}

			return true;
		}
		
		@Override
		public boolean onInfo(MediaPlayer player, int what, int extra)
		{
			return false;
		}
		
		@Override
		public void onPrepared(MediaPlayer mediaPlayer)
		{
			if (mediaPlayer != Player.this.currentMediaPlayer)
			{ // Сессия уже остановлена или будет переинициализирована
					return;
			}
			
			//Отключаем готовящуюся сессию
			currentPreparingSession.close(false);
			currentPreparingSession = null;
			
			int durationMillis = mediaPlayer.getDuration();
			if (durationMillis == -1)
			{ // Продолжительность данных ещё не определена
					clearState();
					if (playSessionListener != null)
					{
						playSessionListener.onError(
							new Exception("Playing media with unknown duration is not supported"));
					}
					return;
			}

			// Подготовка данных к запуску сессии воспроизведения
			
			final MediaSource mediaSource = this.mediaSource;
			final PlayerView playerView = this.playerView;
			playSessionCallback = createPlaySessionCallback(mediaPlayer, durationMillis,
					startPosition ->
					{
							try
							{
								startPlaySessionInternal(mediaSource, dontCareDurationMillis -> startPosition, playerView);
							}
							catch (StartPlayException e)
							{
								if (playSessionListener != null)
								{
										playSessionListener.onError(e);
								}
							}
					}
			);
			
			if (playSessionListener != null)
			{
				playSessionListener.onStart(playSessionCallback.getDurationMillis());
				if (mediaPlayer != currentMediaPlayer)
				{ // Сессия из списка слушателей уже остановлена или будет переинициализирована
					return;
				}
			}

			// Начать сессию воспроизведения медиаданных.
			Player.this.currentPlaySession = 
				new PlaySession(
					playSessionCallback
							, startPositionSupplier
							, playerView
							, playProgressUpdateIntervalMillis);
			Player.this.currentPlaySession.start();
		}
		
		void start() throws StartPlayException
		{
			if (Player.this.currentMediaPlayer != null)
			{
				throw new IllegalStateException("Stop previous play session before start new");
			}
			if (this.isStarted)
			{
				throw new IllegalStateException("Already was started");
			}

			// Обозначаем состояние сессии
			this.isStarted = true;

			// Подготовка MediaPlayer
			Player.this.currentMediaPlayer = this.mediaSource.onStartNewSession();
			Player.this.currentMediaPlayer.setOnPreparedListener(this);
			Player.this.currentMediaPlayer.setOnCompletionListener(this);
			Player.this.currentMediaPlayer.setOnErrorListener(this);
			Player.this.currentMediaPlayer.setOnInfoListener(this);
			try
			{
				this.mediaSource.setDataSource(Player.this.currentMediaPlayer);
				Player.this.currentMediaPlayer.prepareAsync();
			}
			catch (Throwable e)
			{
				clearState();
				throw e;
			}

			Player.this.currentPreparingSession = new PreparingPlaySession(this.playerView);
			Player.this.currentPreparingSession.init();
		}
	}
}
