/*
 * Mutable progress record for one attachment download, shared between FileController's worker
 * thread and whoever holds the returned object. Loaded bytes start at 0 and size at 1 until
 * downloadInternal sets the real length. The downloaded and error flags and the local path are
 * filled in as the download ends. Only the listener accessors are synchronized; the other fields
 * are plain reads and writes.
 */
package ru.weldalix.chat.chatsdk.controller.file;

import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;

public class ChatDownloadingFile {
    private final ChatFile chatFile;
    private final String url;
    private long loaded = 0;
    /**
     * Starts at 1 rather than 0 and is replaced by the attachment's length once the download task
     * begins.
     */
    private long size = 1;
    private String localPath;
    private boolean isDownloaded = false;
    private boolean isError = false;
    private FileProgressListener progressListener;

    public ChatDownloadingFile(ChatFile chatFile, String url) {
        this.chatFile = chatFile;
        this.url = url;
    }


    public ChatFile getChatFile() {
        return chatFile;
    }

    public long getLoaded() {
        return loaded;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Synchronized with the setter, so each event fetch sees the latest listener swapped in by
     * another thread.
     */
    public synchronized FileProgressListener getProgressListener() {
        return progressListener;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isError() {
        return isError;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setLoaded(long loaded) {
        this.loaded = loaded;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public synchronized void setProgressListener(FileProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
