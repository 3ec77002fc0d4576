package ru.weldalix.chat.chatsdk.audiorecord;

import android.content.Context;

import java.io.File;

/** Хранилище записей голосовых сообщений. */
public interface VoiceRecordsStorage {

	/**
	 * Получить папку для записей голосовых сообщений.
	 * @return папка для хранения записей голосовых сообщений.
	 */
	File getNewRecordsDir(Context context);

	/** Создать имя файла для новой записи голосового сообщения. */
	String getNewRecordsFileName();

	/**
	 * Получить папку для скачивания голосовых сообщений.
	 * @return папка для хранения записей голосовых сообщений.
	 */
	File getRecordsDownloadDir(Context context);

	/**
	 * Запустить фоновое удаление записей голосовых сообщений.
	 */
	void startBackgroundClear(Context context);

}
