/*
 * Lists every account of the app's own account type whose stored client parses and has at least
 * one service. When the user taps one, it saves a service account for it through the host activity
 * and closes. Touch-outside cancelling and a preselected name come from the factory, both as
 * fields and as arguments. The saved account is the one whose id matches the default stored in
 * preferences. If none matches, it is the first account of the first service. Loading runs
 * synchronously inside onInitView, after an empty list has already been submitted.
 */
package md.esempla.mtc.fragments.mainPages

import android.accounts.Account
import android.accounts.AccountManager
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.accounts.ui.AccountPlusAdapter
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
import views.AccountPlusListView

class AccountSelectDialog : BaseIViewDialogFragment<BaseActivity, AccountPlusListView, ClientTitleBinding>(), AccountPlusListView {
    /**
     * The argument wins whenever the key exists. The field is used only when there is no bundle or
     * no key.
     */
    private var cancelableOnTouchOutside: Boolean = false
        get() = arguments?.getBoolean("cancelable_on_touch_outside", field) ?: field
    /**
     * Unlike cancelableOnTouchOutside, here the field wins and the argument is only the fallback.
     */
    private var preselectedName: String? = null
        get() = field ?: arguments?.getString("preselected_name")

    /**
     * Starts empty, so the first submitList in onInitView shows nothing until loadAccounts
     * replaces it.
     */
    private var accountPlusList: List<AccountPlus> = ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AccountPlusAdapter? = null

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var gson: Gson

    /**
     * Nullable, unlike the other injections. When it is null, the resolver call is skipped and its
     * null result goes through orZero.
     */
    @Inject
    var accountIdResolver: AccountManager2? = null

    private fun findDefaultAccount(
        services: List<Service>,
        account: Account
    ): MtcAccount? {
        // Flattens every service's accounts; services with null account lists are dropped by
        // mapNotNull. Example: services A with ids [5, 7] and B with null accounts, and a stored
        // default of 7: the result is the account with id 7. If no id matches, the result is null.
        val defaultAccountId = getDefaultAccountId(account)
        return services
            .mapNotNull { it.accounts }
            .flatten()
            .firstOrNull { it.accountId == defaultAccountId }
    }

    private fun getDefaultAccountId(account: Account): Long {
        val id = accountIdResolver?.resolveAccountId(account).orZero()
        // The key is "default_account" followed by the resolved id, e.g. id 42 gives
        // "default_account42". A missing key yields 0L, which matches only an account whose
        // accountId is 0.
        return preferences.getLong("default_account$id", 0L)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_switch_account

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    override fun onInitView(view: View, savedState: Bundle?, isFirstCreation: Boolean, binding: ClientTitleBinding) {
        setTouchCancelable(cancelableOnTouchOutside)
        layoutManager = LinearLayoutManager(getAppActivity())
        setupRecyclerView(binding.mList, layoutManager, true)
        binding.mTitle.setText(R.string.choose_account)
        // Posted, so refreshSelection runs after onInitView returns. It is scheduled only when a
        // preselected name exists.
        preselectedName?.let {
            view.post {
                refreshSelection()
            }
        }
        adapter = adapter ?: AccountPlusAdapter(this)
        binding.mList.adapter = adapter
        adapter?.submitList(accountPlusList)
        loadAccounts()
    }

    private fun refreshSelection() {
        showMessage(preselectedName)
    }

    private fun loadAccounts() {
        // Accounts are dropped when no client can be read from them or when the client has a null
        // or empty service list.
        accountPlusList = accountManager
            .getAccountsByType(getAppActivity().packageName)
            .mapNotNull { account ->
                val client = Client.getClientFromAccount(account, accountManager, gson)
                if (client != null &&
                    !client.services.isNullOrEmpty()) {
                    val connectionType = ConnectionTypes.fromValue(client.serviceType)
                    AccountPlus(account, client, connectionType)
                } else null
            }
        adapter?.submitList(accountPlusList)
        // The touch-outside setting is applied again once the list has been loaded.
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    override fun onAccountPlusClick(item: AccountPlus) {
        // With no Android account on the item, nothing is saved, but the dialog still closes.
        item.account?.let { account ->
            val services = item.client?.services.orEmpty()
            val selected =
                findDefaultAccount(services, account) ?: services.firstOrNull()?.accounts
                    ?.firstOrNull()
            // The activity is called only when either the default lookup or the first-service
            // fallback found an account.
            selected?.let { activityCallback.saveAccount(account, it) }
        }
        dismiss()
    }

    override fun getTheme(): Int = R.style.BasicDialogFrame

    override fun update() {}

    override fun getNavigationBarColor(): Int = arguments?.getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.screen_navigation))
        ?: ContextCompat.getColor(getAppActivity(), R.color.screen_navigation)

    override fun getToolbarColor(): Int = arguments?.getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.dialog_background))
        ?: ContextCompat.getColor(getAppActivity(), R.color.dialog_background)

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
            args.putBoolean("cancelable_on_touch_outside", cancelOnTouchOutside)
            args.putString("preselected_name", preselectedName)
            dialog.cancelableOnTouchOutside = cancelOnTouchOutside
            dialog.preselectedName = preselectedName
            dialog.arguments = args
            return dialog
        }
    }


}
