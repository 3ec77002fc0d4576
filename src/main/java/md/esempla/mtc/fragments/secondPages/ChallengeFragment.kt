/*
 * Shows one account's challenge screen. setupViews fills the header from the account, builds a
 * list adapter whose item callback submits that item's bonus code, and asks the presenter to load
 * the challenge by account id. The presenter answers through showChallenge, which caches the info
 * for click handling, sets the stage background at once, and pushes the list, progress, labels,
 * stage icon and gradient colours to the binding on the main dispatcher. Swipe refresh and
 * update() reload through requestChallenge, and hideProgress stops the refresh spinner. The
 * account comes from the field set by newInstance, or from the arguments bundle when that field is
 * null.
 */
package md.esempla.mtc.fragments.secondPages

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.ChallengeBinding
import images.toConnectionTypes
import kotlinx.coroutines.Dispatchers
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.challenge.ChallengeInfo
import md.esempla.mtc.fragments.secondPages.adapters.ChallengeAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ChallengePresenter
import androidx.appcompat.content.res.AppCompatResources
import images.OrientationHelper
import com.bumptech.glide.Glide
import images.isUrl
import images.orZero
import app.view.contract.ChallengeView

class ChallengeFragment : BasePresenterFragment<AccountScreenHost, ChallengeView, ChallengePresenter, ChallengeBinding>(),
    ChallengeView {

    override fun getPresenterClass(): Class<ChallengePresenter> = ChallengePresenter::class.java

    private val swipeEnabled: Boolean = true


    override fun getLayoutResId(): Int = R.layout.fragment_challenge

    lateinit var prefs: SharedPreferences

    private var adapter: ChallengeAdapter? = null

    /**
     * Only the read falls back: when the field is null the getter returns the "account" parcelable
     * that newInstance stored in arguments, while the field itself stays null.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    /**
     * Last info from showChallenge, read by onClick for bonus, isFinished and moreUrl. Before the
     * first result it is null, so next_button takes the submit branch with a null code.
     */
    private var challengeInfo: ChallengeInfo? = null

    // Falls back to the default theme when no account is set
    override fun getThemeResId(): Int =
        account?.let { ServiceTypeHelper.parseTypeStyle(it.serviceType.toConnectionTypes()) } ?: 2131951625

    /**
     * Called by the presenter with loaded data. The adapter's stageInfo and the stage background
     * are set right away. The list, flags, texts and colours are set inside the Dispatchers.Main
     * launch.
     */
    override fun showChallenge(info: ChallengeInfo) {
        challengeInfo = info
        adapter?.stageInfo = info
        showStageIcon(info)
        launch(Dispatchers.Main) {
            adapter?.submitList(info.challenges)
            binding.setChecked(info.isCompleted)
            binding.setEnabled(info.isFinished)
            binding.progressView.setProgress(info.accomplished.toFloat())
            binding.setLabel(info.bonusValue)
            binding.setHint(formatValidity(info))

            // Only a finished challenge loads info.image into actionImageView. Otherwise the image
            // view keeps what it showed before, and the progress text is chosen.
            val statusText = if(info.isFinished) {
                Glide.with(this@ChallengeFragment).load(info.image).into(binding.actionImageView)
                R.string.ready_to_donwload
            } else {
                R.string.downloading_progress
            }

            binding.setDescription(getAppActivity().getString(statusText))
            binding.setIcon(getStageIconDrawable(info))
            // Start and end colours come from the same stage colour, so the gradient shows one
            // flat colour.
            binding.setGradientStartColor(ContextCompat.getColor(getAppActivity(), getStageColorRes(info)))
            binding.setGradientEndColor(ContextCompat.getColor(getAppActivity(), getStageColorRes(info)))
        }
    }

    /**
     * Stages 1 to 3 each pick a mipmap. Any other stage gives null, and the background already on
     * the binding is left in place.
     */
    private fun showStageIcon(info: ChallengeInfo) {
        val drawable = when(info.stage) {
            1 -> AppCompatResources.getDrawable(getAppActivity(), R.mipmap.challenge_stage_1)
            2 -> AppCompatResources.getDrawable(getAppActivity(), R.mipmap.challenge_stage_2)
            3 -> AppCompatResources.getDrawable(getAppActivity(), R.mipmap.challenge_stage_3)
            else -> null
        }

        drawable?.let {
            binding.setBackground(it)
        }
    }

    private fun requestChallenge() {
        // Any missing account or id goes through orZero instead of skipping the call, so the
        // presenter is always asked.
        presenter.loadChallenge(account?.accountId.orZero())
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        firstInitialized: Boolean,
        binding: ChallengeBinding
    ) {
        binding.setClickHandler(this)

        binding.setTitleText(account?.saName)
        binding.setSubtitle(account?.phoneNumber)

        setupSwipeRefresh(binding.swipeRefreshLayout)

        // Runs on every setupViews call, before the adapter below is assigned. Until then, the
        // adapter?. calls in showChallenge do nothing.
        presenter.loadChallenge(account?.accountId.orZero())

        binding.recyclerView.layoutManager = LinearLayoutManager(getAppActivity())
        // An item click submits that item's own bonus code for the current account. The buttons in
        // onClick use the cached challengeInfo's bonus instead.
        adapter = ChallengeAdapter { challenge ->
            presenter.submitChallenge(
                userId = account?.accountId.orZero(),
                code = challenge.bonus
            )
        }
        binding.recyclerView.adapter = adapter
    }

    override fun update() {
        requestChallenge()
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Matched against the binding's view id, while the other two cases use resource ids
            // directly.
            binding.topActionImageView.id -> {
                getAppActivity().onBackPressed()
            }
            R.id.reload_button -> {
                presenter.submitChallenge(
                    userId = account?.accountId.orZero(),
                    code = challengeInfo?.bonus
                )
            }
            // A finished challenge opens moreUrl only if applyUrl accepts it. An unfinished one
            // submits the bonus code, the same call as reload_button.
            R.id.next_button -> {
                if(challengeInfo?.isFinished == true) {
                    challengeInfo?.moreUrl?.applyUrl()?.let {
                        OrientationHelper.openUrl(getAppActivity(), it)
                    }
                } else {
                    presenter.submitChallenge(
                        userId = account?.accountId.orZero(),
                        code = challengeInfo?.bonus
                    )
                }
            }
        }
    }

    /**
     * Returns the receiver only when isUrl accepts it and it is non-empty. Otherwise it returns
     * null, so the let in onClick skips opening anything.
     */
    private fun String.applyUrl(): String? {
        return if (isUrl() && length > 0) this else null
    }

    /**
     * Example: valability 7 with unit "D" gives "7 " followed by the days string. Any unit other
     * than "D" or "H" gives "7 " with nothing after the space.
     */
    private fun formatValidity(info: ChallengeInfo): String {
        val time = when(info.unit) {
            "D" -> getAppActivity().getString(R.string.days)
            "H" -> getAppActivity().getString(R.string.hours)
            else -> ""
        }

        return "${info.valability} $time"
    }

    /**
     * Any stage outside 1..3 falls back to the stage-one colour, whereas the two drawable helpers
     * return null for it.
     */
    private fun getStageColorRes(info: ChallengeInfo): Int {
        val color = when(info.stage) {
            1 -> R.color.challenge_stage_01
            2 -> R.color.challenge_stage_02
            3 -> R.color.challenge_stage_03
            else -> R.color.challenge_stage_01
        }

        return color
    }

    private fun getStageIconDrawable(info: ChallengeInfo): Drawable? {
        val drawable = when(info.stage) {
            1 -> AppCompatResources.getDrawable(getAppActivity(), R.drawable.shape_stage_1)
            2 -> AppCompatResources.getDrawable(getAppActivity(), R.drawable.shape_stage_2)
            3 -> AppCompatResources.getDrawable(getAppActivity(), R.drawable.shape_stage_3)
            else -> null
        }

        return drawable
    }

    /**
     * newInstance puts no "nav_bar_color" key, so the resource default applies unless some other
     * code adds one to the arguments.
     */
    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.status_bar_default_color))

    override fun hideProgress() {
        super.hideProgress()

        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        // Sets the activity's status colour to the default navigation bar colour before the base
        // class tears the view down.
        AppActionHelper.setStatusColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))
        super.onDestroyView()
    }

    companion object {
        /**
         * Sets both the field and the arguments bundle. The field serves this instance directly,
         * and the bundle is what the account getter falls back to.
         */
        fun newInstance(account: MtcAccount): ChallengeFragment {
            val args = Bundle()

            val fragment = ChallengeFragment()
            fragment.account = account
            args.putParcelable("account", account)
            fragment.arguments = args
            return fragment
        }
    }
}
