/*
 * Shows a challenge screen with a background image label, a list of past challenge history and a
 * link to the terms page. newInstance stores the image, history and terms URL both in plain fields
 * and in the arguments bundle. Each property getter falls back to the bundle when its field is
 * null, so a fragment recreated from saved state still finds its data. setupViews binds the label
 * and click listener, then shows either the history list or the title view, depending on whether
 * any history exists.
 */
package md.esempla.mtc.fragments.challenge.gowin

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import app.binding.ClickableDetailBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.challenge.History
import images.ListUtils

class ChallengeFragment: BasePresenterFragment<GowinView, GoWinView, ChallengeViewModel, ClickableDetailBinding>(), GoWinView, View.OnClickListener {

   /**
    * Null after the fragment is recreated by the system; the getter then reads the value that
    * newInstance wrote into the arguments.
    */
   private var backgroundImage: String? = null
        get() = field ?: arguments?.getString("background_image")
    private var history: List<History>? = null
        get() = field ?: arguments?.getParcelableArrayList("history")
    private var termsUrl: String? = null
        get() = field ?: arguments?.getString("terms_url")
    private var adapter: ChallengeHistoryAdapter? = null

    override fun getPresenterClass(): Class<ChallengeViewModel> = ChallengeViewModel::class.java

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: ClickableDetailBinding
    ) {
        binding.setLabel(backgroundImage)
        binding.setClickListener(this)
        // Empty or missing history hides the list and shows titleView instead, so the screen is
        // never left with a blank list.
        if (history != null && !history!!.isEmpty()) {
            val recyclerView = binding.recyclerView
            setupRecyclerView(recyclerView, LinearLayoutManager(
                getAppActivity()), true)

            // Set the adapter
            adapter = ChallengeHistoryAdapter(this)
            binding.recyclerView.setAdapter(adapter)

            // Items are handed over only after the adapter is attached to the RecyclerView.
            adapter?.setItems(ListUtils.orEmpty(history))
        } else {
            binding.titleView.setVisibility(View.VISIBLE)
            binding.recyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * Uses the "nav_bar_color" argument when present, otherwise colorPrimaryDark.
     */
    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimaryDark))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorBlack))

    override fun getThemeResId(): Int = 2131951625

    override fun onClick(v: View) {
        val id = v.id


        // The submit button hands control to the host screen through showResult; the terms view
        // opens the web page.
        if (id == R.id.submit) {
            (getAuthHost() as GowinView).showResult()
        } else if (id == R.id.termsView) {
            openTerms()
        }
    }


    private fun openTerms() {
        // termsUrl goes through its getter, so the URL is still found from the arguments after
        // recreation.
        WebActivity.start(getAppActivity(), getString(R.string.terms_and_conditions_title), termsUrl, false)
    }

    companion object {
        fun newInstance(
            backgroundImage: String,
            history: List<History>,
            termsUrl: String
        ): ChallengeFragment {
            val args = Bundle()
            args.putString("background_image", backgroundImage)
            // Copied into an ArrayList because the bundle accepts only that type for parcelable
            // lists.
            args.putParcelableArrayList("history", ArrayList(history))
            args.putString("terms_url", termsUrl)
            val fragment = ChallengeFragment()
            fragment.backgroundImage = backgroundImage
            fragment.history = history
            fragment.termsUrl = termsUrl
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.hystory_challenge_fragment
}
