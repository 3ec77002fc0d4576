package md.esempla.mtc.fragments.mainPages

import android.accounts.Account
import android.accounts.AccountManager
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AccountSelectAdapter
import app.binding.ClientTitleBinding
import app.model.types.ConnectionTypes
import accounts.AccountManager2
import com.google.gson.Gson
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragment
import images.orEmpty
import images.orZero
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.AccountPlus
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.Service
import views.AccountListView
import views.AccountSelectView

class AccountSelectDialog : BaseIViewDialogFragment<BaseActivity, AccountListView, ClientTitleBinding>(), AccountSelectView {
    private var cancelOnTouchOutside2: Boolean = false
    private var preselectedName: String? = null

    private var accountPlusList: List<AccountPlus> = ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AccountSelectAdapter? = null

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var gson: Gson

    @Inject
    var accountIdResolver: AccountManager2? = null

    private fun findDefaultAccount(
        services: List<Service>,
        account: Account
    ): MtcAccount? {
        val defaultAccountId = getDefaultAccountId(account)
        return services
            .mapNotNull { it.accounts }
            .flatten()
            .firstOrNull { it.accountId == defaultAccountId }
    }

    private fun getDefaultAccountId(account: Account): Long {
        val id = accountIdResolver?.resolveAccountId(account).orZero()
        return preferences.getLong("default_account$id", 0L)
    }

    override val layoutResId: Int = R.layout.dialog_choose_account

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    override fun onInitView(view: View, savedState: Bundle?, isFirstCreation: Boolean, binding: ClientTitleBinding) {
        setTouchCancelable(cancelOnTouchOutside2)
        layoutManager = LinearLayoutManager(appActivity)
        binding.recycler.setupRecyclerView(layoutManager, true)
        binding.mTitle.setText(R.string.choose_account)
        preselectedName?.let {
            view.post {
                refreshSelection()
            }
        }
        adapter = adapter ?: AccountSelectAdapter(this)
        binding.recycler.adapter = adapter
        adapter?.submitList(accountPlusList)
        loadAccounts()
    }

    private fun refreshSelection() {
        showMessage(preselectedName)
    }

    private fun loadAccounts() {
        accountPlusList = accountManager
            .getAccountsByType(appActivity.packageName)
            .mapNotNull { account ->
                val client = Client.getClientFromAccount(account, accountManager, gson)
                if (client != null &&
                    !client.services.isNullOrEmpty()) {
                    val connectionType = ConnectionTypes.fromValue(client.serviceType)
                    AccountPlus(account, client, connectionType)
                } else null
            }
        adapter?.submitList(accountPlusList)
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside2)
    }

    override fun onAccountPlusSelected(item: AccountPlus) {
        item.account?.let { account ->
            val services = item.client?.services.orEmpty()
            val selected =
                findDefaultAccount(services, account) ?: services.firstOrNull()?.accounts
                    ?.firstOrNull()
            selected?.let { authHost.selectAccount(account, it) }
        }
        dismiss()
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
        fun newInstance(cancelOnTouchOutside: Boolean, preselectedName: String?): AccountSelectDialog {
            val dialog = AccountSelectDialog()
            val args = Bundle()
            dialog.cancelOnTouchOutside2 = cancelOnTouchOutside
            dialog.preselectedName = preselectedName
            dialog.arguments = args
            return dialog
        }
    }


}
