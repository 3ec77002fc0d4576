package ru.weldalix.chat.chatsdk.audioplayer.presentation;

import android.media.MediaPlayer;

/**
 * Источник медиаданных. 
 * Так как {@link MediaPlayer} не позволяет повторно установить источник после освобождения в состояниях {@link MediaPlayer#release() MediaPlayer.release} 
 * и {@link MediaPlayer#reset() MediaPlayer.reset}, то для повторного проигрывания используется двухэтапная процедура 
 * - получение нового экземпляра {@link #onStartNewSession() onStartNewSession} и установка источника {@link #setDataSource(MediaPlayer) setDataSource}. 
 */
public interface MediaSource
{
	/**
	 * Входит в новую сессию воспроизведения и предоставляет новый экземпляр проигрывателя медиаданных. 
	 *  
	 * @return Новый экземпляр проигрывателя медиаданных. 
	 * Он может быть освобождён через {@link MediaPlayer#release() MediaPlayer.release}. 
	 * @throws StartPlayException Ошибка при создании экземпляра проигрывателя. 
	 *  
	 * @see #setDataSource(MediaPlayer) 
	 */
	MediaPlayer onStartNewSession() throws StartPlayException;
	
	/**
	 * Привязать источник медиаданных к созданному в текущей сессии проигрывателю медиаданных 
	 * {@link #onStartNewSession() onStartNewSession}. 
	 * 
	 * @param sessionMediaPlayer Созданный в текущей сесии экземпляр проигрывателя медиаданных, 
	 * с которым требуется связать источник данных. 
	 * 
	 * @throws StartPlayException Ошибка при подключении источника медиаданных. 
	 * 
	 * @see #onStartNewSession()
	 */
	void setDataSource(MediaPlayer sessionMediaPlayer) throws StartPlayException;
	
}
