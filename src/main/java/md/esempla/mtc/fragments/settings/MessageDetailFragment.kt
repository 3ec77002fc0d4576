/*
 * Shows one MtcMessage: its title, image, time and content. The close button sends it through
 * MessagePresenter, and the positive button opens its link in a browser. newInstance stores the
 * message both in a field and in the arguments under "message", so the getter can fall back to the
 * Bundle when the field is null. Toolbar and navigation bar colours come from optional arguments.
 * When the view is destroyed, the status bar is reset to nav_color.
 */
package md.esempla.mtc.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.TitledItemBinding
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import md.esempla.mtc.R
import md.esempla.mtc.activities.SettingsListener
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.fragments.settings.presenters.MessagePresenter
import views.MessageDetailView

class MessageDetailFragment :
    BasePresenterFragment<SettingsListener, MessageDetailView, MessagePresenter, TitledItemBinding>(),
    MessageDetailView, View.OnClickListener {
    /**
     * The getter never writes back to the field, so while the field is null every access reads the
     * arguments Bundle again.
     */
    private var message: MtcMessage? = null
        get() = field ?: arguments?.getParcelable("message")

    override fun refresh() {
        (getAuthHost() as SettingsListener).refresh()
    }

    override fun getThemeResId(): Int {
        return 0
    }

    override fun getPresenterClass(): Class<*> {
        return MessagePresenter::class.java
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: TitledItemBinding
    ) {
        binding.extra.text = message?.title
        binding.setLabel(message?.image)
        binding.subtitle.text = message?.time
        binding.title.text = message?.content
        // Lets links inside the content text respond to taps.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        // One listener serves every clickable view, and onClick chooses the action by view id.
        binding.setClickListener(this)
    }

    override fun getToolbarColor(): Int {
        // Falls back to primary_color when no "toolbar_color" argument was given.
        return getSafeArguments().getInt(
            "toolbar_color",
            ContextCompat.getColor(getAppActivity(), R.color.primary_color)
        )
    }

    override fun getNavigationBarColor(): Int {
        // Falls back to nav_color when no "nav_bar_color" argument was given.
        return getSafeArguments().getInt(
            "nav_bar_color",
            ContextCompat.getColor(getAppActivity(), R.color.nav_color)
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_message_display
    }

    override fun isRetainInstance(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_close -> presenter.sendMessage(message)
            // Any exception thrown while building or starting the ACTION_VIEW intent, including
            // when no activity handles it, ends in the no-browser toast.
            R.id.item_positive -> try {
                getAppActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message?.link)))
            } catch (e: Exception) {
                Toast.makeText(getAppActivity(), R.string.error_no_browser, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView() while getAppActivity() is still used to pick the
        // colour.
        AppActionHelper.setStatusBarColor(
            getAppActivity(),
            ContextCompat.getColor(getAppActivity(), R.color.nav_color)
        )
        super.onDestroyView()
    }

    companion object {
        fun newInstance(message: MtcMessage?): MessageDetailFragment {
            val fragment: MessageDetailFragment = MessageDetailFragment()
            fragment.setArguments(Bundle().apply { putParcelable("message", message) })
            // Setting the field as well lets the getter skip the Bundle for as long as this
            // instance lives.
            fragment.message = message
            return fragment
        }
    }
}
