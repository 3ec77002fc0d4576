/*
 * Mirrors upload progress on a FileUploadView. Each update shows the bar with the new value, while
 * an error or a finish hides it and resets it to zero, so the next upload starts from an empty
 * bar.
 */
package ru.weldalix.chat.chatsdk.fragment.chathelpers;

import ru.weldalix.chat.chatsdk.chatapi.dto.request.UploadCallback;
import ru.weldalix.chat.chatsdk.ui.FileUploadView;

/**
 * Отслеживает загрузку файла
 */
public class FileUploadListener implements UploadCallback {

    private FileUploadView fileUploadView;

    public FileUploadListener(FileUploadView fileUploadView) {
        this.fileUploadView = fileUploadView;
    }

    @Override
    public void onError() {
        fileUploadView.setProgressVisible(false);
        fileUploadView.setProgress(0);
    }

    @Override
    public void onFinish() {
        fileUploadView.setProgressVisible(false);
        fileUploadView.setProgress(0);
    }

    @Override
    public void onProgressUpdate(int progress) {
        fileUploadView.setProgressVisible(true);
        fileUploadView.setProgress(progress);
    }
}
