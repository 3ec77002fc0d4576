/*
 * Shows a three-level list for paying several accounts at once: each service type row holds a
 * nested list of clients, and each client row can expand into a nested list of its accounts.
 * ServiceTypeViewHolder builds a fresh ClientAdapter from the type's clients on every bind, and
 * ClientViewHolder likewise builds a fresh AccountAdapter, passing down the type's color. Edits to
 * a client's amount field or checkbox are written into the Client object, and the outer adapter's
 * current list is then reported through selectionListener. Account picks, from the nested list or
 * from a client with a single account, go to PayAllView.onAccountSelected.
 */
package app.accounts.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClientFormBinding
import app.binding.ListFragmentBinding
import app.binding.ServiceItemBaseBinding
import app.model.types.ViewType
import images.ListUtils
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeClient
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import views.PayAllView
import androidx.appcompat.content.res.AppCompatResources
import base.BaseBindingViewHolder
import base.ScreenListAdapter

/**
 * Holds the state every level shares: selectionListener and the two captured views. ClientAdapter
 * is an inner class so it can reach that state, and ServiceTypeViewHolder is inner so it has the
 * outer instance that ClientAdapter needs.
 */
class ServiceTypeAdapter(iView: PayAllView) : ScreenListAdapter<ServiceTypeClient>(iView) {
    /**
     * A nested rather than inner class, so it cannot see the outer adapter's state; the row color
     * and the owning client come in through the constructor, so a click can report which client
     * the account belongs to.
     */
    class AccountAdapter(
            iView: PayAllView,
            list: List<MtcAccount>,
            private val color: Int,
            private val client: Client
    ) : ScreenListAdapter<Any>(iView) {
        init {
            // The list is fixed at construction: expanding or collapsing a client replaces the
            // whole adapter rather than submitting a new list.
            submitList(list)
        }

        /**
         * Item identity is decided by isEqualContents and content sameness by isEqualObjects,
         * through the helpers below; each element is cast to MtcAccount, so any other element type
         * throws ClassCastException here.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areAccountContentsEqual(oldItem as MtcAccount, newItem as MtcAccount)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areAccountObjectsEqual(oldItem as MtcAccount, newItem as MtcAccount)
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ListFragmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return AccountViewHolder(binding, iView as PayAllView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AccountViewHolder)
                // Only AccountViewHolder is created above, so the type check just guards the cast.
                holder.bind(getItem(position) as MtcAccount)
        }

        fun areAccountContentsEqual(oldItem: MtcAccount, newItem: MtcAccount): Boolean {
            return oldItem.isEqualContents(newItem)
        }

        fun areAccountObjectsEqual(oldItem: MtcAccount, newItem: MtcAccount): Boolean {
            return oldItem.isEqualObjects(newItem)
        }

        inner class AccountViewHolder(binding: ListFragmentBinding, iview: PayAllView) : BaseBindingViewHolder<ListFragmentBinding, Any>(binding, iview) {
            /**
             * The account is stored in the base holder first because onClick reads it back from
             * item; the phone number becomes the title and saName the subtitle.
             */
            fun bind(item: MtcAccount) {
                super.setItem(item)
                (binding as ListFragmentBinding).setSubtitle(item.saName)
                (binding as ListFragmentBinding).setTitle(item.phoneNumber)
                (binding as ListFragmentBinding).setColorIndex(color)
                (binding as ListFragmentBinding).setClickListener(this)
            }

            override fun onClick(v: View?) {
                // A holder with no item yet ignores the click.
                val account = item as MtcAccount?
                if (account != null) {
                    (iView as PayAllView).onAccountSelected(client, account)
                }
            }
        }
    }

    /**
     * Receives the outer adapter's whole current list, not just the changed client, whenever a
     * client's amount or checked state changes.
     */
    interface SelectionListener {
        fun onSelectionChanged(list: List<ServiceTypeClient>)
    }

    /**
     * Set from the first ClientViewHolder bound after creation or clearViews; later binds do not
     * replace it.
     */
    private var selectAccountView: View? = null
    private var balanceView: View? = null
    var selectionListener: SelectionListener? = null

    /**
     * Resets both captured views so the next ClientViewHolder bind records its own checkbox and
     * amount field.
     */
    fun clearViews() {
        balanceView = null
        selectAccountView = null
    }

    /**
     * Gives null for any other ViewType, or when no client has been bound since the last
     * clearViews.
     */
    fun getViewFor(typeServicesAccount: ViewType): View? {
        return when (typeServicesAccount) {
            ViewType.TYPE_PAY_ALL_SELECT_ACCOUNT -> selectAccountView
            ViewType.TYPE_PAY_ALL_BALANCE -> balanceView
            else -> null
        }
    }

    /**
     * Same split as in AccountAdapter: identity comes from isEqualContents, content sameness from
     * isEqualObjects.
     */
    override fun areItemsTheSame(oldItem: ServiceTypeClient, newItem: ServiceTypeClient): Boolean {
        return areServiceTypeContentsEqual(oldItem as ServiceTypeClient, newItem as ServiceTypeClient)
    }

    override fun areContentsTheSame(oldItem: ServiceTypeClient, newItem: ServiceTypeClient): Boolean {
        return areServiceTypeObjectsEqual(oldItem as ServiceTypeClient, newItem as ServiceTypeClient)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ServiceItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceTypeViewHolder(binding, iView as PayAllView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ServiceTypeAdapter.ServiceTypeViewHolder)
            holder.bind(getItem(position) as ServiceTypeClient)
    }

    fun areServiceTypeContentsEqual(oldItem: ServiceTypeClient, newItem: ServiceTypeClient): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun areServiceTypeObjectsEqual(oldItem: ServiceTypeClient, newItem: ServiceTypeClient): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    /**
     * One instance is created on each service-type bind, holding that type's clients and color;
     * being inner gives its holders selectionListener, the captured views and the outer
     * currentList.
     */
    inner class ClientAdapter(
            iView: PayAllView,
            list: List<Client>,
            private val color: Int
    ) : ScreenListAdapter<Any>(iView) {
        init {
            submitList(list)
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areContentsEqual(oldItem as Client, newItem as Client)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areObjectsEqual(oldItem as Client, newItem as Client)
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ClientFormBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return ClientViewHolder(binding, iView as PayAllView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ClientViewHolder)
                holder.bind(getItem(position) as Client)
        }

        fun areContentsEqual(oldItem: Client, newItem: Client): Boolean {
            return oldItem.isEqualContents(newItem)
        }

        fun areObjectsEqual(oldItem: Client, newItem: Client): Boolean {
            return oldItem.isEqualObjects(newItem)
        }

        inner class ClientViewHolder(binding: ClientFormBinding, iview: PayAllView) : BaseBindingViewHolder<ClientFormBinding, Any>(binding, iview) {
            /**
             * Belongs to the holder, not to the Client, so a recycled holder carries its last
             * expanded state to the next client it binds.
             */
            private var expanded = false
            /**
             * Kept so the previous bind's watcher can be removed; otherwise the field would keep
             * one watcher per past bind, each writing into an earlier Client.
             */
            private var textWatcher: TextWatcher? = null
            fun bind(item: Client) {
                // The checked look needs both a nonzero sum and the selected flag, so a selected
                // client whose sum is 0.0 shows unchecked; the subtitle tint uses one color when
                // the balance is zero or more and another when it is negative.
                super.setItem(item)
                // The inner account list does not scroll on its own, leaving scrolling to the
                // enclosing list.
                ViewCompat.setNestedScrollingEnabled((binding as ClientFormBinding).recyclerView, false)
                (binding as ClientFormBinding).setEnabled(expanded)
                (binding as ClientFormBinding).setSelected(item.sum != 0.0f && item.selected)
                (binding as ClientFormBinding).setClient(item)
                (binding as ClientFormBinding).setDescription(item.name)
                (binding as ClientFormBinding).setName(item.accountCode)
                (binding as ClientFormBinding).setSubtitle(item.getBalance(context))
                (binding as ClientFormBinding).setTintColor(
                        if (item.balance >= 0.0f) ContextCompat.getColor(
                            context,
                            2131099712
                        )
                        else ContextCompat.getColor(context, 2131099711))
                (binding as ClientFormBinding).setTextColor(color)
                (binding as ClientFormBinding).setClickListener(this)
                // Only the first client bound in each clearViews cycle supplies these views.
                if (selectAccountView == null)
                    selectAccountView = (binding as ClientFormBinding).checkBox
                if (balanceView == null)
                    balanceView = (binding as ClientFormBinding).inputField

                (binding as ClientFormBinding).recyclerView.adapter = AccountAdapter(
                        iView as PayAllView,
                        if (expanded) item.allAccounts else emptyList(),
                    color,
                    item
                )


                (binding as ClientFormBinding).recyclerView.layoutManager = LinearLayoutManager(context)

                // The old watcher is detached before a new one, closed over this item, is
                // attached.
                textWatcher?.let { (binding as ClientFormBinding).inputField.removeTextChangedListener(it) }
                // Runs on every edit and also on setText, including the reset to 0.0 below.
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}

                    override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {}

                    override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // Example: typing 12.5 for a client whose sumSelected is 0 gives 12.5,
                        // which is stored and reported; typing the same amount again changes
                        // nothing and reports nothing.
                        val value = ListUtils.parseAmount(s.toString()).toFloat()
                        // -1 marks text that is not an amount; the field is reset then
                        if (value == -1.0f) {
                            // If sumSelected is already 0, text that is not an amount stays as
                            // typed. Otherwise the field is rewritten to 0.0 and listeners are
                            // told, and that setText runs this watcher again on the new text.
                            if(item.sumSelected != 0f) {
                                (binding as ClientFormBinding).inputField.setText("0.0")
                                selectionListener?.onSelectionChanged(this@ServiceTypeAdapter.currentList)
                            }
                        } else if (value != item.sumSelected) {
                            item.sumSelected = value
                            selectionListener?.onSelectionChanged(this@ServiceTypeAdapter.currentList)
                        }
                    }
                }
                textWatcher = watcher
                (binding as ClientFormBinding).inputField.addTextChangedListener(watcher)

                (binding as ClientFormBinding).checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked != item.selected) {
                        // Only a checked state that differs from item.selected is written back and
                        // reported. The listener is replaced on each bind, so it writes to the
                        // client now shown.
                        item.selected = isChecked
                        (binding as ClientFormBinding).setSelected(isChecked)
                        selectionListener?.onSelectionChanged(this@ServiceTypeAdapter.currentList)
                    }
                }
            }

            /**
             * A client with exactly one account selects it at once; with zero or several accounts,
             * the click toggles expanded and swaps in an adapter with all the accounts or with
             * none.
             */
            override fun onClick(v: View?) {
                val client = item as Client?
                if (client != null) {
                    if (client.allAccounts.size == 1)
                        (iView as PayAllView).onAccountSelected(client, client.allAccounts.single())
                    else {
                        (binding as ClientFormBinding).recyclerView.adapter = if (expanded) {
                            // Collapsing installs an empty adapter, the same one bind installs for
                            // a collapsed holder, so rebinding keeps the row as it looks now.
                            expanded = false
                            (binding as ClientFormBinding).setEnabled(false)
                            AccountAdapter(
                                    iView as PayAllView,
                                    emptyList(),
                                    color,
                                    client
                            )
                        } else {
                            expanded = true
                            (binding as ClientFormBinding).setEnabled(true)
                            AccountAdapter(
                                    iView as PayAllView,
                                    client.allAccounts,
                                    color,
                                    client
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Icon, name, start drawable and color are each looked up by serviceType through
     * ServiceTypeHelper. The color goes to ClientAdapter and from there to each AccountAdapter, so
     * all three levels use it.
     */
    inner class ServiceTypeViewHolder(binding: ServiceItemBaseBinding, iView: PayAllView) :
            BaseBindingViewHolder<ServiceItemBaseBinding, Any>(binding, iView) {
        fun bind(item: ServiceTypeClient) {
            super.setItem(item)
            (binding as ServiceItemBaseBinding).setServiceType(item)
            // As in the client rows, the nested client list is left to scroll with the outer list.
            ViewCompat.setNestedScrollingEnabled((binding as ServiceItemBaseBinding).recyclerView, false)
            (binding as ServiceItemBaseBinding).setEndIcon(AppCompatResources.getDrawable(context,
                ServiceTypeHelper.parseTypeIcon(item.serviceType)
            ))
            (binding as ServiceItemBaseBinding).setSubtitle(context.getString(
                ServiceTypeHelper.parseTypeName
                    (item.serviceType)
            ))
            (binding as ServiceItemBaseBinding).setStartIcon(ServiceTypeHelper.parseTypeDrawable(
                item.serviceType,
                context
            ))
            (binding as ServiceItemBaseBinding).recyclerView.adapter = ClientAdapter(
                    iView as PayAllView,
                    ListUtils.toList(item.clients),
                    ContextCompat.getColor(context, ServiceTypeHelper.parseTypeColor(item.serviceType))
            )

            (binding as ServiceItemBaseBinding).recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }
}
