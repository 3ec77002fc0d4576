/*
 * Shows a scratch-card dialog for one gift on one account, and after redemption shows a countdown
 * and a list of the account's gifts. bindGiftState is the single place that renders state. It runs
 * from onInitView, from showGift, and again from onGiftsRedeemed once the gift is marked
 * validated. Until then the dialog cannot be cancelled, the back key is swallowed, and the action
 * button is enabled only as the scratch layer is revealed. Once validated, a one-second Timer
 * counts remainingMillis down to zero, then refreshes the auth host and dismisses the dialog.
 */
package md.esempla.mtc.fragments.mainPages

import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import com.library.nicklibrary.view.ScratchView
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer
import app.accounts.ui.GiftAdapter
import app.binding.GiftScratchBinding
import images.LanguageContext
import images.normalizeColor
import images.parseMillis
import images.toLongOrZero
import app.model.types.ConnectionTypes
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.fragments.mainPages.presenters.GiftListPresenter
import timber.log.Timber
import views.GiftView

class GiftScratchDialog : BaseIViewDialogFragmentP<BaseActivity, GiftView, GiftListPresenter,
        GiftScratchBinding>(), GiftView, View.OnClickListener, ScratchView.RevealListener {

    companion object {
        fun create(
            account: MtcAccount?,
            gift: Gift?,
            giftBitmap: Bitmap?
        ) = GiftScratchDialog().apply {
            // Account and gift go into both the arguments Bundle and the fields, so the getters
            // below can recover them from the Bundle when a field is null; the bitmap lives only
            // in the field.
            arguments = Bundle().apply {
                putParcelable("account", account)
                putParcelable("gift", gift)
            }
            updateAccount(account)
            this.scratchBitmap = giftBitmap
            updateGift(gift)
        }
    }

    /**
     * When the backing field is null, the getter falls back to the "account" argument, so fields
     * and arguments must stay in step.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var gift: Gift? = null
        get() = field ?: arguments?.getParcelable("gift")
    /**
     * Milliseconds left on the countdown, decremented by 1000 per tick; bindGiftState seeds it
     * only while it is 0, so rebinding keeps a countdown already under way.
     */
    var remainingMillis: Long = 0
    private var scratchBitmap: Bitmap? = null

    @Inject
    lateinit var languageContext: LanguageContext

    override fun getLayoutResId() = R.layout.dialog_gift

    override fun getPresenterClass() = GiftListPresenter::class.java

    override fun getTheme(): Int {
        return R.style.BaseThemeAppDialog
    }

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        isFirstInit: Boolean,
        binding: GiftScratchBinding
    ) {
        binding.scratchView.setLifecycleCoroutineScope(lifecycleScope)
        binding.setClickListener(this)
        // loadData is true here, so a gift that is already validated triggers loadAccountGifts on
        // first display.
        bindGiftState(true)
    }

    fun updateAccount(account: MtcAccount?) {
        this.account = account
    }

    fun updateGift(gift: Gift?) {
        this.gift = gift
    }

    private var countdownTimer: Timer? = null
    private var adapter: GiftAdapter? = null

    override fun shouldRetainInstance() = true
    override fun onRevealed(scratchView: ScratchView) {
        getBinding().setScratchEnabled(true)
    }

    override fun onRevealPercentChanged(scratchView: ScratchView, percent: Float) {
        // Reveal values above 0.3 enable the button (0.25 keeps it off, 0.31 turns it on), and
        // onRevealed forces it on at full reveal.
        getBinding().setScratchEnabled(percent > 0.3)
    }

    override fun enableActionButton() {
        getBinding().actionButton.isEnabled = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIcon -> dismiss()

            R.id.actionButton -> {
                // A cancel-type gift only closes the dialog and is never sent for redemption.
                if (gift?.isCancel == true) {
                    dismiss()
                    return
                }

                // Disabling blocks repeat redemption requests while one is pending;
                // enableActionButton turns the button back on.
                v.isEnabled = false
                presenter.redeemGift(account, gift)
            }
        }
    }

    override fun onGiftsRedeemed(list: List<Gift>) {
        // Setting validated makes the rebind take the validated branch: countdown, gift list,
        // cancellable dialog and a back key that is no longer consumed.
        gift?.validated = true

        // loadData is false because the redeemed list arrives in this call and is submitted below,
        // after the adapter has been rebuilt.
        bindGiftState(false)

        adapter?.submitList(list)
    }

    private fun bindGiftState(loadData: Boolean) {
        getBinding().setScratchImage(scratchBitmap)
        getBinding().setButtonText(gift?.buttonText ?: getString(android.R.string.cancel))
        // Appends the language query once: "page" becomes "page?language=<code>", "page?id=1"
        // becomes "page?id=1&language=<code>", and a null link becomes "?language=<code>".
        if (gift?.giftLink?.contains("language") != true) {
            val sep = if (gift?.giftLink?.contains("?") == true) "&" else "?"
            val param = "${sep}language=${languageContext.languageCode}"
            gift?.giftLink = (gift?.giftLink ?: "") + param
        }

        getBinding().setGift(gift)

        // The service-type color is the fallback for the button color and also tints the gift list
        // adapter.
        val typeColor = getColor(
            getAppActivity(),
            ServiceTypeHelper.parseTypeColor(ConnectionTypes.fromValue(account?.serviceType))
        )
        // An absent or malformed buttonColor throws in parseColor, which is caught here and yields
        // null, so setCount falls back to typeColor.
        val buttonColor: Int? = try {
            Color.parseColor(normalizeColor(gift?.buttonColor))
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
            null
        }
        getBinding().setCount(buttonColor ?: typeColor)

        if (gift?.validated == true) {
            if (loadData) presenter.loadAccountGifts(account?.accountId.toLongOrZero())

            adapter = GiftAdapter(
                this,
                typeColor
            )

            getBinding().listView.layoutManager = LinearLayoutManager(getAppActivity())

            getBinding().listView.adapter = adapter

            // Seeds the countdown as 1000 times the parsed remainsMs, or 0 when it is missing.
            if (remainingMillis == 0L)
                remainingMillis = 1000 * (gift?.remainsMs?.parseMillis() ?: 0L)

            startCountdown()

            isCancelable = true
            this.dialog?.setCanceledOnTouchOutside(true)
        } else {
            isCancelable = false
            this.dialog?.setCanceledOnTouchOutside(false)

            // Listen for scratch progress
            getBinding().scratchView.setRevealListener(this)
        }
    }

    /**
     * 0 gives "00", 7 gives "07", and 42 gives "42".
     */
    private fun padTwoDigits(number: Long): String {
        if (number == 0L) {
            return "00"
        }

        return if (number / 10 == 0L) {
            "0$number"
        } else number.toString()
    }

    private fun startCountdown() {
        countdownTimer?.purge()
        countdownTimer?.cancel()
        countdownTimer = null

        // Ticks every 1000 ms from a zero delay; remainingMillis = 3725000 renders "01 : 02 : 05"
        // (3725 s % 60 = 5, 62 min % 60 = 2, 1 h).
        countdownTimer = timer("Hour", false, 0L, 1000L) {
            val second = (remainingMillis / 1000).toInt() % 60
            val minute = ((remainingMillis / (60 * 1000)) % 60).toInt()
            val hours = (remainingMillis / (60 * 60 * 1000)).toInt()

            getBinding().setTitle("${padTwoDigits(hours.toLong())} : " +
                    "${padTwoDigits(minute.toLong())} : " +
                    padTwoDigits(second.toLong()))

            remainingMillis -= 1000L

            // At or below zero the timer stops itself, asks the auth host to refresh, and
            // dismisses; a failing dismiss is only logged.
            if (remainingMillis <= 0) {
                countdownTimer?.purge()
                countdownTimer?.cancel()
                countdownTimer = null

                getAuthHost().refresh()
                try {
                    dismiss()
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

        // Swallow the back key until the gift has been validated
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returning true consumes the back key-up while the gift is unvalidated.
                if (gift?.validated != true)
                    return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing to a binding whose view is gone.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
    }

    /**
     * create stores neither color key, so dialogs built by it use these defaults.
     */
    override fun getNavigationBarColor(): Int = (arguments ?: Bundle()).getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark))

    override fun getToolbarColor(): Int = (arguments ?: Bundle()).getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.primary))

    override fun showProgress(message: Int) = showProgress(getString(message))

    override fun hideLoading() = hideProgress()

    override fun dismissDialog() = dismiss()

    /**
     * Replaces gift and bitmap, then rebinds with loadData true so a validated gift also fetches
     * the account's gifts.
     */
    override fun showGift(gift: Gift, image: Bitmap?) {
        updateGift(gift)
        scratchBitmap = image
        bindGiftState(true)
    }

    override fun showGifts(gifts: List<Gift>) {
        adapter?.submitList(gifts)
    }
}
