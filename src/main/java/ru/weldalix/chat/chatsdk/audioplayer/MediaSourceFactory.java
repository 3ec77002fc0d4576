/*
 * Turns an Android URI into a MediaSource whose two steps run once per playback session:
 * onStartNewSession builds a fresh MediaPlayer marked as speech, then setDataSource binds the URI
 * to it, wrapping I/O and permission failures in StartPlayException.
 */
package ru.weldalix.chat.chatsdk.audioplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.MediaSource;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.StartPlayException;

/** Фабрика для создания экземпляров источников медиаданных, предоставляемых через Android URI */
public final class MediaSourceFactory
{
	private final Context applicationContext;

	public MediaSourceFactory(Context context)
	{
		// Only the application context is kept, so no short-lived context such as an activity is
		// held.
		this.applicationContext = context.getApplicationContext();
	}

	public MediaSource create(Uri uri)
	{
		return new MediaSource()
		{
			@Override
			public MediaPlayer onStartNewSession()
			{
				MediaPlayer mediaPlayer = new MediaPlayer();
				
				// AudioAttributes exist only from API 21; older devices keep the player defaults.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
							.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
							.build());
				}
				
				return mediaPlayer;
			}
			
			@Override
			public void setDataSource(MediaPlayer mediaPlayer) throws StartPlayException
			{
				try
				{
					mediaPlayer.setDataSource(applicationContext, uri);
				}
				catch(IOException | SecurityException e)
				{
					throw new StartPlayException(e);
				}
			}
		};
	}

}
