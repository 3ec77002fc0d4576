/*
 * Shows an about dialog with a version footer and buttons that open a social page, a messenger
 * chat, the app's store listing, a share sheet or the terms page. onInitView fills in the version
 * text and sets this dialog as the binding's click listener, and onClick routes each tap by view
 * id. Each external link first tries an app URI and falls back to a web URL on any exception. If
 * the fallback also fails, the error is only logged. The dialog is retained across configuration
 * changes, and onResume stretches it to full width.
 */
package md.esempla.mtc.fragments.settings

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.account.AuthHost
import app.account.FragmentHost
import app.binding.DetailsBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragment
import images.LanguageContext
import timber.log.Timber
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.util.ApiUrls

class AboutDialog : BaseIViewDialogFragment<AuthHost, FragmentHost, DetailsBinding>(),
    View.OnClickListener {
    /**
     * languageContext and preferences are used only by openWebPage to build the terms URL.
     */
    @Inject
    lateinit var languageContext: LanguageContext

    @Inject
    lateinit var preferences: SharedPreferences
    override fun shouldRetainInstance(): Boolean {
        return true
    }

    override fun onInitView(
        view: View, savedInstanceState: Bundle?, first: Boolean,
        binding: DetailsBinding
    ) {
        binding as DetailsBinding
        // The version number is a fixed string formatted into the footer text.
        binding.version.text = getString(R.string.footer_about, "4.7.39")
        binding.setListener(this)
    }

    // A dialog has no toolbar or navigation bar of its own to colour
    override fun getToolbarColor(): Int = 0

    override fun getNavigationBarColor(): Int = 0

    override fun getTheme(): Int {
        return R.style.BaseTheme_Dialog_Alert_NoActionBar
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_about
    }

    override fun onClick(v: View) {
        // The rate button and pda_ok_btn both open the store, and taps on ids not listed here are
        // ignored.
        when (v.id) {
            R.id.about_footer_dev_ok_btn -> openFacebookPage()
            R.id.about_footer_messenger_ok_btn -> openMessenger(43398889886L)
            R.id.about_footer_rate_ok_btn, R.id.pda_ok_btn -> openStore()
            R.id.about_footer_share_ok_btn -> {
                // The share intent sends the store link as plain text through a system chooser, so
                // the user picks the target app.
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=md.esempla.mtc"
                )
                sendIntent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        getString(R.string.text_share_via)
                    )
                )
            }

            R.id.about_end_text -> openWebPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout is set in onResume, once the dialog window exists, so the dialog matches the
        // parent width and wraps its height. A missing dialog or window is skipped.
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * If the social app is missing, checkAppInstalled throws before the app URI is tried. If
     * startActivity throws instead, control also reaches the web fallback.
     */
    private fun openFacebookPage() {
        try {
            checkAppInstalled("com.facebook.katana")
            val uri: Uri = Uri.parse("fb://page/100000000001")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exception: Exception) {
            try {
                val uri: Uri =
                    Uri.parse("https://www.facebook." + "com/" + 100000000001)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Throwable) {
                Timber.tag("Util").d(e)
            }
        }
    }

    /**
     * The same id goes into both the app URI and the web thread URL.
     */
    private fun openMessenger(id: Long) {
        try {
            checkAppInstalled("com.facebook.orca")
            val uri = Uri.parse("fb-messenger://user/$id")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exception: Exception) {
            try {
                val uri: Uri =
                    Uri.parse("https://m.facebook." + "com/messages/thread/" + id)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Throwable) {
                Timber.tag("Util").d(e)
            }
        }
    }

    /**
     * There is no install check here. When no app handles the market URI, startActivity throws
     * ActivityNotFoundException, and that triggers the web fallback.
     */
    private fun openStore() {
        try {
            val uri = Uri.parse("market://details?id=md.esempla.mtc")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (anfe: Exception) {
            try {
                val uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=md.esempla.mtc")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Throwable) {
                Timber.tag("Util").d(e)
            }
        }
    }

    /**
     * The terms URL depends on the current language code and the stored preferences. It opens in
     * WebActivity, titled with the terms string.
     */
    private fun openWebPage() {
        val url =
            ApiUrls.getTermsUrl(languageContext.languageCode, preferences)
        WebActivity.start(
            getAppActivity(),
            getString(R.string.text_terms), url
        )
    }

    // Throws when the given package is not installed
    private fun checkAppInstalled(uri: String) {
        val pm: PackageManager = getAppActivity().getPackageManager()
        // The returned package info is discarded, so only the thrown exception matters to callers.
        pm.getPackageInfo(uri, 0)
    }

    companion object {
        fun newInstance(): AboutDialog {
            return AboutDialog()
        }
    }
}
