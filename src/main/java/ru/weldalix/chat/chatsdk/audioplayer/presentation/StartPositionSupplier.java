package ru.weldalix.chat.chatsdk.audioplayer.presentation;

/** Предоставить точку начала воспроизведения медиаданных в миллисекундах относительно их начала. */
public interface StartPositionSupplier
{
	
	/**
	 * 
	 * @param payDataDurationMillis Продолжительность воспроизведения медиаданных в мм.
	 * @return Позиция начала воспроизведения медиаданных в мм в границах данных фрагмента.
	 */
	int getStartPosition(int payDataDurationMillis);
	
}
