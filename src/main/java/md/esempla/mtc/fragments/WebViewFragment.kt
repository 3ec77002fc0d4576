/*
 * Shows a web page or a downloaded PDF in a WebView, with headers and link handling chosen by the
 * WebUrlType given to newInstance. setupViews sets up the WebView and its clients, then loads the
 * URL. The WebViewClient sends listed portal links to native screens and, unless the type is
 * PAYMENT or REQUESTS, opens other links in external apps. The download listener routes PDFs
 * through OkHttp, and each downloaded page is rasterised and loaded back into the same WebView as
 * an HTML page of images. Back presses walk the WebView history first, and leaving a "survey" URL
 * closes the host.
 */
package md.esempla.mtc.fragments

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.core.view.MenuProvider

import app.account.AuthHost
import androidx.fragment.app.Fragment
import app.account.FragmentHost
import app.binding.WebViewBinding

import com.google.gson.Gson
import com.library.nicklibrary.base.fragment.BaseToolbarFragment
import com.library.nicklibrary.view.AppActionHelper

import images.LanguageContext
import images.ListUtils

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap

import md.esempla.mtc.R
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.activities.SecondActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.secondPages.AccountOptionsFragment
import md.esempla.mtc.fragments.secondPages.InvoiceFragment
import md.esempla.mtc.fragments.secondPages.ServiceUnitsFragment

import okhttp3.OkHttpClient
import okhttp3.Request

class WebViewFragment : BaseToolbarFragment<AuthHost, FragmentHost, WebViewBinding>() {


    @Inject
    lateinit var languageContext: LanguageContext

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var gson: Gson

    /**
     * Set only by newInstance; like title, url and extraHeaders it is held in a field rather than
     * in the arguments Bundle, which newInstance leaves empty.
     */
    private var webUrlType: WebUrlType = WebUrlType.SIMPLE

    // In-app links that are handled natively instead of being loaded in the WebView
    private val allowedUrls = mutableSetOf(
        "http://portal.example/main",
        "http://portal.example/options",
        "http://portal.example/factura",
        "http://portal.example/details_minutes",
        "http://portal.example/fatura_sum"
    )

    /**
     * Last URL seen by onProgressChanged; it starts empty, so the first progress callback only
     * records the URL.
     */
    private var currentUrl: String = ""

    var title: String? = null
    var url: String? = null

    /**
     * handleUrl returns without doing anything while this is null.
     */
    var account: Account? = null


    /**
     * Merged over the default headers for the initial load of types other than FAQ and PAYMENT,
     * for PDF downloads and into intercepted requests.
     */
    private var extraHeaders: HashMap<String, String>? = null

