package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AccountAdapter
import app.binding.ClientTitleBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragment
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import views.AccountListView

class AccountListDialog : BaseIViewDialogFragment<BaseActivity, AccountListView, ClientTitleBinding>(), AccountListView {

    private var client: Client? = null
    private var initialAccounts: List<MtcAccount>? = null
    private var adapter: AccountAdapter? = null

    override val layoutResId = R.layout.dialog_choose_account

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    private fun refreshAccounts() {
        adapter?.submitList(client?.allAccounts)
    }

    override fun onAccountSelected(item: MtcAccount) {
        client?.let { client -> authHost.chooseAccount(client, item) }
        dismiss()
    }

    override fun onInitView(view: View, savedState: Bundle?, isFirstCreation: Boolean, binding: ClientTitleBinding) {
        setTouchCancelable(true)
        val layoutManager = LinearLayoutManager(appActivity)
        binding.recycler.setupRecyclerView(layoutManager, true)
        adapter = adapter ?: AccountAdapter(this)
        binding.recycler.adapter = adapter
        binding.setClient(client)
        adapter?.submitList(initialAccounts)
        dialog?.setCanceledOnTouchOutside(true)
        refreshAccounts()
    }

    override val styleRes: Int
        get() = R.style.BasicDialogFrame

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object FACTORY {
        fun newInstance(client: Client): AccountListDialog {
            val dialog = AccountListDialog()
            val args = Bundle()
            dialog.client = client
            dialog.arguments = args
            return dialog
        }
    }


}
