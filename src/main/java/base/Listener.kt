/*
 * Holds the services that the subclass's attach fills in from the Context while this base
 * constructor runs. api() builds the API client on its first call and reuses it afterwards. The
 * client gets a lambda rather than a fixed token; each call reads the token of sessionManager's
 * current account. CallSchedulers' transformers subscribe on a background scheduler and deliver on
 * the main thread.
 */
package base

import accounts.AccountManager2
import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import api.ApiService
import com.google.gson.Gson
import com.library.nicklibrary.network.models.AccessToken
import di.Injectable
import images.NetworkUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base of the app's repository: its injected services and the API client, which it builds on
 * first use with the current account's token. [schedulers] runs calls off the main thread.
 */
abstract class Listener(private val context: Context) {

    lateinit var gson: Gson
    lateinit var sharedPreferences: SharedPreferences
    lateinit var sessionManager: AccountManager2
    lateinit var networkUtils: NetworkUtils
    var apiClient: ApiClient? = null

    protected val schedulers = CallSchedulers()

    init {
        // attach runs before the subclass's own property initializers and constructor body. The
        // cast throws ClassCastException unless the context implements Injectable.
        @Suppress("LeakingThis")
        attach(context as Injectable)
    }

    abstract fun attach(injectable: Injectable)

    /** The API paths called without a token. */
    open fun getNoAuthEndpoints(): List<String> = emptyList()

    fun api(): ApiService {
        // Cached in apiClient, so setting apiClient to null makes the next call build a new
        // client.
        val client = apiClient ?: ApiClient(gson, getNoAuthEndpoints()) {
            AccessToken.provideFromAccount(sessionManager.sessionAccount, sessionManager.accountManager, gson)?.token
        }.also { apiClient = it }
        return client.service
    }

    fun sessionManager(): AccountManager2 = sessionManager

    fun parser(): Gson = gson

    fun errorContext(): Context = context

    class CallSchedulers {
        fun <T> ioTransformer(): ObservableTransformer<T, T> =
            ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

        fun <T> computationTransformer(): ObservableTransformer<T, T> =
            ObservableTransformer { it.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()) }

        /**
         * Identical to ioTransformer.
         */
        fun <T> callTransformer(): ObservableTransformer<T, T> = ioTransformer()
    }
}
