/*
 * Lets the host take over opening a downloaded file instead of the default view intent.
 */
package ru.weldalix.chat.chatsdk.controller.file;

import java.io.File;

public interface FileOpenListener {
    void onFileOpen(File file);
}
