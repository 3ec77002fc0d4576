/*
 * Sealed root of chat error types, each with an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

sealed class ChatError(open val message: String? = null)
