/*
 * Opens the stream FileController.download copies a response body into.
 */
package ru.weldalix.chat.chatsdk.controller.file;

import java.io.OutputStream;

public interface DownloadSink {
    OutputStream open() throws Exception;
}
