/*
 * Holds an audio record row in the conversation. The playlist item holder base receives the row
 * and the player view. The timestamp and status icon are passed in by the caller rather than
 * looked up, then exposed through getters, and both are final and marked non-null.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemViewHolder;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;

public final class RecordHolder extends PlayListItemViewHolder {

    @NonNull
    private final TextView messageTimestamp;
    @NonNull
    private final ImageView statusImageView;

    /**
     * Конструктор
     *
     * @param itemView   представление для презентации дорожки
     * @param playerView представление для презентации управления плеером
     */
    public RecordHolder(
            @NonNull View itemView,
            @NonNull PlayerView playerView,
            @NonNull TextView messageTimestamp,
            @NonNull ImageView statusImageView
    ) {
        super(itemView, playerView);
        this.messageTimestamp = messageTimestamp;
        this.statusImageView = statusImageView;
    }

    @NonNull
    public TextView getMessageTimestamp() {
        return messageTimestamp;
    }

    @NonNull
    public ImageView getStatusImageView() {
        return statusImageView;
    }
}
