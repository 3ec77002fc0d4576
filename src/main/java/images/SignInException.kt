package images

import android.content.Context
import com.library.nicklibrary.network.models.Error

/** A failed sign-in or sign-up: the API [error] with its message read in [context]. */
class SignInException(val error: Error, context: Context) : Exception(error.getMessage(context))
