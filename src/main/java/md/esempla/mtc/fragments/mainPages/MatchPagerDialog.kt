/*
 * Shows one match out of a list, with score and time pickers, a countdown and a history list, and
 * moves through the list one match at a time. Moving on means dismissing this dialog and showing a
 * fresh instance at the next index. This happens either on a successful submit or when the
 * countdown reaches zero, and the last match just dismisses. The presenter loads the match history
 * through loadMatches and reports back through showMatches, onSubmitSuccess and onSubmitFailed.
 */
package md.esempla.mtc.fragments.mainPages

import androidx.core.content.ContextCompat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer
import app.accounts.ui.MatchHistoryAdapter
import app.binding.MatchBaseBinding
import images.LanguageContext
import images.parseMillis
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.fragments.mainPages.presenters.HomePagePresenter
import timber.log.Timber
import views.MatchView

class MatchPagerDialog : BaseIViewDialogFragmentP<BaseActivity, MatchView,
        HomePagePresenter, MatchBaseBinding>(), MatchView, View.OnClickListener {

    companion object {
        /**
         * Sets only fields and no arguments, so index and list survive only through the retained
         * instance.
         */
        fun create(i: Int, matches: List<Match>): MatchPagerDialog {
            val dialog = MatchPagerDialog()

            dialog.updateMatchIndex(i)
            dialog.updateMatches(matches)

            return dialog
        }
    }

    private var matchIndex = 0
    private var matches: List<Match>? = null
    /**
     * Milliseconds left for the current match; it is seeded only while 0, and each new instance
     * starts at 0.
     */
    var remainingMillis: Long = 0

    @Inject
    lateinit var languageContext: LanguageContext

    /**
     * Returns null for a null list, and logs and returns null for an index outside the list.
     */
    private fun getCurrentMatch(): Match? {
        return try {
            matches?.get(matchIndex)
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
            null
        }
    }

    fun updateMatchIndex(i: Int) {
        matchIndex = i
    }

    fun updateMatches(list: List<Match>?) {
        matches = list
    }

    override fun getLayoutResId() = R.layout.dialog_guess_score

    override fun getPresenterClass() = HomePagePresenter::class.java

    override fun getTheme(): Int {
        return R.style.BaseThemeAppDialog
    }

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        isFirstInit: Boolean,
        binding: MatchBaseBinding
    ) {
        binding.setClickListener(this)
        bindMatch()

        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
    }

    /**
     * first is the scorePicker value and second is the timePicker value, passed in that order to
     * submitMatchScore.
     */
    private fun buildPaymentPair() = Pair(
        getBinding().scorePicker.value,
        getBinding().timePicker.value
    )

    private fun bindMatch() {
        getBinding().setMatch(getCurrentMatch())

        // Results come back through showMatches into the adapter built just below.
        presenter.loadMatches()

        // The adapter's callback re-lays out footerLayout.
        adapter = MatchHistoryAdapter(this) {
            getBinding().footerLayout.requestLayout()
        }

        getBinding().matchList.layoutManager = LinearLayoutManager(getAppActivity())

        getBinding().matchList.adapter = adapter

        // Seeds the countdown as 1000 times the parsed remainsMs of the current match, or 0 when
        // it is missing.
        if (remainingMillis == 0L)
            remainingMillis = 1000 * (getCurrentMatch()?.remainsMs?.parseMillis() ?: 0L)

        startCountdown()
    }

    override fun enableSecondaryButton() {
        getBinding().secondaryButton.isEnabled = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIcon -> dismiss()

            R.id.secondaryButton -> {
                // Disabled until the presenter answers: onSubmitFailed re-enables it and
                // onSubmitSuccess advances.
                v.isEnabled = false

                val payment = buildPaymentPair()
                presenter.submitMatchScore(
                    getCurrentMatch(), payment.first,
                    payment.second
                )
            }
        }
    }

    private var countdownTimer: Timer? = null
    private var adapter: MatchHistoryAdapter? = null

    override fun shouldRetainInstance() = true

    private fun padTwoDigits(number: Long): String {
        if (number == 0L) {
            return "00"
        }

        return if (number / 10 == 0L) {
            "0$number"
        } else number.toString()
    }

    override fun onMatchesSubmitted(list: List<Match?>) {
        adapter?.submitList(list)
    }

    /**
     * With 3 matches, index 2 dismisses (2 + 1 >= 3), while index 0 becomes 1 and opens a new
     * dialog at index 1.
     */
    override fun showNextMatch() {
        val matchCount: Int = matches?.size ?: 0

        if (matchIndex + 1 >= matchCount) {
            this.dismiss()
            return
        }

        this.matchIndex += 1

        // The manager is read before dismiss, because parentFragmentManager throws once the
        // fragment is no longer attached.
        val fragmentManager = this.parentFragmentManager
        this.dismiss()

        create(this.matchIndex, matches ?: emptyList())
            .show(fragmentManager, "")
    }

    private fun startCountdown() {
        countdownTimer?.purge()
        countdownTimer?.cancel()
        countdownTimer = null

        // Ticks every second from a zero delay; 59000 ms shows "00 : 00 : 59", then 58000 on the
        // next tick.
        countdownTimer = timer("Hour", false, 0L, 1000L) {
            val second = (remainingMillis / 1000).toInt() % 60
            val minute = ((remainingMillis / (60 * 1000)) % 60).toInt()
            val hours = (remainingMillis / (60 * 60 * 1000)).toInt()

            getBinding().setTitle("${padTwoDigits(hours.toLong())} : " +
                    "${padTwoDigits(minute.toLong())} : " +
                    padTwoDigits(second.toLong()))

            remainingMillis -= 1000L

            if (remainingMillis <= 0) {
                countdownTimer?.purge()
                countdownTimer?.cancel()
                countdownTimer = null

                // When time runs out the timer stops, the auth host refreshes, and the next match
                // is shown; failures there are only logged.
                getAuthHost().refresh()
                try {
                    showNextMatch()
                } catch (e: Throwable) {
                    Timber.tag("Util").d(e)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set the width to match parent (full screen width)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Transparent window background
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                getColor(
                    getAppActivity(),
                    android.R.color.transparent
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks after the view is gone.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
    }

    /**
     * create sets no arguments, so the empty Bundle is used and these defaults always apply to
     * dialogs built by it.
     */
    override fun getNavigationBarColor(): Int = (arguments ?: Bundle()).getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark))

    override fun getToolbarColor(): Int = (arguments ?: Bundle()).getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.primary))

    override fun showLoadingDialog(message: Int) = showProgress(getString(message))

    override fun hideLoading() = hideProgress()

    override fun onSubmitSuccess() = showNextMatch()

    /**
     * Re-enables the submit button so the user can retry.
     */
    override fun onSubmitFailed() = enableSecondaryButton()

    override fun showError(message: String) = showMessage(message)

    /**
     * Loaded matches go to the same adapter path as submitted ones.
     */
    override fun showMatches(matches: List<Match>) = onMatchesSubmitted(matches)
}