    override fun getThemeResId(): Int = R.style.NoActionBarPagerTheme
    /**
     * Both colours come from arguments; because newInstance supplies an empty Bundle, the purple
     * defaults apply unless a caller adds these keys, and requireArguments throws if no Bundle is
     * set.
     */
    override fun getNavigationBarColor(): Int =
        requireArguments().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.md_purple_500))
    override fun getToolbarColor(): Int =
        requireArguments().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.md_purple_600))

    override fun getLayoutResId(): Int = R.layout.fragment_web
    override fun isOptionsMenuEnabled(): Boolean = true
    override fun isBackPressEnabled(): Boolean = true
    override fun isRetainInstance(): Boolean = true

    companion object {
        /**
         * webType decides the initial headers, whether downloads go through downloadPdf and
         * whether unlisted links stay inside the WebView.
         */
        fun newInstance(
            title: String?, url: String?,
            webType: WebUrlType,
            extraHeaders: HashMap<String, String>? = null
        ): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle()
                this.webUrlType = webType
                this.title = title
                this.url = url
                this.extraHeaders = extraHeaders
            }
        }
    }

    /**
     * When the WebView has history it steps back one page and returns false; only on the first
     * page does it return true.
     */
    override suspend fun canHandleEvent(): Boolean{
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
            return false
        }

        return true
    }

    /**
     * Follows the client stored for account to the first account of its first service; any missing
     * or empty level yields null, and the native link handlers then return without navigating.
     */
    private fun findMtcAccount(): MtcAccount? {
        return Client.getClientFromAccount(
            account,
            accountManager,
            gson
        )?.services?.firstOrNull()?.accounts?.firstOrNull()
    }

    /**
     * Downloads the PDF at url with the same default and extra headers as the page load, then
     * renders it from the cache file.
     */
    private fun downloadPdf(url: String?) {
        showToast(getString(R.string.pdf_download_started))

        val okHttpClient = OkHttpClient()

        val requestBuilder = Request.Builder().url(url ?: "").get()

        // putAll runs last, so extra headers replace defaults with the same key; an extra
        // "language" entry, for example, overrides languageContext.languageCode.
        val headers = HashMap<String, String>().apply {
            put("os", "android")
            put("language", languageContext.languageCode)
            put("Content-Type", "application/json")

            extraHeaders?.let { putAll(it) }
        }

        headers.forEach { requestBuilder.addHeader(it.key, it.value) }

        // Taken on the calling thread before launching, because requireContext throws once the
        // fragment is detached and the download may finish later.
        val cacheDir = requireContext().cacheDir

        // This scope is not tied to the fragment's lifecycle, so the callbacks below check view or
        // isAdded before touching the UI.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // use closes the response, and with it the body stream, whether the copy succeeds
                // or throws.
                okHttpClient.newCall(requestBuilder.build()).execute().use { response ->
                    if (response.isSuccessful) {
                        // createTempFile adds a unique part to the name, so repeated downloads do
                        // not overwrite each other.
                        val file = File.createTempFile("document", ".pdf", cacheDir)
                        // With a null body the file stays empty but is still passed to renderPdf.
                        response.body?.byteStream()?.use { input ->
                            file.outputStream().use { output -> input.copyTo(output) }
                        }

                        withContext(Dispatchers.Main) {
                            if (view != null) renderPdf(file)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            if (isAdded) Toast.makeText(appActivity, "Error loading PDF: ${response.message}", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (isAdded) Toast.makeText(appActivity, "Error loading PDF: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun handleUrl(url: String) {
        val authAccount = account ?: return

        when(url) {
            "http://portal.example/main" -> {
                MainActivity.launch(
                    appActivity,
                    authAccount
                )
            }
            "http://portal.example/options" -> {
                val mtcAccount = findMtcAccount() ?: return

                SecondActivity.startClassFaq(
                    appActivity,
                    authAccount,
                    mtcAccount,
                    AccountOptionsFragment::class.java as Class<Fragment>
                )
            }
            "http://portal.example/factura" -> {
                val mtcAccount = findMtcAccount() ?: return

               SecondActivity.startInvoiceClass(
                    appActivity,
                    authAccount,
                    mtcAccount,
                    AccountOptionsFragment::class.java as Class<Fragment>
                )
            }
            "http://portal.example/fatura_sum" -> {
                val mtcAccount = findMtcAccount() ?: return

                SecondActivity.startClassFaq(
                    appActivity,
                    authAccount,
                    mtcAccount,
                    InvoiceFragment::class.java as Class<Fragment>
                )
            }
            "http://portal.example/details_minutes" -> {
                val mtcAccount = findMtcAccount() ?: return

                SecondActivity.startClassFaq(
                    appActivity,
                    authAccount,
                    mtcAccount,
                    ServiceUnitsFragment::class.java as Class<Fragment>
                )
            }
        }
    }

    private fun setupActionBar() {
        if (title.isNullOrEmpty()) title = getString(R.string.hello_blank_second_fragment)

        appActivity.supportActionBar?.title = title
        appActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_home)
        appActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Rasterises every page at twice its PDF size into a PNG and embeds each one as a base64 data
     * URI in a single HTML string, so all pages are held in memory as text at once before the
     * string is loaded into the WebView. Any failure, including a file that is not a valid PDF,
     * ends in a toast.
     */
    private fun renderPdf(pdfFile: File) {
        try {
            val fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = PdfRenderer(fileDescriptor)

            val htmlBuilder = StringBuilder("<html><body style='background-color: #f0f0f0; margin: 0; padding: 16px;'>")

            for (i in 0 until renderer.pageCount) {
                val page = renderer.openPage(i)

                val scale = 2
                // A 612 x 792 page becomes a 1224 x 1584 bitmap, about 7.4 MiB at four bytes per
                // pixel, which is why each bitmap is recycled right after it is encoded.
                val bitmap = createBitmap(page.width * scale, page.height * scale)

                // With no clip and no transform, the page is scaled to fill the whole bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

                val base64Image = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)

                htmlBuilder.append("<div style='margin-bottom: 16px;'>")
                    .append("<img src='data:image/png;base64,$base64Image' ")
                    .append("style='width: 100%; height: auto; display: block; box-shadow: 0 2px 4px rgba(0,0,0,0.1);'/>")
                    .append("</div>")

                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close()
                bitmap.recycle()
            }

            htmlBuilder.append("</body></html>")

            // The renderer is closed before the descriptor it reads from.
            renderer.close()
            fileDescriptor.close()

            // The page needs no base URL because every image is an inline data URI.
            binding.webview.loadDataWithBaseURL(
                null,
                htmlBuilder.toString(),
                "text/html",
                "UTF-8",
                null
            )

            // Progress is hidden only after a successful render.
            hideProgress()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Error rendering PDF: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * setupViews calls this before loadUrl, so the first navigation already goes through the
     * listener and client set here.
     */
    private fun setupWebViewClient() {
        binding.webview.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        }

        binding.webview.webViewClient = object : WebViewClient() {

            // Listed portal links are handled natively and cancelled. For PAYMENT and REQUESTS,
            // every other link loads in the WebView. For other types, the link is opened with
            // ACTION_VIEW in another app; if that throws, a toast is shown and false lets the
            // WebView load it itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val url: Uri? = request.url

                if (url != null) {
                    return if (allowedUrls.contains(url.toString())) {
                        handleUrl(url.toString())
                        true
                    } else {
                        if (webUrlType === WebUrlType.PAYMENT || webUrlType === WebUrlType.REQUESTS) return false

                        try {
                            val context = binding.webview.context
                            context?.startActivity(Intent(Intent.ACTION_VIEW, url))
                            true
                        } catch (_: Exception) {
                            Toast.makeText(binding.webview.context, R.string.unable_open_url, Toast.LENGTH_LONG).show()
                            false
                        }
                    }
                }

                // Reached only when the request has no URL.
                Toast.makeText(binding.webview.context, R.string.unable_open_url, Toast.LENGTH_LONG).show()
                return false
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    return if (allowedUrls.contains(url)) {
                        handleUrl(url)
                        true
                    } else {
                        if (webUrlType === WebUrlType.PAYMENT || webUrlType === WebUrlType.REQUESTS) return false

                        try {
                            binding.webview.context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                            true
                        } catch (_: Exception) {
                            Toast.makeText(binding.webview.context, R.string.unable_open_url, Toast.LENGTH_LONG).show()
                            false
                        }
                    }
                }

                Toast.makeText(binding.webview.context, R.string.unable_open_url, Toast.LENGTH_LONG).show()
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Autofill exclusion exists from API 26; it is set again after every finished
                // page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.webview.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                }

                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            // Called off the main thread for each resource. It writes Content-Type and the extra
            // headers into the request's header map, then returns super's null result, so the
            // WebView loads the resource itself.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                request.requestHeaders["Content-Type"] = "application/json"

                extraHeaders?.forEach { (key, value) ->
                    request.requestHeaders[key] = value
                }

                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    /**
     * PDF-type pages send downloads to downloadPdf; any other type opens the download URL in an
     * external app, and a null or unopenable URL ends in the toast.
     */
    private fun handleDownload(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (webUrlType == WebUrlType.PDF)
            downloadPdf(url)
        else {
            try {
                appActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {
                Toast.makeText(appActivity, R.string.unable_open_url, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isVisibleToUser: Boolean,
        binding: WebViewBinding
    ) {
        // The action bar and settings come first, then the clients, and loadUrl runs last so every
        // callback is in place for the first request.
        setupActionBar()

        binding.webview.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            domStorageEnabled = true
            setSupportZoom(true)
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        setupWebViewClient()

        binding.webview.webChromeClient = object : WebChromeClient() {
            // Gives each new-window request a fresh WebView with no client of its own and returns
            // it through the transport message; that WebView is never added to the layout.
            override fun onCreateWindow(
                view: WebView?, isDialog: Boolean,
                isUserGesture: Boolean, message: Message?
            ): Boolean {
                val childView = WebView(view!!.context)
                val transport = message!!.obj as WebView.WebViewTransport

                transport.webView = childView

                message.sendToTarget()

                return true
            }

            // Fires on every progress step, but the block runs only when the URL differs from the
            // last one seen. If the previous URL contained "survey", moving to any other URL marks
            // the survey done and finishes the host. The initial empty currentUrl never triggers
            // this.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (!view?.url.equals(currentUrl)) {
                    if (currentUrl.contains("survey")) {
                        MainActivity.markSurveyCompleted(true)
                        authHost.finish()
                    }

                    currentUrl = view?.url ?: ""

                }

                super.onProgressChanged(view, newProgress)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appActivity.window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        // FAQ sends only os; PAYMENT adds language; every other type also sends Content-Type and
        // the extra headers, with extras winning on clashes.
        val headers = when (webUrlType) {
            WebUrlType.FAQ -> {
                HashMap<String, String>().apply {
                    put("os", "android")
                }
            }
            WebUrlType.PAYMENT -> {
                HashMap<String, String>().apply {
                    put("os", "android")
                    put("language", languageContext.languageCode)
                }.also {
                    // JavaScript is already enabled above, so for payment pages this only keeps it
                    // on.
                    binding.webview.settings.javaScriptEnabled = true
                }
            }
            else -> {
                HashMap<String, String>().apply {
                    put("os", "android")
                    put("language", languageContext.languageCode)
                    put("Content-Type", "application/json")

                    extraHeaders?.let { putAll(it) }
                }
            }
        }

        // These headers go only with this first request; later resource requests get theirs in
        // shouldInterceptRequest.
        binding.webview.loadUrl(ListUtils.safeString(url), headers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the provider is removed when the
        // fragment is destroyed. Returning false leaves the home item to other handlers after
        // authHost.refresh().
        appActivity.addMenuProvider(
            object: MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when(menuItem.itemId) {
                        android.R.id.home -> {
                            authHost.refresh()
                        }
                    }

                    return false
                }
            }, this
        )
    }

    /**
     * Restores the default purple navigation bar and swaps in a plain WebViewClient, which stops
     * this fragment's URL overrides, header injection and autofill changes before its view goes
     * away.
     */
    override fun onDestroyView() {
        AppActionHelper.setNavigationBarColor(
            appActivity,
            ContextCompat.getColor(appActivity, R.color.md_purple_500)
        )

        binding.webview.webViewClient = WebViewClient()

        appActivity.supportActionBar?.setDisplayShowHomeEnabled(false)

        super.onDestroyView()
    }
}
