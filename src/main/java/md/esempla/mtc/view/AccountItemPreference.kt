/*
 * Shows one account as a preference row with an add or remove icon. bindAccount fills the title
 * and summary from the access token provided for the account, and a click on the icon hands the
 * account to the listener given through setListener. The icon is looked up again on each bind, so
 * its image and clickability follow whether an account was passed in.
 */
package md.esempla.mtc.view

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder

import com.google.gson.Gson
import com.library.nicklibrary.network.models.AccessToken

import md.esempla.mtc.R
import md.esempla.mtc.util.AccountSelectionListener

class AccountItemPreference(context: Context, private val account: Account?) :
    PreferenceGroup(context, null, 2130968578), View.OnClickListener {
    private var icon: AppCompatImageView? = null
    private var listener: AccountSelectionListener? = null

    init {
        setLayoutResource(R.layout.preference_account_item);
    }

    override fun isOnSameScreenAsChildren(): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        icon = holder.findViewById(R.id.account_item_icon) as? AppCompatImageView
        icon?.setOnClickListener(this);
        // Without an account the icon is shown but cannot be clicked
        if (account == null) {
            icon?.setImageResource(R.drawable.ic_account_add)
            icon?.isClickable = false
        } else {
            icon?.setImageResource(R.drawable.ic_account_remove)
            icon?.isClickable = true
        }
        super.onBindViewHolder(holder)
    }

    fun setListener(listener: AccountSelectionListener?): AccountItemPreference {
        this.listener = listener;
        return this
    }

    /**
     * Returns false and leaves the title and summary as they were when no access token comes back
     * for the account, so the caller can tell that the row has no data.
     */
    fun bindAccount(gson: Gson, manager: AccountManager): Boolean {
        val accessToken = AccessToken.provideFromAccount(account, manager, gson) ?: return false
        setTitle(accessToken.name)
        setSummary(accessToken.userName)
        return true;
    }

    override fun onClick(v: View) {
        listener?.onAccountSelected(account!!)
    }
}
