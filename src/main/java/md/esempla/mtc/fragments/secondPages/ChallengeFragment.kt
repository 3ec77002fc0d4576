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
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.challenge.ChallengeInfo
import md.esempla.mtc.fragments.secondPages.adapters.ChallengeAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ChallengePresenter
import androidx.appcompat.content.res.AppCompatResources
import utils.LinkHelper
import images.isUrl
import images.orZero
import app.view.contract.ChallengeView

class ChallengeFragment : BasePresenterFragment<MainActivity3, ChallengeView, ChallengePresenter, ChallengeBinding>(),
    ChallengeView {

    override fun getPresenterClass(): Class<ChallengePresenter> = ChallengePresenter::class.java

    override val swipeEnabled: Boolean = true

    override val layoutId: Int = R.layout.fragment_challenge

    lateinit var prefs: SharedPreferences

    private var adapter: ChallengeAdapter? = null

    private var account: MtcAccount? = null

    private var challengeInfo: ChallengeInfo? = null

    // Falls back to the default theme when no account is set
    override val themeResId: Int
        get() = account?.let { ServiceTypeHelper.parseTypeStyle(it.serviceType.toConnectionTypes()) } ?: 2131951625

    override fun showChallenge(info: ChallengeInfo) {
        challengeInfo = info
        adapter?.setStageInfo(info)
        showStageIcon(info)
        launch(Dispatchers.Main) {
            adapter?.submitList(info.challenges)
            binding.isCompleted = info.isCompleted
            binding.isFinished = info.isFinished
            binding.progressBar.progress = info.accomplished
            binding.bonus = info.bonusValue
            binding.validity = formatValidity(info)

            val statusText = if(info.isFinished) {
                binding.image = info.image
                R.string.ready_to_donwload
            } else {
                R.string.downloading_progress
            }

            binding.statusText = appActivity.getString(statusText)
            binding.stageIcon = getStageIconDrawable(info)
            binding.progressColor = getStageColorRes(info)
            binding.accentColor = getStageColorRes(info)
        }
    }

    private fun showStageIcon(info: ChallengeInfo) {
        val drawable = when(info.stage) {
            1 -> AppCompatResources.getDrawable(appActivity, 2131689472)
            2 -> AppCompatResources.getDrawable(appActivity, 2131689473)
            3 -> AppCompatResources.getDrawable(appActivity, 2131689474)
            else -> null
        }

        drawable?.let {
            binding.stageImage = it
        }
    }

    private fun requestChallenge() {
        presenter.loadChallenge(account?.accountId.orZero())
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        firstInitialized: Boolean,
        binding: ChallengeBinding
    ) {
        binding.clickListener = this

        binding.saName = account?.saName
        binding.phoneNumber = account?.phoneNumber

        setupSwipeRefresh(binding.refreshLayout)

        presenter.loadChallenge(account?.accountId.orZero())

        binding.recyclerView.layoutManager = LinearLayoutManager(appActivity)
        adapter = ChallengeAdapter { challenge ->
            presenter.submitChallenge(
                account = account?.accountId.orZero(),
                bonus = challenge.bonus
            )
        }
        binding.recyclerView.adapter = adapter
    }

    override fun refreshData() {
        requestChallenge()
    }

    override fun onClick(v: View) {
        when(v.id) {
            binding.closeButton.id -> {
                appActivity.onBackPressed()
            }
            R.id.reload_button -> {
                presenter.submitChallenge(
                    account = account?.accountId.orZero(),
                    bonus = challengeInfo?.bonus
                )
            }
            R.id.next_button -> {
                if(challengeInfo?.isFinished == true) {
                    challengeInfo?.moreUrl?.applyUrl()?.let {
                        LinkHelper.openWebLink(appActivity, it)
                    }
                } else {
                    presenter.submitChallenge(
                        account = account?.accountId.orZero(),
                        bonus = challengeInfo?.bonus
                    )
                }
            }
        }
    }

    private fun String.applyUrl(): String? {
        return if (isUrl && length > 0) this else null
    }

    private fun formatValidity(info: ChallengeInfo): String {
        val time = when(info.unit) {
            "D" -> appActivity.getString(R.string.days)
            "H" -> appActivity.getString(R.string.hours)
            else -> ""
        }

        return "${info.valability} $time"
    }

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
            1 -> AppCompatResources.getDrawable(appActivity, R.drawable.shape_stage_1)
            2 -> AppCompatResources.getDrawable(appActivity, R.drawable.shape_stage_2)
            3 -> AppCompatResources.getDrawable(appActivity, R.drawable.shape_stage_3)
            else -> null
        }

        return drawable
    }

    override fun getRequestCode(): Int = safeArguments.getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.nav_bar_default_color))

    override fun getStatusCode(): Int = safeArguments.getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.status_bar_default_color))

    override fun hideLoading() {
        super.hideLoading()

        binding.refreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusColor(appActivity, ContextCompat.getColor(appActivity, R.color.nav_bar_default_color))
        super.onDestroyView()
    }

    companion object {
        fun newInstance(account: MtcAccount): ChallengeFragment {
            val args = Bundle()

            val fragment = ChallengeFragment()
            fragment.account = account
            fragment.arguments = args
            return fragment
        }
    }
}
