/*
 * ChatError subtype for connection problems, holding an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

data class ConnectionError(override val message: String? = null) : ChatError(message)
