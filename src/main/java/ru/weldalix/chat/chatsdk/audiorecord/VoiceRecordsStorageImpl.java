package ru.weldalix.chat.chatsdk.audiorecord;

import android.content.Context;

import java.io.File;
import java.util.UUID;

import rx.functions.Actions;

import rx.schedulers.Schedulers;

import rx.Observable;

/** Реализация хранилища записей голосовых сообщений по умолчанию. */
public class VoiceRecordsStorageImpl implements VoiceRecordsStorage {

	/** Имя папки, в которой хранятся записи. */
	private static final String RECORDS_DIR_NAME = "records";

	/**
	 * Получить папку для записей голосовых сообщений.
	 * @return папка для хранения записей голосовых сообщений.
	 */
	@Override
	public File getNewRecordsDir(final Context context) {
		return new File(context.getFilesDir(), RECORDS_DIR_NAME);
	}

	/** Создать имя файла для новой записи голосового сообщения. */
	@Override
	public String getNewRecordsFileName() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Получить папку для скачивания голосовых сообщений.
	 * @return папка для хранения записей голосовых сообщений.
	 */
	@Override
	public File getRecordsDownloadDir(final Context context) {
		return new File(context.getCacheDir(), RECORDS_DIR_NAME);
	}

	/**
	 * Запустить фоновое удаление записей голосовых сообщений.
	 */
	@Override
	public void startBackgroundClear(final Context context) {
		final File recordsDir = getNewRecordsDir(context);
		if (!recordsDir.exists()) {
			// не нужно фоново что-то удалять
			return;
		}
		final String[] filesToRemove = recordsDir.list();
		if (filesToRemove == null) {
			return;
		}
		// стартуем фоновое удаление записей голосовых сообщений
		Observable.fromCallable(
				() -> {
					for (final String fileName : filesToRemove) {
						final File fileToRemove = new File(recordsDir, fileName);
						if (fileToRemove.isFile()) {
							//noinspection ResultOfMethodCallIgnored
							fileToRemove.delete();
						}
					}
					return null;
				}
		)
				.subscribeOn(Schedulers.io())
				.subscribe(Actions.empty(), Actions.empty());
	}
}
