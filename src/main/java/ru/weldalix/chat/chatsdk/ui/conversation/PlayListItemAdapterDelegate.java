/*
 * Builds and fills list rows for recorded audio messages. onCreateViewHolder inflates the record
 * layout and wires its button flipper, seek bar and play-time text into a PlayerViewDefault, then
 * wraps it all in a RecordHolder. onBindViewHolder hands the playlist item to that holder and
 * fills the status icon and timestamp from the ChatRecord, using two binders held by each
 * delegate. onViewRecycled unbinds the holder so the row can be reused.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItem;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerViewDefault;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatEventStatusBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageTimestampBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.RecordHolder;

public final class PlayListItemAdapterDelegate {

    private final ChatEventStatusBinder statusBinder = new ChatEventStatusBinder();
    private final ChatMessageTimestampBinder messageTimestampBinder = new ChatMessageTimestampBinder();

    public void onBindViewHolder(ChatRecord record, PlayListItem item, RecordHolder holder) {
        // The holder receives the playlist item, while the status icon and timestamp below are
        // taken from the record.
        holder.bind(item);
        statusBinder.bind(record, holder.getStatusImageView());
        // The timestamp view's own context is used, so no Activity is needed; with this overload
        // today's messages show only the time, older ones a relative date.
        messageTimestampBinder.bind(holder.getMessageTimestamp().getContext(), record, holder.getMessageTimestamp());
    }

    public RecordHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.nchat_item_chat_record, parent, false);
        ViewFlipper controlButtonsContainer = view.findViewById(R.id.control_buttons_container);
        TextView playTime = view.findViewById(R.id.play_time);
        SeekBar playProgress = view.findViewById(R.id.play_progress);
        TextView messageTimestamp = view.findViewById(R.id.message_timestamp);
        ImageView messageStatus = view.findViewById(R.id.message_status);
        PlayerViewDefault playerViewDefault = new PlayerViewDefault(controlButtonsContainer, playProgress, playTime);
        return new RecordHolder(view, playerViewDefault, messageTimestamp, messageStatus);
    }

    /**
     * Pairs with onBindViewHolder: a bound holder is unbound here before the row is reused.
     */
    public void onViewRecycled(RecordHolder holder) {
        holder.unbind();
    }
}
