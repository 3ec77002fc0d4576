/*
 * Shows a challenge screen where the user picks one of their numbers from a spinner and submits it
 * to the presenter's registerClient with the bonus service code and step count. newInstance stores
 * each value both in a field and in the arguments Bundle, and the getters fall back to the Bundle
 * when a field is null, so a recreated fragment still finds its values; stepCountChanged is kept
 * only in its field. Accept, close and refresh all hand control to the host's showResult.
 */
package md.esempla.mtc.fragments.challenge.gowin

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.NumberListAdapter
import app.binding.CoordinatorItemBinding
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import images.LanguageContext
import md.esempla.mtc.R
import md.esempla.mtc.api.model.challenge.Bonus
import md.esempla.mtc.api.model.challenge.NumberList
import md.esempla.mtc.util.ViewCallback

class GowinChallengeFragment : BasePresenterFragment<GowinView, GoWinView, ChallengeViewModel, CoordinatorItemBinding>(),
    GoWinView, View.OnClickListener {

    lateinit var languageContext: LanguageContext
    private var backgroundImage: String? = null
        get() = field ?: arguments?.getString("background_image")
    private var numberList: List<NumberList>? = null
        get() = field ?: arguments?.getParcelableArrayList("number_list")
    private var termsUrl: String? = null
        get() = field ?: arguments?.getString("terms_url")
    private var bonus: Bonus? = null
        get() = field ?: arguments?.getParcelable("bonus")
    /**
     * Not stored in the Bundle, so after recreation this is null and onRefresh only calls
     * showResult.
     */
    private var stepCountChanged: ViewCallback? = null
    /**
     * A missing "step_count" key gives null, because the cast is to a nullable Int.
     */
    private var stepCount: Int? = null
        get() = field ?: arguments?.get("step_count") as Int?
    private var number: NumberList? = null

    override fun getPresenterClass() = ChallengeViewModel::class.java

    override fun getThemeResId(): Int = 2131951625

    override fun getLayoutResId(): Int = R.layout.activate_challenge_fragment

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.colorDimmed))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorAccent))

    override fun setupViews(view: View, savedInstanceState: Bundle?, first: Boolean, binding: CoordinatorItemBinding) {
        applyLanguageBackground()
        binding.setLabel(backgroundImage)
        binding.setClickListener(this)
        // The spinner gets no adapter while numberList is null.
        binding.spinner.adapter = numberList?.let { NumberListAdapter(requireContext(), it, this) }
    }

    // Picks the localized background; unknown languages fall back to the Romanian one.
    private fun applyLanguageBackground() {
        val backgroundRes = when (languageContext.languageCode) {
            "en" -> R.drawable.win_en
            "ro" -> R.drawable.win_ro
            "ru" -> R.drawable.win_ru
            else -> R.drawable.win_ro
        }
        getBinding().closeImage.setBackgroundResource(backgroundRes)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both buttons cast the auth host to GowinView, so a host of any other type throws
            // ClassCastException.
            R.id.acceptButton, R.id.close_image -> (getAuthHost() as GowinView).showResult()
            // Submitting needs a selected number that has a phone, plus a step count; if any of
            // these is missing, nothing is sent and no message is shown.
            R.id.submitButton -> {
                val currentNumber = number
                val currentStepCount = stepCount
                if (currentNumber != null && currentStepCount != null) {
                    currentNumber.phone?.let { phone ->
                        presenter.registerClient(
                            currentNumber.accountId.toLong(),
                            bonus?.serviceCode,
                            currentStepCount,
                            phone
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Notifies the optional step-count callback first, then shows the result.
        stepCountChanged?.onRefresh()
        (getAuthHost() as GowinView).showResult()
    }

    override fun onNumberSelected(number: NumberList) {
        // Only stored here; nothing is sent until submitButton is pressed.
        this.number = number
    }

    companion object {
        fun newInstance(
            backgroundImage: String,
            numberList: List<NumberList>,
            termsUrl: String,
            bonus: Bonus,
            stepCountChanged: ViewCallback,
            stepCount: Int
        ): GowinChallengeFragment {
            // numberList is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            val args = Bundle()
            args.putString("background_image", backgroundImage)
            args.putParcelableArrayList("number_list", ArrayList(numberList))
            args.putString("terms_url", termsUrl)
            args.putParcelable("bonus", bonus)
            args.putInt("step_count", stepCount)
            val fragment = GowinChallengeFragment()
            fragment.backgroundImage = backgroundImage
            fragment.numberList = numberList
            fragment.termsUrl = termsUrl
            fragment.bonus = bonus
            fragment.stepCountChanged = stepCountChanged
            fragment.stepCount = stepCount
            fragment.arguments = args
            return fragment
        }
    }
}
