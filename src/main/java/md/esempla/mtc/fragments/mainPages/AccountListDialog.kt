/*
 * Shows one client's accounts in a dialog and, when an account is tapped, hands that account and
 * the client to the host activity, then closes. The factory puts the client both on the field and
 * in the arguments bundle, so a recreated instance, whose field starts out null, can still read it
 * from arguments. In onInitView the list is wired to an AccountAdapter that calls back into
 * onAccountClick, and the list is then filled from the client's accounts.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.accounts.ui.AccountAdapter
import app.binding.ClientTitleBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragment
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import views.AccountListView

class AccountListDialog : BaseIViewDialogFragment<BaseActivity, AccountListView, ClientTitleBinding>(), AccountListView {

    /**
     * The field wins when set. After recreation only the "client" argument is left, so the getter
     * falls back to it.
     */
    private var client: Client? = null
        get() = field ?: arguments?.getParcelable("client")
    private var initialAccounts: List<MtcAccount>? = null
    private var adapter: AccountAdapter? = null

    override fun getLayoutResId(): Int = R.layout.dialog_switch_account

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    private fun refreshAccounts() {
        adapter?.submitList(client?.allAccounts)
    }

    override fun onAccountClick(account: MtcAccount) {
        onAccountSelected(account)
    }

    override fun onAccountSelected(item: MtcAccount) {
        // With no client, nothing is passed to the activity, but the dialog still closes.
        client?.let { client -> activityCallback.showClient(client, item) }
        dismiss()
    }

    override fun onInitView(view: View, savedState: Bundle?, isFirstCreation: Boolean, binding: ClientTitleBinding) {
        setTouchCancelable(true)
        val layoutManager = LinearLayoutManager(getAppActivity())
        setupRecyclerView(binding.mList, layoutManager, true)
        // The instance is retained, so an adapter built for an earlier view is reused rather than
        // rebuilt.
        adapter = adapter ?: AccountAdapter(this)
        binding.mList.adapter = adapter
        binding.setClient(client)
        adapter?.submitList(initialAccounts)
        dialog?.setCanceledOnTouchOutside(true)
        // Runs after the initialAccounts submission, so the list ends up showing
        // client.allAccounts, or null when there is no client.
        refreshAccounts()
    }

    override fun getTheme(): Int = R.style.BasicDialogFrame

    override fun update() {}

    /**
     * Reads the "nav_bar_color" argument and falls back to screen_navigation when the key is
     * missing. The elvis covers a null arguments bundle.
     */
    override fun getNavigationBarColor(): Int = arguments?.getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.screen_navigation))
        ?: ContextCompat.getColor(getAppActivity(), R.color.screen_navigation)

    override fun getToolbarColor(): Int = arguments?.getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.dialog_background))
        ?: ContextCompat.getColor(getAppActivity(), R.color.dialog_background)

    override fun onResume() {
        super.onResume()
        // Applied on every resume, after super, so the window spans the full width and wraps its
        // height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object FACTORY {
        fun newInstance(client: Client): AccountListDialog {
            val dialog = AccountListDialog()
            val args = Bundle()
            args.putParcelable("client", client)
            // Setting the field spares the first instance a parcel read. Recreated instances rely
            // on the arguments copy instead.
            dialog.client = client
            dialog.arguments = args
            return dialog
        }
    }


}
