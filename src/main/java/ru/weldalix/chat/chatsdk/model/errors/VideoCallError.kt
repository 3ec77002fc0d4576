/*
 * ChatError subtype for video call problems, holding an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

data class VideoCallError(override val message: String? = null) : ChatError(message)
