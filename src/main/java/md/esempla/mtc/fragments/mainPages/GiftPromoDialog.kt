/*
 * Shows a gift promo for one account and client, and on its main button records term acceptance,
 * then opens a gift scratch card, a match pager or a quiz depending on the promo kind. newInstance
 * stores account, promo and client both in the arguments bundle and in fields, and each field's
 * getter falls back to the bundle when the field is null. The presenter answers through showGift
 * and showMatches, which select the client account on the hosting BaseActivity before showing the
 * next dialog. The companion's isTermsChecked is read at each view init to set the checkbox.
 */
package md.esempla.mtc.fragments.mainPages

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.GiftPromoBinding
import app.model.types.ConnectionTypes
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import images.LanguageContext
import images.OrientationHelper
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.api.model.promo.GiftPromo
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.fragments.mainPages.presenters.GiftPresenter
import md.esempla.mtc.fragments.quiz.QuizActivity
import md.esempla.mtc.util.ApiUrls
import views.PromoView

class GiftPromoDialog : BaseIViewDialogFragmentP<BaseActivity, PromoView, GiftPresenter, GiftPromoBinding>(), PromoView,
        View.OnClickListener {

    companion object {
        // Whether a gift promo waits for the current account (set when home loads one)
        var isAvailable = false

        /**
         * Fills the bundle as well as the fields, so the getters can still read the values from
         * arguments after the fragment is recreated and its fields start out null again.
         */
        fun newInstance(account: MtcAccount?, promo: GiftPromo?, client: Client?) = GiftPromoDialog().apply {
            arguments = Bundle().apply {
                putParcelable("account", account)
                putParcelable("promo", promo)
                putParcelable("client", client)
            }
            setAccount(account)
            setPromo(promo)
            setClient(client)
        }

        /**
         * When true, the checkbox starts checked and cannot be clicked. Nothing in this class sets
         * it.
         */
        var isTermsChecked = false
    }

    @Inject
    lateinit var languageContext: LanguageContext
    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * The getter reads the field first, then the "account" argument, so a null field does not by
     * itself mean no account.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var client: Client? = null
        get() = field ?: arguments?.getParcelable("client")
    private var promo: GiftPromo? = null
        get() = field ?: arguments?.getParcelable("promo")

    override fun getLayoutResId() = R.layout.promo_gift_dialog

    override fun getPresenterClass() = GiftPresenter::class.java

    override fun shouldRetainInstance() = true

    override fun onInitView(view: View, savedInstanceState: Bundle?, isNewCreated: Boolean, binding: GiftPromoBinding) {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        binding.setClickListener(this)

        // Sets the binding's selected flag from the shared value here, and bindPromo's listener
        // then keeps it in step with later toggles.
        binding.checkBox.isChecked = isTermsChecked
        binding.checkBox.isClickable = !isTermsChecked
        binding.setSelected(isTermsChecked)

        bindPromo()
    }

    fun setAccount(account: MtcAccount?) {
        this.account = account
    }

    fun setClient(client: Client?) {
        this.client = client
    }

    fun setPromo(promo: GiftPromo?) {
        this.promo = promo
    }

    override fun getTheme() = R.style.AppTheme_Dialog_Alert

    override fun showGift(gift: Gift, bitmap: Bitmap?) {
        // Needs both account and client. If either is missing, it returns without showing
        // anything.
        account ?: return
        client ?: return

        (activity as BaseActivity).selectClientAccount(client!!, account!!)

        GiftScratchDialog.create(account, gift, bitmap).show(appActivity.supportFragmentManager, "GiftDialog")
    }

    override fun showMatches(matches: List<Match>) {
        account ?: return
        client ?: return

        // An empty list shows nothing and does not change the selected account.
        if (matches.isEmpty()) return

        (activity as BaseActivity).selectClientAccount(client!!, account!!)

        // The pager always opens on the first match.
        MatchPagerDialog.create(0, matches).show(appActivity.supportFragmentManager, "GuessScore")
    }

    /**
     * Rewrites promo.promoImage in place. The "language" check stops it from appending the
     * parameter twice on repeated inits.
     */
    private fun bindPromo() {
        // Append the language query parameter unless the image URL already carries one
        if (promo?.promoImage?.contains("language") != true) {
            // For example, "img.png" becomes "img.png?language=xx", and "img.png?w=1" becomes
            // "img.png?w=1&language=xx".
            val sepString = if (promo?.promoImage?.contains("?") == true) "&" else "?"
            val langString = sepString + "language=" + languageContext.languageCode
            promo?.promoImage = (promo?.promoImage ?: "") + langString
        }

        getBinding().setGift(promo)

        // Maps the account's service type to a color resource, then resolves it to a color int for
        // the binding.
        val position = ContextCompat.getColor(appActivity, ServiceTypeHelper
                .parseTypeColor(ConnectionTypes.fromValue(account?.serviceType)))

        getBinding().setPosition(position)
        getBinding().checkBox.setOnCheckedChangeListener { _, isChecked ->
            getBinding().setSelected(isChecked)
        }
    }

    private fun openWebPage() {
        val url = ApiUrls.getGiftTermsUrl(languageContext.languageCode, preferences)

        WebActivity.start(appActivity, getString(R.string.conditions), url)
    }

    private fun openQuiz() {
        QuizActivity.start(appActivity, client)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgLeft -> dismiss()
            R.id.termsTextView -> openWebPage()
            // Opens the link only when the promo has one.
            R.id.imagePromo -> promo?.promoLink?.let { OrientationHelper.openLink(appActivity, it) }

            R.id.buttonGuess -> {
                // With no promo, the click does nothing. When acceptTerms() returns false,
                // sendGift runs with the promo id, or 0 if the promo has no id, provided account
                // and client are both present.
                val accepted = promo?.acceptTerms() ?: return
                if (!accepted) {
                    account?.let {
                        client?.let { c ->
                            presenter.sendGift(it, c, promo?.id ?: 0L)
                        }
                    }
                }

                when {
                    promo?.isGift == true -> presenter.loadGift(account)
                    promo?.isMatches == true -> presenter.loadGifts()
                    promo?.isQuiz == true -> openQuiz()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, this makes the window full width and as tall as its content,
        // with a transparent background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(appActivity, android.R.color.transparent)))
    }

    /**
     * Uses the "nav_bar_color" argument if present, otherwise primary_dark. An empty bundle stands
     * in when there are no arguments.
     */
    override fun getNavigationBarColor(): Int = (arguments ?: Bundle()).getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark))

    override fun getToolbarColor(): Int = (arguments ?: Bundle()).getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.primary))

    override fun hideLoading() = hideProgress()
}
