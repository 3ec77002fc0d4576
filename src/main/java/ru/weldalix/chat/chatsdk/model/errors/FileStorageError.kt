/*
 * ChatError subtype for file storage problems, holding an optional message.
 */
package ru.weldalix.chat.chatsdk.model.errors

data class FileStorageError(override val message: String? = null) : ChatError(message)
