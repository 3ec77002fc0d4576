/*
 * Holds an optional ChatError and exposes its message for display.
 */
package ru.weldalix.chat.chatsdk.ui.conversation

import android.text.TextUtils
import ru.weldalix.chat.chatsdk.model.errors.ChatError

class ErrorItem {
    fun getErrorMessage() = errorMessage?.message

    /**
     * False when no error is set or its message is null or empty.
     */
    val isShowErrorMessage: Boolean
        get() = !TextUtils.isEmpty(errorMessage?.message)

    private var errorMessage: ChatError? = null

    fun setErrorMessage(errorMessage: ChatError?) {
        this.errorMessage = errorMessage
    }
}
