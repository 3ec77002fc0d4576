/*
 * Opens a challenge screen. start packs the url, screen type and account into the intent, and the
 * first binding uses them to show either the GoWin challenge fragment or a plain web view of the
 * url. Later pages replace the one in the frame, optionally on the back stack, and showResult pops
 * back to the page below.
 */
package md.esempla.mtc.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.model.types.ScreenType
import app.ui.base.BaseActivity
import md.esempla.mtc.R
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.WebViewFragment
import md.esempla.mtc.fragments.challenge.gowin.GoWinChallengeFragment
import md.esempla.mtc.fragments.challenge.gowin.GowinView

/**
 * Hosts the GoWin challenge (its steps page, then the numbers and history pages); other
 * challenge types open their tournament url.
 */
class ChallengeActivity : BaseActivity(), GowinView {

    override val layoutResId: Int = R.layout.challenge_activity

    override fun onBindingReady(savedInstanceState: Bundle?, isInitialCreate: Boolean, binding: ViewDataBinding) {
        // Only on the first creation; after a recreate the fragment manager restores the page that
        // was shown.
        if (isInitialCreate) {
            val account = intent.getParcelableExtra<MtcAccount>(EXTRA_ACCOUNT)
            val type = intent.getSerializableExtra(EXTRA_TYPE) as? ScreenType
            // GoWin needs both its type and an account; if the account is missing, the screen
            // falls back to the web view, whose url may also be null.
            if (type == ScreenType.GO_WIN && account != null) {
                showFragment(GoWinChallengeFragment.newInstance(account), false)
            } else {
                showFragment(WebViewFragment.newInstance(null, intent.getStringExtra(EXTRA_URL), WebUrlType.SIMPLE), false)
            }
        }
    }

    // Its pages go in the frame of challenge_activity
    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val tn = supportFragmentManager.beginTransaction().replace(R.id.frame, fragment, "fragment_tag")
        if (addToBackStack) tn.addToBackStack(null)
        // Plain commit throws if the state is already saved, unlike the login host's
        // commitAllowingStateLoss.
        tn.commit()
    }

    // Back to the challenge page from the numbers or history page
    override fun showResult() {
        // Does nothing when the back stack is empty, i.e. when the first page is showing.
        supportFragmentManager.popBackStack()
    }

    /**
     * Messages and feedback requests from the challenge pages are dropped here.
     */
    override fun showMessage(title: Int, message: String?) = Unit

    override fun showFeedbackRequest(uuid: String?, question: String?) = Unit

    override fun onBackPressed2() = finish()

    companion object {
        private const val EXTRA_URL = "challenge_url"
        private const val EXTRA_TYPE = "challenge_type"
        private const val EXTRA_ACCOUNT = "mtc_account"

        @JvmStatic
        fun start(context: Context, url: String?, type: ScreenType, account: MtcAccount?) {
            val intent = Intent(context, ChallengeActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_ACCOUNT, account)
            context.startActivity(intent)
        }
    }
}
