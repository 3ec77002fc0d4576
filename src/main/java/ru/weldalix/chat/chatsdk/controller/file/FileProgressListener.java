/*
 * Callback for a single ChatDownloadingFile's progress, finish and error. It is bound to that file
 * at construction, so removeSelf can detach itself.
 */
package ru.weldalix.chat.chatsdk.controller.file;

public abstract class FileProgressListener {
    private ChatDownloadingFile chatDownloadingFile;

    public FileProgressListener(ChatDownloadingFile chatDownloadingFile) {
        this.chatDownloadingFile = chatDownloadingFile;
    }

    public abstract void onFinish(ChatDownloadingFile chatDownloadingFile);

    public abstract void onError(ChatDownloadingFile chatDownloadingFile);

    public abstract void onProgress(ChatDownloadingFile chatDownloadingFile);

    /**
     * Clears the listener only if this instance is still the file's current one, so a newer
     * listener set by another screen stays attached.
     */
    public void removeSelf() {
        if (chatDownloadingFile.getProgressListener() == this) {
            chatDownloadingFile.setProgressListener(null);
        }
    }
}
