/*
 * Finds or downloads the audio content of one chat voice record and hands it to a callback as a
 * media source. A play press first looks for the file locally: the record's file URI, then the
 * download directory, then the new-records directory. If nothing is found, it downloads into a
 * temporary file on an I/O thread, renames it into the download directory and reports back on the
 * main thread. The loading, error and recordContent fields keep the last outcome, so a callback
 * set later is told it at once.
 */
package ru.weldalix.chat.chatsdk.ui.presentation.audioplayer.list;

import android.content.Context;
import android.net.Uri;

import rx.android.schedulers.AndroidSchedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.weldalix.chat.chatsdk.audioplayer.MediaSourceFactory;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemRecordLoader;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordsStorage;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.controller.file.DownloadSink;
import ru.weldalix.chat.chatsdk.controller.file.FileController;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;

import rx.Observable;

public final class PlayListItemRecordLoaderImpl implements PlayListItemRecordLoader
{
	private final static String FILE_URI_SCHEME = "file";

	private final static String TEMP_FILE_EXTENSION = "tmp";
	private final FileController fileController;
	private final Context applicationContext;
	private final ChatRecord chatRecord;
	/**
	 * May be null. Every notification checks it first, so results reached without a callback are
	 * only kept in the state fields.
	 */
	private PlayListItemRecordLoader.Callback callback;
	private Uri recordContent;
	private Exception error;
	// Признак того, что идет загрузка контента записи с сервера.
	private boolean loading = false;
	private final VoiceRecordsStorage voiceRecordsStorage;
	private final MediaSourceFactory mediaSourceFactory;

	public PlayListItemRecordLoaderImpl(
			Context applicationContext, VoiceRecordsStorage voiceRecordsStorage, FileController fileController, MediaSourceFactory mediaSourceFactory,
			ChatRecord chatRecord)
	{
		this.applicationContext = applicationContext;
		this.fileController = fileController;
		this.voiceRecordsStorage = voiceRecordsStorage;
		this.mediaSourceFactory = mediaSourceFactory;
		this.chatRecord = chatRecord;
	}

	private static File asFile(final Uri uri)
	{
		return new File(uri.getPath());
	}

	/**
	 * Compares canonical paths, so a name with ".." or a symlink that resolves outside dir is
	 * rejected. The separator is appended so that "/a/recs2/x" does not pass for dir "/a/recs". An
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(final File dir, final File file)
	{
		try
		{
			final String dirPath = dir.getCanonicalPath();
			final String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		} catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Проверяет наличие контента записи в локальном хранилище.
	 * @return файл контента записи или null, если файла нет/невозможно обнаружить.
	 */
	private File checkRecordFileExistsLocally()
	{
		final Uri sourceUri = chatRecord.getSourceUri();
		// Запись, полученная в локальном хранилище сохраняется в источнике аудио контента:
		if (sourceUri != null && isFile(sourceUri))
		{
			File recordFile = asFile(sourceUri);
			if (recordFile.exists())
			{
				return recordFile;
			}
		}

		final ChatFile sourceFile = chatRecord.getSourceFile();
		if (sourceFile != null && sourceFile.getFilename() != null)
		{
			// проверяем директорию загрузки записей
			File recordFile = new File(getRecordsDownloadDir(), sourceFile.getFilename());
			// The file name comes from the record, so it is checked for containment before it is
			// used. This stops a name holding path parts from pointing at a file outside the
			// directory.
			if (isInsideDir(getRecordsDownloadDir(), recordFile) && recordFile.exists())
			{
				return recordFile;
			}

			//проверяем директорию новых записей, если она отличается
			if (!getNewRecordsDir().equals(getRecordsDownloadDir()))
			{
				recordFile = new File(getNewRecordsDir(), sourceFile.getFilename());
				if (isInsideDir(getNewRecordsDir(), recordFile) && recordFile.exists())
				{
					return recordFile;
				}
			}
		}

		return null;
	}

