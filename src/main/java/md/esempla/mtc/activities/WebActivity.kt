/*
 * Opens a single web page. The companion's variants build the final url and then call start, which
 * packs the title, url, url type, account and optional headers into the intent. On first creation
 * onBindingReady reads these back, builds a WebViewFragment from them and sets the account on it.
 * startWithQuery and startWithParam add query parameters to the url. startWithToken adds the
 * token, client and language both as request headers and as url parameters.
 */
package md.esempla.mtc.activities

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseActivity
import md.esempla.mtc.R
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.fragments.WebViewFragment

/**
 * Shows one web page (a [WebViewFragment]) under a title. The url may carry a query or a single
 * parameter; payment pages may send the user's token as request headers.
 */
class WebActivity : BaseActivity() {

    override val layoutResId: Int = R.layout.activity_map

    override fun onBindingReady(savedInstanceState: Bundle?, isInitialCreate: Boolean, binding: ViewDataBinding) {
        if (isInitialCreate) {
            // A missing or unreadable type falls back to SIMPLE.
            val urlType = intent.getSerializableExtra(EXTRA_URL_TYPE) as? WebUrlType ?: WebUrlType.SIMPLE
            @Suppress("UNCHECKED_CAST")
            val headers = intent.getSerializableExtra(EXTRA_HEADERS) as? HashMap<String, String>
            val fragment = WebViewFragment.newInstance(
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_URL),
                urlType,
                headers
            )
            // The account comes from getAccount, i.e. the intent's account extra, and may be null.
            fragment.account = account
            showFragment(fragment, false)
        }
    }

    /**
     * Read from the intent on each call; null when the caller passed no account.
     */
    override fun getAccount(): Account? = intent.getParcelableExtra(EXTRA_ACCOUNT)

    override fun showMessage(title: Int, message: String?) = Unit

    override fun showFeedbackRequest(uuid: String?, question: String?) = Unit

    override fun onBackPressed2() = finish()

    companion object {
        private const val EXTRA_TITLE = "web_title"
        private const val EXTRA_URL = "web_url"
        private const val EXTRA_URL_TYPE = "web_url_type"
        private const val EXTRA_ACCOUNT = "account"
        private const val EXTRA_HEADERS = "web_headers"

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            title: String?,
            url: String?,
            newTask: Boolean = false,
            urlType: WebUrlType = WebUrlType.SIMPLE,
            account: Account? = null,
            headers: HashMap<String, String>? = null
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_URL_TYPE, urlType)
            intent.putExtra(EXTRA_ACCOUNT, account)
            // startWithToken always passes a map, which may be empty; the other variants pass
            // none.
            if (headers != null) intent.putExtra(EXTRA_HEADERS, headers)
            // Needed when the caller's context is not an activity.
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the url with the query appended ("a=1&b=2"). */
        @JvmStatic
        fun startWithQuery(
            context: Context,
            title: String?,
            url: String?,
            query: String?,
            newTask: Boolean = false,
            urlType: WebUrlType = WebUrlType.SIMPLE,
            account: Account? = null
        ) {
            // The url is kept unchanged when it is null or the query is null or empty. Otherwise
            // the query is joined with & if the url already has a ?, else with ?. For example,
            // "page?id=5" and "a=1" give "page?id=5&a=1", while "page" and "a=1" give "page?a=1".
            val fullUrl = if (url == null || query.isNullOrEmpty()) url
            else url + (if (url.contains("?")) "&" else "?") + query
            start(context, title, fullUrl, newTask, urlType, account)
        }

        /** Opens the url with one query parameter [name]=[value]. */
        @JvmStatic
        fun startWithParam(
            context: Context,
            title: String?,
            url: String?,
            value: String?,
            name: String,
            newTask: Boolean = false,
            urlType: WebUrlType = WebUrlType.SIMPLE,
            account: Account? = null
        ) {
            // Uri.Builder encodes the name and value and picks ? or & itself; a null url stays
            // null and the page opens with no url.
            val fullUrl = url?.let { Uri.parse(it).buildUpon().appendQueryParameter(name, value).build().toString() }
            start(context, title, fullUrl, newTask, urlType, account)
        }

        /** Opens the url with the user's token, language and client as query parameters and request headers. */
        @JvmStatic
        fun startWithToken(
            context: Context,
            title: String?,
            url: String?,
            newTask: Boolean,
            urlType: WebUrlType,
            account: Account?,
            token: String?,
            language: String?,
            clientId: String?
        ) {
            val headers = HashMap<String, String>()
            // Each header is set only when its value is non-empty, so the map can end up empty.
            if (!token.isNullOrEmpty()) headers["Authorization"] = "Bearer $token"
            if (!language.isNullOrEmpty()) headers["language"] = language
            if (!clientId.isNullOrEmpty()) headers["client_id"] = clientId
            // a WebView sends the page's own requests without these headers: the page reads them from the url
            val fullUrl = url?.let {
                val builder = Uri.parse(it).buildUpon()
                // Parameters are appended in the order token, client_id, language, each skipped
                // when empty. For example, token "t" and language "ro" give
                // "?token=t&language=ro".
                if (!token.isNullOrEmpty()) builder.appendQueryParameter("token", token)
                if (!clientId.isNullOrEmpty()) builder.appendQueryParameter("client_id", clientId)
                if (!language.isNullOrEmpty()) builder.appendQueryParameter("language", language)
                builder.build().toString()
            }
            // The headers map is passed even when empty, so the fragment then gets an empty map
            // rather than null.
            start(context, title, fullUrl, newTask, urlType, account, headers)
        }
    }
}
