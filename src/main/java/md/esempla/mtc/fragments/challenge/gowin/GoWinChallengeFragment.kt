/*
 * Runs a step-count challenge screen. It loads the account's challenge through ChallengeViewModel,
 * shows the target, progress, banners and deadline, and keeps the user's progress in
 * SharedPreferences under the go_win_* keys. The start button asks for activity recognition
 * permission. It then resets stored progress, stamps a start date and creates a StepCounter.
 * onPageSelected treats its argument as a running count and offsets it by a saved baseline. Each
 * showChallenge call rebuilds the binding from the stored values and checks whether the deadline
 * passed without the target being reached. It restarts counting if the user had started and has
 * not finished, and onStop stops it again.
 */
package md.esempla.mtc.fragments.challenge.gowin

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.binding.ChallengeStepsBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.challenge.Banners
import md.esempla.mtc.api.model.challenge.Bonus
import md.esempla.mtc.api.model.challenge.ChallengeSteps
import md.esempla.mtc.util.StepCounter
import md.esempla.mtc.util.ViewCallback
import md.esempla.mtc.util.downloadImageUri
import md.esempla.mtc.util.openAppSettings
import md.esempla.mtc.util.saveBoolean
import md.esempla.mtc.util.saveInt
import md.esempla.mtc.util.saveLong
import md.esempla.mtc.util.shareImage
import images.ListUtils

/**
 * Implements GoWinView so data can be delivered to showChallenge, and ViewCallback, which is the
 * type this fragment passes to StepCounter.
 */
