/*
 * Holds, in final fields, a recorded voice file, its duration in milliseconds and the play manager
 * that plays it outside any list.
 */
package ru.weldalix.chat.chatsdk.fragment;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayOutOfListManager;
import ru.weldalix.chat.chatsdk.ui.FileInfo;

final class AttachedRecord {
    final FileInfo file;
    final int durationMillis;
    final PlayOutOfListManager playManager;

    AttachedRecord(FileInfo file, int durationMillis, PlayOutOfListManager playManager) {
        this.file = file;
        this.playManager = playManager;
        this.durationMillis = durationMillis;
    }
}
