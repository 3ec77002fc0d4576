/*
 * Receives chat broadcasts and only writes a debug log for each, picking the extra to read by the
 * intent action: a conversation for chat start, finish and rating request, or a message for a new
 * message. All logs go through Timber under the "ChatReceiver" tag, and any other action is
 * ignored.
 */
package md.esempla.mtc.core

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber
import ru.weldalix.chat.chatsdk.controller.broadcast.data.ExtraChatConversation
import ru.weldalix.chat.chatsdk.controller.broadcast.data.ExtraChatMessage

/**
 * Ресивер для обработки broadcast-сообщений по чатам.
 */
class ChatReceiver : BroadcastReceiver() {

    @SuppressLint("BinaryOperationInTimber")
    override fun onReceive(context: Context, intent: Intent) {
        // An intent with no action is dropped before the when, so only non-null action strings are
        // matched.
        val action = intent.action ?: return

        when (action) {
            "md.esempla.mtc.action.CHAT_STARTED" -> {
                // If the extra is missing, conversation is null and the log shows "null" in place
                // of the id; the same holds for the two branches below.
                val conversation = intent.getParcelableExtra<ExtraChatConversation>("EXTRA_CONVERSATION")
                Timber.tag("ChatReceiver").d("Начат новый чат [${conversation?.id}]")
            }

            "md.esempla.mtc.action.CHAT_FINISHED" -> {
                val conversation = intent.getParcelableExtra<ExtraChatConversation>("EXTRA_CONVERSATION")
                Timber.tag("ChatReceiver").d("Чат [${conversation?.id}] завершен")
            }

            "md.esempla.mtc.action.CHAT_RATE_REQUEST" -> {
                val conversation = intent.getParcelableExtra<ExtraChatConversation>("EXTRA_CONVERSATION")
                Timber.tag("ChatReceiver").d("Чат [${conversation?.id}] запрашивает оценку")
            }

            "md.esempla.mtc.action.CHAT_NEW_MESSAGE" -> {
                val message = intent.getParcelableExtra<ExtraChatMessage>("EXTRA_MESSAGE")
                // Only the message text is logged, with no prefix; a missing extra or text passes
                // null to Timber.
                Timber.tag("ChatReceiver").d(message?.text)
            }

            else -> {
            }
        }
    }
}