class GoWinChallengeFragment : BasePresenterFragment<GowinView, GoWinView,
        ChallengeViewModel, ChallengeStepsBinding>(), GoWinView, View.OnClickListener, ViewCallback {
    // Variables
    private var stepCounter: StepCounter? = null
    /**
     * Last data given to showChallenge; many helpers read it with !! and so expect showChallenge
     * to have run first.
     */
    private var steps: ChallengeSteps? = null
    /**
     * Falls back to the "account" argument when the field is null, so the value still resolves in
     * an instance recreated from its arguments.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var refreshPending = false


    companion object {

        fun newInstance(account: MtcAccount): GoWinChallengeFragment {
            val args = Bundle()
            args.putParcelable("account", account)
            val fragment = GoWinChallengeFragment()
            fragment.account = account
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_go_win
    }

    override fun getThemeResId(): Int {
        return 2131951625
    }

    override fun getPresenterClass(): Class<ChallengeViewModel> {
        return ChallengeViewModel::class.java
    }

    override fun isRetainInstance(): Boolean {
        return true
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt(
            "toolbar_color",
            ContextCompat.getColor(getAppActivity(), R.color.toolbar_badge_color)
        )
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isNew: Boolean,
        binding: ChallengeStepsBinding
    ) {
        setupSwipeRefresh(binding.swipeRefresh)
        refreshData()
    }

    override fun showChallenge(data: ChallengeSteps) {
        this.steps = data
        // Visibility is stored as a View constant under show_go_win_terms; it defaults to VISIBLE
        // and becomes GONE once hideTerms has run.
        getBinding().pager.setVisibility(
            preferences.getInt("show_go_win_terms", View.VISIBLE)
        )
        // The progress area appears only after the start button has been pressed, as recorded by
        // go_win_was_start_btn_clicked.
        getBinding().setShowProgress(
            preferences.getBoolean("go_win_was_start_btn_clicked", false)
        )
        getBinding().pager.setSteps(data)
        getBinding().setChallengeSteps(data)
        getBinding().pager.setListener(this)
        getBinding().setClickListener(this)
        getBinding().setShowHint(true)
        getBinding().setStepIndex(stepsCount)
        getBinding().progressIndicator.max = ListUtils.orZero(data.challenge?.steps)
        getBinding().progressIndicator.progress = stepsCount
        // Next is shown from isChallengeComplete as evaluated here; selectBonus later reads this
        // same binding value.
        getBinding().setShowNext(isChallengeComplete)
        getBinding().pager.checkBox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            this.onToggleChanged(
                compoundButton,
                isChecked
            )
        })
        updateProgressText()
        if (data.banners != null) showBanner(data.banners!!)
        // Runs after the binding is filled and may call resetProgress, which also requests fresh
        // data.
        checkChallengeState()
        // A new counter is created only if the user had started and the challenge is not complete;
        // an existing counter, stopped in onStop, is just restarted.
        if (stepCounter == null) {
            if (preferences.getBoolean("go_win_was_start_btn_clicked", false) && !isChallengeComplete)
                startStepCounter()
        } else
            stepCounter!!.startCounting()
    }

    private fun onToggleChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        getBinding().pager.setDone(isChecked)
    }

    private fun openShareImage(url: String) {
        val message = getString(R.string.deleting_device)
        showToast(message)
        lifecycleScope.launch {
            val uri = downloadImageUri(requireContext(), url)
            if (uri != null) {
                hideProgress()
                activity?.let { shareImage(it, uri) }
            }
        }
    }

    private fun selectBonus(): Bonus? {
        // Picks the first bonus when Next is shown and the second otherwise; getOrNull yields null
        // for a too-short list, and openNumberListPage then returns without navigating.
        return if (getBinding().showNext!!) steps!!.bonus!!.getOrNull(0) else steps!!.bonus!!.getOrNull(1)
    }

    //LOGIC
    private fun startStepCounter() {
        stepCounter = StepCounter(requireContext(), this)
        stepCounter!!.startCounting()
    }

    /**
     * True only when the target is reached and the period has also ended. Example: 7 days from
     * Monday 09:00, target 10000, count 12000 stays false until the next Monday after 09:00.
     * endDate!! is only reached once challenge is non-null, so it has been set.
     */
    private val isChallengeComplete: Boolean
        get() {
            val startDate = preferences.getLong("go_win_start_date", 0)
            val challenge = steps?.challenge
            var endDate: Long? = null
            if (challenge != null) {
                endDate = TimeUnit.DAYS.toMillis(challenge.days.toLong()) + startDate
            }

            val currentTime = Calendar.getInstance().timeInMillis

            return challenge != null && stepsCount >= challenge.steps && currentTime > endDate!!
        }

    private fun hasActivityPermission(): Boolean {
        // getContext is checked first because requireContext throws when the fragment is not
        // attached.
        return (getContext() != null &&
                ContextCompat.checkSelfPermission(requireContext(), ACTIVITY_RECOGNITION) ==
                PackageManager.PERMISSION_GRANTED)
    }

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt(
            "nav_bar_color",
            ContextCompat.getColor(
                getAppActivity(),
                2131099718
            )
        )
    }

    private fun refreshData() {
        if (account != null)
            (presenter as ChallengeViewModel?)!!.loadSteps(account!!.accountId)
    }

    override fun onClick(v: View) {
        // Without permission the system request is launched, and onPermissionResult continues from
        // its answer.
        if (v.id == R.id.start) {
            if (hasActivityPermission())
                startCounting()
            else
                permissionLauncher.launch(ACTIVITY_RECOGNITION)

        } else if (v.id == R.id.hint_icon)
            getBinding().setShowHint(true)
        else if (v.id == R.id.hint_hide)
            getBinding().setShowHint(false)
        else if (v.id == R.id.next) {
            if (isChallengeComplete) openNumberListPage()
        } else if (v.id == R.id.show_history) openHistoryPage()
        else if (v.id == R.id.rules) openTerms()
        else if (v.id == R.id.terms) openTerms()
        else if (v.id == R.id.hide) {
            // Hides the pager now, and hideTerms keeps it hidden on later showChallenge calls.
            getBinding().pager.setVisibility(View.GONE)
            hideTerms()
        } else if (v.id == R.id.close) {
            val activity = getActivity()
            activity?.finish()
        } else if (v.id == R.id.share) {
            val stepCount = stepsCount
            // The current count is appended as text to the share image string before downloading.
            if (steps != null && steps!!.shareImage != null)
                openShareImage(steps!!.shareImage + stepCount)
        }
    }


    private fun openNumberListPage() {
        val bonus = selectBonus() ?: return
        val fragment = GowinChallengeFragment.newInstance(
            steps!!.backgroundImage!!,
            steps!!.numberList!!,
            steps!!.termsUrl!!,
            bonus,
            this,
            stepsCount
        )
        (authHost as GowinView?)!!.showFragment(fragment, true)
    }

    /**
     * Requires backgroundImage, history and termsUrl to be non-null; any null one throws at the
     * !!.
     */
    private fun openHistoryPage() {
        (authHost as GowinView?)!!.showFragment(
            ChallengeFragment.newInstance(
                steps!!.backgroundImage!!,
                steps!!.history!!,
                steps!!.termsUrl!!
            ), true
        )
    }

    private fun openTerms() {
        val message = getString(2131886897)
        WebActivity.start(getAppActivity(), message, steps?.termsUrl)
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        onPermissionResult(
            isGranted
        )
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // Checks the permission again instead of trusting isGranted. On denial with no rationale
        // to show, which means the system will not prompt again, a dialog offers the app settings
        // instead.
        if (hasActivityPermission()) startCounting()
        else if (!shouldShowRequestPermissionRationale(ACTIVITY_RECOGNITION)) {
            AlertDialog.Builder(getAppActivity())
                .setMessage(2131886319)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialogInterface: DialogInterface?, which: Int ->
                    this.onOpenSettingsClick(
                        dialogInterface,
                        which
                    )
                }
                .setNegativeButton(
                    getString(
                        2131886176
                    )
                ) { dialogInterface: DialogInterface?, which: Int ->
                    this.onDismissClick(
                        dialogInterface,
                        which
                    )
                }
                .create().show()
        }
    }

    private fun onOpenSettingsClick(dialogInterface: DialogInterface?, which: Int) {
        activity?.let { openAppSettings(it) }
        dialogInterface?.dismiss()
    }

    private fun onDismissClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }

    //PREFERENCES
    private val stepsCount: Int
        get() = preferences.getInt("go_win_steps_count", 0)

    /**
     * Zeroes the count and the baseline, clears the started flag, stamps now as the start date,
     * then reloads the challenge.
     */
    private fun resetProgress() {
        saveInt(preferences, "go_win_steps_count", 0)
        saveInt(preferences, "go_win_start_steps_count", 0)
        saveBoolean(preferences, "go_win_was_start_btn_clicked", false)
        saveLong(
            preferences,
            "go_win_start_date",
            Calendar.getInstance().timeInMillis
        )
        refreshData()
    }

    private fun checkChallengeState() {
        // A start date that was never saved reads as 0, so the end date falls a few days after the
        // epoch. With fewer steps than the target this counts as expired, and resetProgress then
        // stamps a real start date.
        val startDate = preferences.getLong("go_win_start_date", 0)

        val challenge = steps?.challenge
        var endDate: Long? = null
        if (challenge != null) {
            endDate = TimeUnit.DAYS.toMillis(challenge.days.toLong()) + startDate
        }
        val currentTime = Calendar.getInstance().timeInMillis

        // Target not reached and the end date has passed
        if (challenge != null && stepsCount < challenge.steps && currentTime > endDate!!) {
            // Example: 3000 of 10000 steps on the eighth day of a 7-day challenge shows the dialog
            // and resets; with a count of 0 the reset happens silently.
            if (stepsCount != 0) {
                // Show dialog only when step count is not zero
                AlertDialog.Builder(getAppActivity())
                    .setTitle(2131886835)
                    .setMessage(2131886834)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { dialog, id -> this.onDialogOk(dialog, id) }
                    .create().show()
            }
            resetProgress()
        }

        // Additional checks if step count is negative
        if (stepsCount < 0) {
            resetProgress()
        }
    }

    private fun onDialogOk(dialog: DialogInterface?, id: Int) {
        dialog?.dismiss()
    }

    override fun onRefresh() {
        refreshData()
    }

    override fun hideProgress() {
        super.hideProgress()
        getBinding().swipeRefresh.setRefreshing(false)
    }

    override fun onResume() {
        super.onResume()
        // Losing the permission while progress exists discards that progress.
        if (!hasActivityPermission() && stepsCount != 0) {
            resetProgress()
        }

        if (refreshPending && !getBinding().swipeRefresh.isRefreshing) {
            onSwipeRefresh()
            getBinding().swipeRefresh.setRefreshing(true)
            refreshPending = false
        }

    }

    private fun hideTerms() {
        saveInt(
            preferences,
            "show_go_win_terms",
            View.GONE
        )
    }


    /**
     * Being lateinit, it must be assigned before showChallenge, onResume or any other reader runs,
     * or the access throws.
     */
    lateinit var preferences: SharedPreferences


    override fun onStop() {
        super.onStop()
        // Counting stops whenever the fragment stops; showChallenge restarts the same counter.
        if (stepCounter != null)
            stepCounter!!.stopCounting()
    }

    private fun showBanner(banners: List<Banners>) {
        val steps = preferences.getInt("go_win_steps_count", 0)
        for (banner in banners) {
            // Both range ends are inclusive and the first match wins: banners 0–999 and 1000–4999
            // with 1000 steps pick the second. A count that matches no banner leaves the title
            // unchanged.
            if (banner.fromStep <= steps && banner.toStep >= steps) {
                getBinding().setTitle(banner.bannerUrl)
                break
            }
        }
    }

    fun onSwipeRefresh() {
        getBinding().swipeRefresh.setRefreshing(true)
        refreshData()
    }

    //ACTION
    private fun startCounting() {
        // resetProgress clears the started flag, so the flag is set after it. The counter starts
        // last, after the baseline has been zeroed, so the next positive count becomes the fresh
        // baseline.
        if (account != null)
            (presenter as ChallengeViewModel?)!!.submitSteps(account!!.accountId)
        resetProgress()
        saveBoolean(
            preferences,
            "go_win_was_start_btn_clicked",
            true
        )
        startStepCounter()
    }

    override fun onPageSelected(steps: Int) {
        // The first positive count reported is kept as the baseline for this challenge
        val startSteps = preferences.getInt("go_win_start_steps_count", 0)
        // A baseline of 0 means none is set yet, so the first positive value becomes the baseline
        // and gives 0 progress.
        if (startSteps == 0 && steps > 0)
            saveInt(preferences, "go_win_start_steps_count", steps)
        // Example: with baseline 5000 and a stored count of 0, a value of 5300 saves and shows
        // 300. Values not above the stored count are ignored.
        if (steps > 0 && steps > stepsCount) {
            val correctSteps = steps - preferences.getInt("go_win_start_steps_count", 0)
            getBinding().setStepIndex(correctSteps)
            saveInt(preferences, "go_win_steps_count", correctSteps)
            updateProgressText()
        }
    }

    private fun updateProgressText() {
        val dateFormat: Format = SimpleDateFormat("dd.MM.yyyy HH:mm")
        val startDate = preferences.getLong("go_win_start_date", 0)
        val challenge = steps?.challenge
        var timeInFuture: Long? = null
        if (challenge != null) {
            timeInFuture = TimeUnit.DAYS.toMillis(challenge.days.toLong()) + startDate
        }
        // Without challenge data neither text is changed.
        if (timeInFuture == null) return
        var stepsLeftProgress: Int? = null
        if (steps != null && steps!!.challenge != null)
            stepsLeftProgress = steps!!.challenge!!.steps - stepsCount
        val dateFutureInFormat = dateFormat.format(timeInFuture)
        val currentTime = Calendar.getInstance().timeInMillis
        // Below the target, the hint shows the steps left and the deadline: a target of 10000 and
        // a count of 2500 give 7500, followed by the end date formatted as dd.MM.yyyy HH:mm.
        if (steps != null && stepsCount <
            ListUtils.orZero(steps!!.challenge?.steps)
        ) {
            val stepsMessage = getString(R.string.go_win_steps_left)
            val dateMessage = getString(R.string.go_win_until)
            getBinding().hintView.text =
                stepsMessage + " " + stepsLeftProgress + " " + dateMessage + " " +
                        dateFutureInFormat
            return
        }
        // At or above the target, the goal-reached title is set only before the deadline; after
        // it, nothing is changed here.
        if (currentTime < timeInFuture!!) {
            val message = getString(R.string.go_win_goal_reached, dateFutureInFormat)
            getBinding().titleView.text =
                String.format(message)
        }
    }
}
