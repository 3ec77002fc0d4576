/*
 * Shows an account's history entries as a bottom-sheet list, styled by the account's service type.
 * create passes the account and the list both in fields and in arguments, and onInitView hands the
 * list to a HistoryAdapter once.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP
import app.accounts.ui.HistoryAdapter
import app.binding.RecyclerListBinding
import images.orEmptyList
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.HistoryBdu
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.mainPages.presenters.SettingsPresenter
import views.HistoryView
import app.model.types.ConnectionTypes

class HistoryDialog :
    BaseIViewDialogFragmentSheetP<AccountScreenHost, HistoryView, SettingsPresenter,
            RecyclerListBinding>(), HistoryView {

    companion object {
        fun create(account: MtcAccount, history: List<HistoryBdu>) =
            HistoryDialog().apply {
                // Arguments duplicate the fields so the getters below can restore account and
                // history when a field is null.
                arguments = Bundle().apply {
                    putParcelable("account", account)
                    putParcelableArrayList("history", ArrayList(history))
                }
                this.account = account
                this.history = history
            }
    }

    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    /**
     * Falls back to the "history" argument list when the field is null.
     */
    private var history: List<HistoryBdu>? = null
        get() = field ?: arguments?.getParcelableArrayList("history")

    private var adapter: HistoryAdapter? = null

    override fun getLayoutResId() = R.layout.history_gb

    override fun getPresenterClass() = SettingsPresenter::class.java

    override fun getNavigationBarColor(): Int {
        // requireArguments throws when no arguments are set; create always sets them, though
        // without the "nav_bar_color" key, so the default applies.
        return requireArguments()
            .getInt("nav_bar_color", getColor(getAppActivity(), 2131099718))
    }

    override fun getToolbarColor(): Int {
        return requireArguments()
            .getInt("toolbar_color", getColor(getAppActivity(), R.color.toolbar_badge_color))
    }

    override fun getTheme(): Int {
        // With no service type the gray bottom-sheet theme is used; otherwise the theme is chosen
        // from the parsed connection type.
        if (account?.serviceType == null)
            return R.style.BaseThemeAppBottomSheet_Gray

        return ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account?.serviceType))
    }

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        isFirstInit: Boolean,
        binding: RecyclerListBinding
    ) {
        // Outside taps do not close the sheet.
        dialog!!.setCanceledOnTouchOutside(false)

        setupRecyclerView(binding.recyclerView, LinearLayoutManager(getAppActivity()), true)

        adapter = HistoryAdapter(this)

        binding.recyclerView.adapter = adapter

        // A null history renders as an empty list.
        adapter?.submitHistory(history.orEmptyList())
    }
}
