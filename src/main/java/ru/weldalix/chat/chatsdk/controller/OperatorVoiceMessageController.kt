/*
 * Plays operator voice messages one at a time, in the order they were added. Each id becomes a
 * ChatFile, is downloaded through the file controller, and its download handle is appended to a
 * FIFO queue. Playback always takes the queue head once it is downloaded, using a fresh
 * MediaPlayer per file. Completion or a failure drops the head, deletes its local file and tries
 * the next head. Download callbacks restart playback only while no player exists, so at most one
 * player runs.
 */
package ru.weldalix.chat.chatsdk.controller

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile
import ru.weldalix.chat.chatsdk.controller.file.ChatDownloadingFile
import ru.weldalix.chat.chatsdk.controller.file.FileController
import ru.weldalix.chat.chatsdk.controller.file.FileProgressListener

/**
 * Обеспечивает проигрывание ГС сообщений через MediaPlayer
 */
class OperatorVoiceMessageController(private val context: Context, private val chatController: ChatController) {

    companion object {
        private val TAG: String = OperatorVoiceMessageController::class.java.simpleName
    }

    private val fileController = chatController.getFileController()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The head is the message playing now or the next one to play; it stays queued while playing
     * and is removed only on completion or failure.
     */
    private val downloadingMessagesQueue = ArrayDeque<ChatDownloadingFile>()

    /**
     * Добавляет идентификатор ГС в очередь на проигрывание
     * и (если объект MediaPlayer не создан) запускает проигрывание
     * Сначала загружаем и потом играем файл локальный файл
     */
    fun addVoiceMessageId(voiceMessageId: String) {
        // voiceMessageId must parse as a Long, because createChatFile calls toLong; otherwise
        // NumberFormatException is thrown before anything is queued.
        downloadFile(createChatFile(voiceMessageId))
    }

    fun stopPlayback() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            releaseMediaPlayer()
        }

        // The playing head is still in the queue, so its file is deleted along with every pending
        // download's file.
        if(downloadingMessagesQueue.isNotEmpty()) {
            for(file in downloadingMessagesQueue)
                deletePlayedFile(file.localPath)
            downloadingMessagesQueue.clear()
        }
    }

    private val onCompletionListener = MediaPlayer.OnCompletionListener { mediaPlayer ->
        releaseMediaPlayer()
        // The player is released before the head is removed, so playNextMessage either starts the
        // next file or waits for that file's onFinish.
        downloadingMessagesQueue.pollFirst()?.let { deletePlayedFile(it.localPath)}
        playNextMessage()
    }

    /**
     * Обертка для загрузки файла
     * Загружаемый файл помещается в очередь на проигрывание
     */
    private fun downloadFile(chatFile: ChatFile) {
        val downloadingFile = fileController
            .downloadFile(chatFile, chatController.getConversationId())
        // The handle is queued before the listener is attached, so onFinish can compare it with
        // the head.
        downloadingMessagesQueue.addLast(downloadingFile)
        downloadingFile.setProgressListener(object : FileProgressListener(downloadingFile) {
            override fun onProgress(downloadingFile: ChatDownloadingFile) {}
            override fun onFinish(downloadingFile: ChatDownloadingFile) {
                // Если первая ГС на проигрывании было загружена сразу после добавления,
                // то сразу же запускаем проигрывание
                if (mediaPlayer == null && downloadingMessagesQueue.peekFirst() == downloadingFile) {
                    playNextMessage()
                }
            }
            override fun onError(downloadingFile: ChatDownloadingFile) {
                // The failed file is removed wherever it sits; if it was the head, the new head is
                // tried at once when idle.
                downloadingMessagesQueue.remove(downloadingFile)
                downloadingFile.localPath?.let { deletePlayedFile(it) }
                if (mediaPlayer == null) {
                    playNextMessage()
                }
            }
        })
    }

    private fun playNextMessage() {

        // Если в очереди на проигрывание нет сообщений или первое ещё не загружено - ничего не делаем
        if (downloadingMessagesQueue.isEmpty() || !downloadingMessagesQueue.peekFirst().isDownloaded) {
            return
        }

        playFileByUri(
            Uri.parse(
                downloadingMessagesQueue.peekFirst().localPath
            )
        )
    }

    private fun playFileByUri(uri: Uri) {
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(context, uri)
                setOnPreparedListener { mediaPlayer: MediaPlayer -> mediaPlayer.start() }
                setOnCompletionListener(onCompletionListener)
                // prepareAsync returns at once, and start runs in the prepared listener above.
                prepareAsync() //Воспроизведение начнется по завершению
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message)
            releaseMediaPlayer()
            downloadingMessagesQueue.pollFirst()?.let { deletePlayedFile(it.localPath) }
            playNextMessage()
        }
    }

    private fun createChatFile(voiceMessageId: String): ChatFile {
        val chatFile = ChatFile()
        chatFile.filename = voiceMessageId
        chatFile.id = voiceMessageId.toLong()
        chatFile.length = 0
        chatFile.md5 = ""
        chatFile.mimeType = "audio/wav"
        return chatFile
    }

    /**
     * Удаляет файл
     */
    private fun deletePlayedFile(fileUri: String) {
        File(fileUri).delete()
    }

    /**
     * Освобождает ресурсы MediaPlayer
     */
    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        // Nulling marks the controller as idle, which is the mediaPlayer == null check that the
        // download callbacks rely on.
        mediaPlayer = null
    }
}
