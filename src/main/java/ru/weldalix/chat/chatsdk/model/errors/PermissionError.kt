/*
 * ChatError subtype for permission problems, holding an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

data class PermissionError(override val message: String? = null) : ChatError(message)
