/*
 * Builds one playlist-item loader per chat record. The application context, voice-record storage,
 * file controller and media source factory are given once to the constructor and passed unchanged
 * to every loader, so a caller only has to supply the record when a list item needs a loader.
 */
package ru.weldalix.chat.chatsdk.ui.presentation.audioplayer.list;

import android.content.Context;

import ru.weldalix.chat.chatsdk.audioplayer.MediaSourceFactory;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemRecordLoader;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordsStorage;
import ru.weldalix.chat.chatsdk.controller.file.FileController;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;

/**
 * Фабрика для создания подгрузчика записей.
 */
public final class PlayListItemRecordLoaderFactory
{

	private final Context applicationContext;
	private final VoiceRecordsStorage voiceRecordsStorage;
	private final FileController fileController;
	private final MediaSourceFactory mediaSourceFactory;

	public PlayListItemRecordLoaderFactory(
			final Context applicationContext, final VoiceRecordsStorage voiceRecordsStorage,
			final FileController fileController, MediaSourceFactory mediaSourceFactory)
	{
		this.applicationContext = applicationContext;
		this.fileController = fileController;
		this.voiceRecordsStorage = voiceRecordsStorage;
		this.mediaSourceFactory = mediaSourceFactory;
	}

	/**
	 * Создает и возвращает {@link PlayListItemRecordLoader} для указанной записи.
	 * @param chatRecord запись чата. Не null
	 * @return {@link PlayListItemRecordLoader}
	 */
	public PlayListItemRecordLoader createLoader(final ChatRecord chatRecord)
	{
		// Each call returns a new loader with its own loading, error and content state. Two
		// loaders made for the same record share only these collaborators and do not see each
		// other's downloads.
		return new PlayListItemRecordLoaderImpl(applicationContext, voiceRecordsStorage, fileController, mediaSourceFactory, chatRecord);
	}

}
