package ru.weldalix.chat.chatsdk.audioplayer.presentation;

/** Обратный вызов для управления проигрыванием медиаданных. */
abstract class PlaySessionCallback
{
	
	/** Обратный вызов на событие завершения воспроизведения аудиофайла. */
	private Runnable onCompleteListener;
	
	abstract int getDurationMillis();

	final Runnable getOnCompleteListener()
	{
		return onCompleteListener;
	}
	
	/**
	 * Постановка текущего воспроизведения на паузу.
	 */
	abstract void pause();

	/**
	 * Начинает новую сессию проигрывания медиаданных с указанным сдвигом относительно начала.
	 * @param currentPositionMillis Сдвиг начального воспроизведения.
	 * @return {@code True}, если сессия удачно начала работу, иначе - {@code false}.
	 * 
	 * @see #pause()
	 */
	abstract boolean startPlayFrom(int currentPositionMillis);

	final void setOnCompleteListener(Runnable onCompleteListener)
	{
		this.onCompleteListener = onCompleteListener;
	}

}
