/*
 * Turns chat dialog events into broadcast intents that are scoped to the host app's package.
 * handleEvents reads the creation time of the last event it sent from shared preferences and skips
 * anything not newer. It wraps each remaining message event in an ExtraChatMessage extra.
 * Rate-request and resolve events get an ExtraChatConversation extra instead. After sending, it
 * saves the creation time of the last event it sent. handleStartDialog sends a single started
 * broadcast that carries only the conversation id.
 */
package ru.weldalix.chat.chatsdk.controller.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.controller.ChatController;
import ru.weldalix.chat.chatsdk.controller.broadcast.data.ExtraChatConversation;
import ru.weldalix.chat.chatsdk.controller.broadcast.data.ExtraChatMessage;

public class BroadcastManager {
    private ChatController chatController;
    private Context context;

    public BroadcastManager(ChatController chatController, Context mContext) {
        this.chatController = chatController;
        context = mContext;
    }

    /**
     * Builds the action as "<package>.action.<resource string>". Only receivers holding
     * "<package>.permission.CHAT_BROADCAST" get it, so the same library code yields distinct
     * actions for each host app.
     */
    private void sendIntent(Intent intent, int intentActionResource) {
        String permission = context.getPackageName() + ".permission.CHAT_BROADCAST";
        String action = context.getPackageName() + ".action." + context.getString(intentActionResource);
        intent.setAction(action);
        context.sendBroadcast(intent, permission);
    }

    public void handleEvents(List<ChatDialogEvent> events) {
        long lastEventTimestamp;
        SharedPreferences sp = context.getSharedPreferences(
                context.getString(R.string.nchat_sp_broadcast_file),
                0
        );

        // The default of -1 means nothing has been sent yet, so every event with a non-negative
        // creation time passes the filter below.
        lastEventTimestamp = sp.getLong(
                context.getString(R.string.nchat_sp_last_send_event_timestamp_key),
                -1
        );
        Long newLastEventTimestamp = null;

        for (ChatDialogEvent event : events) {
            // Drops events at or before the stored time. With 1000 stored, events at 1000 and 1200
            // send only the one at 1200, so a new event sharing the stored millisecond is also
            // skipped.
            if (event.getCreationTimestamp().getTime() <= lastEventTimestamp) continue;

            Intent intent = new Intent();
            int intentActionResource = 0;

            if (event.getType().isMessageEventType()) {
                ExtraChatMessage message = new ExtraChatMessage(event);
                intent.putExtra(context.getString(R.string.nchat_intent_extra_message), message);
                intentActionResource = R.string.nchat_intent_chat_new_message;
            } else {
                // Any other non-message type hits continue, so nothing is sent and
                // newLastEventTimestamp is not advanced for it.
                switch (event.getType()) {
                    case RATE_REQUEST:
                        intentActionResource = R.string.nchat_intent_chat_rate_request;
                        break;
                    case RESOLVE:
                        intentActionResource = R.string.nchat_intent_chat_finished;
                        break;
                    default:
                        continue;
                }

                // Account id comes from the event, but the robot flag and message count are read
                // from the controller's state at the moment of the call. The long count is
                // narrowed to int.
                ExtraChatConversation conversation =
                        new ExtraChatConversation(
                                event.getConversationId(),
                                event.getAccountId(),
                                chatController.isRobot(),
                                (int) chatController.getTextMessageCount());

                intent.putExtra(context.getString(R.string.nchat_intent_extra_conversation), conversation);
            }

            // Overwritten on every sent event, so the value saved is that of the last event sent
            // in list order, not necessarily the largest.
            newLastEventTimestamp = event.getCreationTimestamp().getTime();
            sendIntent(intent, intentActionResource);
        }

        // Preferences are written only when at least one broadcast went out. apply() writes
        // asynchronously.
        if (newLastEventTimestamp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(context.getString(R.string.nchat_sp_last_send_event_timestamp_key), newLastEventTimestamp);
            editor.apply();
        }
    }

    /**
     * Uses the id-only extra, so receivers see a null account and robot flag and a count of 0.
     */
    public void handleStartDialog(long conversationId) {
        Intent intent = new Intent();
        ExtraChatConversation conversation = new ExtraChatConversation(conversationId);

        intent.putExtra(context.getString(R.string.nchat_intent_extra_conversation), conversation);

        sendIntent(intent, R.string.nchat_intent_chat_started);
    }
}