	private File getNewRecordsDir()
	{
		return voiceRecordsStorage.getNewRecordsDir(applicationContext);
	}

	private File getRecordsDownloadDir()
	{
		return voiceRecordsStorage.getRecordsDownloadDir(applicationContext);
	}

	private static boolean isFile(final Uri uri)
	{
		return FILE_URI_SCHEME.equals(uri.getScheme());
	}

	/**
	 * Ошибка загрузки контента записи. */
	 private void onError(final Exception error)
	{
		this.loading = false;
		this.error = error;
		this.recordContent = null;
		// Reads the field once, so the null check and the call use the same callback object.
		final PlayListItemRecordLoader.Callback callback = this.callback;
		if (callback != null)
		{
			callback.onError(error);
		}
	}

	/**
	 * Успешная загрузка записи. */
	private void onSuccessfullyLoaded(final File content)
	{
		loading = false;
		error = null;
		recordContent = Uri.fromFile(content);
		final Callback callback = this.callback;
		if (callback != null)
		{
			// A new media source is created from the URI on every delivery. setCallback does the
			// same.
			callback.onSuccess(mediaSourceFactory.create(recordContent));
		}
	}

	private static String replaceExtension(final String fileName, final String extension)
	{
		// For example, "voice.ogg" gives "voice.tmp", "a.b.ogg" gives "a.b.tmp" (only the last dot
		// counts), and "voice" gives "voice.tmp".
		final int i = fileName.lastIndexOf('.');
		if (i == -1)
		{
			return fileName + "." + extension;
		}
		else
		{
			return fileName.substring(0, i + 1) + extension;
		}
	}

	private Observable<File> startLoad(final String url, final String fileName)
	{
		// The body runs when subscribed, which is on the I/O scheduler. Any exception it throws
		// reaches the subscriber's error handler.
		return Observable.fromCallable(() -> {
			final File newFile = new File(getRecordsDownloadDir(), fileName);
			if (!isInsideDir(getRecordsDownloadDir(), newFile))
			{
				throw new Exception("Invalid record file name");
			}
			final String tempFileName = replaceExtension(fileName, TEMP_FILE_EXTENSION);
			// The download is written under the temporary name and gets the real name only after a
			// successful rename. This keeps an interrupted download from being taken for the
			// record by the local lookup.
			final RecordDownloadSink downloadSink = new RecordDownloadSink(getRecordsDownloadDir(), tempFileName);
			File resultFile;
			try
			{
				fileController.download(url, downloadSink);
			} catch (Throwable ex)
			{
				// resultFile is set only once the sink was opened. A failure before open leaves
				// nothing to delete.
				if (downloadSink.resultFile != null)
				{
					downloadSink.resultFile.delete();
				}

				throw ex;
			}

			resultFile = downloadSink.resultFile;
			// renameTo reports failure by returning false, not by throwing, so the result has to
			// be checked here.
			if (!resultFile.renameTo(newFile))
			{
				throw new Exception("Failed to rename temp file");
			}
			return newFile;
		});
	}

	/**
	 * A local file wins over downloading. With no source file there is nothing to fetch, so the
	 * loader reports an error and returns false.
	 */
	private boolean startLoadIfRequired()
	{
		final File localFile = checkRecordFileExistsLocally();
		if (localFile != null)
		{
			onSuccessfullyLoaded(localFile);
			return true;
		}

		// В противном случае начинаем загрузку:
		final ChatFile sourceFile = chatRecord.getSourceFile();
		if (sourceFile != null)
		{
			return startLoadIfRequired(sourceFile);
		}
		else
		{
			onError(new IllegalStateException("Can't load - chat file absent"));
			return false;
		}
	}

