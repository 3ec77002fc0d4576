/*
 * Shows a list of AdditionalAccount items in a RecyclerView dialog and lets the user either link
 * them through AccountLinkPresenter or cancel. newInstance stores the items and the
 * cancel-on-touch flag both in fields and in the arguments, and the getters read the arguments
 * first, falling back to the fields. The presenter-facing callbacks are mapped onto toasts and the
 * base class's message and loader helpers, and dismissing the dialog notifies a MainPagesFragment
 * parent.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.accounts.ui.AdditionalAccountAdapter
import android.app.Activity
import app.binding.RecyclerActionBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.fragments.mainPages.presenters.AccountLinkPresenter
import views.HistoryListView

class HistoryListDialog : BaseIViewDialogFragmentP<BaseActivity, HistoryListView, AccountLinkPresenter,
        RecyclerActionBinding>(), HistoryListView, View.OnClickListener {

    override fun getPresenterClass(): Class<AccountLinkPresenter> = AccountLinkPresenter::class.java
    override fun getLayoutResId(): Int = R.layout.dialog_additional_account

    override fun shouldRetainInstance(): Boolean = true

    private var adapter: AdditionalAccountAdapter? = null
    /**
     * Arguments win over the field; the field, an empty list by default, is used only when there
     * are no arguments or they hold no "items" entry.
     */
    private var items: List<AdditionalAccount>? = ArrayList<AdditionalAccount>()
        get() = arguments?.getParcelableArrayList("items") ?: field
    /**
     * Read from the arguments with the field as the default, so without arguments it is false.
     */
    private var cancelableOnTouch = false
        get() = arguments?.getBoolean("cancelable_on_touch", field) ?: field

    override fun getTheme(): Int = R.style.DialogStyleSmallAnimation

    override fun dismiss() {
        // After closing, a parent that is a MainPagesFragment is told through
        // onChildDialogDismissed; any other parent gets no call.
        super.dismiss()
        (parentFragment as? MainPagesFragment)?.onChildDialogDismissed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_link -> {
                // Hands the current items, passed through ListUtils.copy, to the presenter for
                // linking.
                presenter.linkAccounts(ListUtils.copy(items))
            }
            R.id.btn_cancel -> dismiss()
        }
    }

    override fun showMessage(message: Int) {
        showMessageRes(message)
    }

    override fun getHostActivity(): Activity = getAppActivity()

    /**
     * Progress text appears as a toast.
     */
    override fun showProgress(message: Int) {
        showToast(getString(message))
    }

    override fun hideProgress() {
        dismissLoader()
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun update() {}

    override fun getNavigationBarColor(): Int = arguments?.getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.screen_navigation))
        ?: ContextCompat.getColor(getAppActivity(), R.color.screen_navigation)

    override fun getToolbarColor(): Int = arguments?.getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.dialog_background))
        ?: ContextCompat.getColor(getAppActivity(), R.color.dialog_background)

    override fun onResume() {
        super.onResume()
        // Sets full width and content height each time the fragment resumes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(cancelableOnTouch)
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?, viewCreated: Boolean, binding: RecyclerActionBinding) {
        // The same flag drives isCancelable, so when it is false neither an outside tap nor the
        // back button closes the dialog.
        isCancelable = cancelableOnTouch
        val layoutManager = LinearLayoutManager(getAppActivity())
        val recyclerView = binding.recyclerView
        setupRecyclerView(recyclerView, layoutManager, true)
        binding.setClickListener(this)
        // The adapter is created once and reused when the view of this retained instance is
        // rebuilt.
        if (adapter == null) adapter = AdditionalAccountAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter?.submitList(items)
    }

    companion object {
        /**
         * A null list is saved as a null argument, and the field is null too, so items then stays
         * null.
         */
        fun newInstance(cancelableOnTouch: Boolean, items: List<AdditionalAccount>?): HistoryListDialog {
            val dialog = HistoryListDialog()
            val bundle = Bundle()
            bundle.putBoolean("cancelable_on_touch", cancelableOnTouch)
            bundle.putParcelableArrayList("items", items?.let { ArrayList(it) })
            dialog.cancelableOnTouch = cancelableOnTouch
            dialog.items = items
            dialog.arguments = bundle
            return dialog
        }
    }
}
