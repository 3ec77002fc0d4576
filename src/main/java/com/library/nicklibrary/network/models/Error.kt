/*
 * Describes a failure, either parsed from a server JSON body or built by the factory functions,
 * and turns it into user-facing text. Each displayError picks text in this order: a non-blank
 * message first; otherwise the resID string when internalCode is positive and the resource
 * resolves; otherwise the text of hell(), the default error.
 */
package com.library.nicklibrary.network.models

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import md.esempla.mtc.R
import images.toDisplayText
import app.account.AccountFragmentHost
import app.account.FragmentHost
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The constructor is private, so instances come only from the companion factories or from Gson.
 */
class Error private constructor(errorCode: Int, code: Int, mes: String?, resId : Int) {
    @Expose
    @SerializedName("http_code")
    var httpCode = errorCode
        private set

    @Expose
    @SerializedName("internal_code")
    var internalCode = code
        private set

    @Expose
    @SerializedName("message")
    var message = mes
        private set

    @Expose
    @SerializedName("additional_check")
    var additionalCheck = false
        private set

    @Expose
    @SerializedName("validation_id")
    var validationId = 0
        private set

    /**
     * A resID of 0 means there is no resource: checkStringRes fails for it when a context is
     * present.
     */
    var resID = resId
        private set

    fun displayError(context: Context, f: (String?) -> Unit) {
        if (!message.isNullOrEmpty() && !message.isNullOrBlank()) {
            f(message.toDisplayText())
            return
        }
        if (internalCode > 0 && checkStringRes(resID, context)) {
            f(context.getString(resID).toDisplayText())
        } else {
            // This fallback text is not passed through toDisplayText, unlike the other two
            // branches.
            f(context.getString(hell().resID))
        }
    }

    fun getMessage(context: Context): String? {
        return if (internalCode > 0 && checkStringRes(resID, context)) {
            context.getString(resID)
        } else {
            message
        }
    }

    fun displayError(iView: FragmentHost?) {
        // The additionalCheck flag takes precedence over any message and sends validationId and
        // the raw message to the auth host.
        if (additionalCheck && iView != null) {
            iView.onAdditionalCheck()
            iView.getAuthHost().showMessage(validationId, message)
        } else if (!message.isNullOrEmpty() && !message.isNullOrBlank()) {
            if (iView == null) return
            iView.showMessage(message.toDisplayText())
        } else {
            if (internalCode > 0 && checkStringRes(resID, iView?.getContext())) {
                if (iView == null) return
                iView.showMessage(iView.getContext()?.getString(resID).toDisplayText())
            } else {
                // The recursion ends because hell() has a blank message, internalCode 666 and a
                // real resource. Its check then either shows default_error or returns when iView
                // is null.
                hell().displayError(iView)
            }
        }
    }

    fun displayError(iView: AccountFragmentHost?) {
        if (!message.isNullOrEmpty() && !message.isNullOrBlank()) {
            if (iView == null) return
            iView.showAccountName(message.toDisplayText())
        } else {
            if (internalCode > 0 && checkStringRes(resID, iView?.getContext())) {
                if (iView == null) return
                iView.showAccountName(iView.getContext()?.getString(resID).toDisplayText())
            } else {
                hell().displayError(iView)
            }
        }
    }

    /**
     * This is true only for internal code 9999, which is the code noConnection uses.
     */
    fun wasConnected() =
        internalCode == 9999

    companion object {
        fun parseError(http_code: Int, error: String?, gson: Gson): Error {
            val parsed = try {
                // Malformed JSON throws JsonParseException and yields null, so the caller gets
                // emptyError with the same HTTP status.
                gson.fromJson(error, Error::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // The real HTTP status replaces whatever http_code the body carried.
            if (parsed != null) parsed.httpCode = http_code
            return parsed ?: emptyError(http_code)
        }

        fun noConnection(): Error {
            return Error(0, 9999, "", R.string.no_connection)
        }

        fun userExist(token: AccessToken, context: Context) : Error {
            val str = context.getString(R.string.user_exists, token.userName)
            return Error(0, 666, str, 0)
        }

        fun hell(): Error {
            return Error(500, 666, "", R.string.default_error)
        }

        fun emptyError(http_code: Int): Error {
            return Error(http_code, 666, "", R.string.default_error)
        }

        /**
         * This returns true when context is null, because the safe calls skip getString. Any
         * throwable counts as a missing resource.
         */
        fun checkStringRes(res : Int, context: Context?) : Boolean {
            return try {
                context?.resources?.getString(res)
                true
            } catch (e : Throwable) {
                timber.log.Timber.tag("Util").d(e)
                false
            }
        }
    }
}
