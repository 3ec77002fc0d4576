/*
 * Records microphone audio into a new AAC file through one reused MediaRecorder, with the
 * isRecording flag and recordFile shared by start, finish, cancel and the error callback. start
 * asks the storage for a directory and a fresh file name, configures and starts the recorder, and
 * only then sets the flag. finish stops and resets the recorder and returns a FileInfo for the
 * kept file; cancel stops, resets and deletes it. Both return early when nothing is recording, so
 * repeated calls do nothing.
 */
package ru.weldalix.chat.chatsdk.audiorecord;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

import ru.weldalix.chat.chatsdk.ui.FileInfo;

/**
 * Реализация рекордера по умолчанию. Ответственность: собственно запись аудио.
 */
public final class VoiceRecorderImpl implements VoiceRecorder {

	/** Расширение файла. */
	private static final String RECORD_FILE_EXT = ".aac";

	/** MIME-тип записи. */
	private static final String RECORD_MIME_TYPE = "audio/aac";

	/**
	 * Passed to the storage to locate the directory for new records.
	 */
	private final Context applicationContext;

	/** Слушатель событий рекордера. */
	private Listener listener;

	/** Текущий рекорд. */
	private File recordFile;

	/** Реализация рекордера. */
	private final MediaRecorder mediaRecorder = new MediaRecorder();

	/**
	 * Запущена ли запись.
	 */
	private boolean isRecording = false;

	/**
	 * Supplies the records directory and the base name of each new file.
	 */
	private final VoiceRecordsStorage voiceRecordsStorage;

	/** Создать рекордер голосовых сообщений. */
	public VoiceRecorderImpl(final Context applicationContext, final VoiceRecordsStorage voiceRecordsStorage) {
		this.applicationContext = applicationContext;
		this.voiceRecordsStorage = voiceRecordsStorage;
		mediaRecorder.setOnErrorListener(
				(mr, what, extra) -> {
					// A recorder error discards the running recording first, then the listener, if
					// set, receives the what and extra codes.
					cancel();
					if (listener != null) {
						final String errorMessage = String.format(
								Locale.US,
								"Error occurred while playing: what=%d, extra=%d",
								what,
								extra
						);
						listener.onErrorWhileRecording(errorMessage);
					}
				}
		);
	}

	/** Получить файл для записи. */
	private File getFileForNewRecord(final File recordsDir) throws Exception {
		final String recordFileName = voiceRecordsStorage.getNewRecordsFileName() + RECORD_FILE_EXT;
		final File newRecordFile = new File(recordsDir, recordFileName);
		// A leftover file with the same name is deleted; if that fails, start throws before the
		// recorder is configured.
		if (newRecordFile.exists()) {
			if (!newRecordFile.delete()) {
				throw new Exception("Failed to create record file");
			}
		}
		return newRecordFile;
	}

	/** Получить папку для записи. */
	private File getRecordsDir() throws Exception {
		final File newRecordsDir = voiceRecordsStorage.getNewRecordsDir(applicationContext);
		if (!newRecordsDir.exists()) {
			// mkdirs also creates missing parent directories.
			if (!newRecordsDir.mkdirs()) {
				throw new Exception("Failed to create records directory");
			}
		}
		return newRecordsDir;
	}

	/** Подготовить файл для записи. */
	private File prepareFileForNewRecord() throws Exception {
		return getFileForNewRecord(getRecordsDir());
	}

	@Override
	public void cancel() {
		if (!isRecording) {
			return;
		}
		isRecording = false;
		// stop can throw a RuntimeException, for example when no audio was captured; the file is
		// deleted anyway, so the error is dropped.
		try {
			mediaRecorder.stop();
		} catch (final RuntimeException ignore) {
			// если не удалось завершить запись, то она все равно будет отброшена
		}
		// reset returns the recorder to its initial state so the next start can configure the same
		// instance again.
		mediaRecorder.reset();
		recordFile.delete();
		recordFile = null;
	}

	@Override
	public FileInfo finish() {
		if (!isRecording) {
			return null;
		}
		isRecording = false;
		final File recordFile = this.recordFile;
		// Cleared before stop, so a throwing stop still leaves no file referenced.
		this.recordFile = null;
		RuntimeException exception = null;
		try {
			mediaRecorder.stop();
		} catch (final RuntimeException ex) {
			exception = ex;
		}
		mediaRecorder.reset();
		// On success the file stays on disk and the caller gets its Uri, name, byte length and
		// MIME type; otherwise the partial file is deleted and the stop exception is rethrown.
		if (exception == null) {
			return new FileInfo(
					Uri.fromFile(recordFile),
					recordFile.getName(),
					recordFile.length(),
					RECORD_MIME_TYPE
			);
		} else {
			recordFile.delete();
			throw exception;
		}
	}

	/** Запись запущена. */
	@Override
	public boolean isRecording() {
		return isRecording;
	}

	@Override
	public void setListener(final VoiceRecorder.Listener listener) {
		this.listener = listener;
	}

	@Override
	public void start() throws Exception {
		// A second start while recording keeps the current file.
		if (isRecording) {
			return;
		}
		recordFile = prepareFileForNewRecord();
		// Source, format, encoder, output file and prepare must be set in this order.
		try {
			// настраиваем рекордер
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
			mediaRecorder.prepare();
			// стартуем запись
			mediaRecorder.start();
		} catch (final Throwable ex) {
			// The flag is still false here, so later cancel or finish calls do nothing.
			recordFile.delete();
			recordFile = null;
			throw ex;
		}
		isRecording = true;
	}

}
