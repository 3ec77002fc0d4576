/*
 * ChatError subtype for server-side problems, holding an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

data class ServerError(override val message: String? = null) : ChatError(message)
