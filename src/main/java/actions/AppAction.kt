package actions

import statuses.Status

/** A message or error that a screen shows to the user (see AppActionHelper). */
class AppAction(val status: Status, val message: String?) {

    fun toMessage(): AppAction = AppAction(Status.MESSAGE, message)

    companion object {
        @JvmStatic fun create(message: String?) = AppAction(Status.MESSAGE, message)
        @JvmStatic fun message(message: String?) = AppAction(Status.MESSAGE, message)
        @JvmStatic fun error(message: String?) = AppAction(Status.FAILED, message)
    }
}