	private boolean startLoadIfRequired(final ChatFile chatFile)
	{
		final String url = chatFile.getURL(fileController.getConfig(), chatRecord.getConversationId());
		final String fileName = chatRecord.getSourceFile().getFilename();
		if (fileName == null)
		{
			onError(new Exception("Record file name absent"));
			return false;
		}
		// State is set before subscribing. A callback set during the download then gets
		// onStartLoad, and onPlayFired ignores further presses until onSuccessfullyLoaded or
		// onError clears loading.
		loading = true;
		error = null;
		recordContent = null;
		if (callback != null)
		{
			callback.onStartLoad();
		}
		startLoad(url, fileName)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onSuccessfullyLoaded, thr -> {
					// Errors are rethrown instead of being shown as a load failure. Every other
					// throwable is passed to onError as an Exception.
					if (thr instanceof Error)
					{
						throw (Error) thr;
					}
					onError((Exception) thr);
				});
		return true;
	}

	@Override
	public int getDurationMillis()
	{
		return chatRecord.getDurationMillis();
	}

	/**
	 * При нажатии кнопки плей начинает подгружаться или проверяется наличие контента записи в локальном хранилище.
	 * Если ранее полученный файл больше не существует, контент загружается заново.
	 *
	 * @return {@code true}, если контент найден локально или начата его загрузка, иначе {@code false}. */
	@Override
	public boolean onPlayFired()
	{
		if (loading)
		{
			return false;
		}
		boolean isError = recordContent == null;
		if (!isError && isFile(recordContent) && !asFile(recordContent).exists())
		{
			isError = true;
		}
		if (isError)
		{
			return startLoadIfRequired();
		}
		else
		{
			// Content is already available and still exists, so nothing is started.
			return false;
		}
	}

	/**
	 * При первом присоединении вьюхи к вьюхолдеру ничего не происходит.*/
	@Override
	public void onViewFirstTimeBound()
	{
	}

	/**
	 * Устанавливается коллбек для текущего лоадера. */
	@Override
	public void setCallback(final Callback callback)
	{
		// Replays the current state to the new callback: content first, then error, then an
		// ongoing load. When there is no state yet, nothing is called.
		this.callback = callback;
		if (callback != null)
		{
			if (recordContent != null)
			{
				callback.onSuccess(mediaSourceFactory.create(recordContent));
			}
			else if (error != null)
			{
				callback.onError(error);
			}
			else if (loading)
			{
				callback.onStartLoad();
			}
		}
	}

	/**
	 * Given to FileController so the download is written into the records download directory. It
	 * records the created file in resultFile so that startLoad can delete it on failure or rename
	 * it on success.
	 */
	private static final class RecordDownloadSink implements DownloadSink
	{

		private final File recordsDownloadDir;

		private final String fileName;

		File resultFile;

		public RecordDownloadSink(final File recordsDownloadDir, final String fileName)
		{
			this.recordsDownloadDir = recordsDownloadDir;
			this.fileName = fileName;
		}

		private File createFile() throws Exception
		{
			final File recordsDownloadDir = getRecordsDownloadDir();
			if (!recordsDownloadDir.exists())
			{
				if (!recordsDownloadDir.mkdirs())
				{
					throw new Exception("Failed to create records download directory");
				}
			}
			final File file = new File(recordsDownloadDir, fileName);
			if (!isInsideDir(recordsDownloadDir, file))
			{
				throw new Exception("Invalid record download file name");
			}
			// A temporary file left by an earlier attempt is removed first, so each download
			// starts from an empty file.
			if (file.exists())
			{
				if (!file.delete())
				{
					throw new Exception("Failed to create record download file");
				}
			}
			return file;
		}

		private File getRecordsDownloadDir() throws Exception
		{
			if (!recordsDownloadDir.exists())
			{
				if (!recordsDownloadDir.mkdirs())
				{
					throw new Exception("Failed to create records directory");
				}
			}
			return recordsDownloadDir;
		}

		@Override
		public OutputStream open() throws Exception
		{
			// resultFile is set before the stream is opened, so a later failure still leaves the
			// caller a file to delete.
			resultFile = createFile();
			return new BufferedOutputStream(new FileOutputStream(resultFile));
		}

	}
}
