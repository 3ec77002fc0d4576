/*
 * ChatError subtype for unclassified problems, holding an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

data class UnknownError(override val message: String? = null) : ChatError(message)
