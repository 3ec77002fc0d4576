/*
 * Builds a three-level home list: each outer row is a service type, its nested list shows that
 * type's clients, and each client row can open a further nested list of its accounts. Data flows
 * downward by construction. Binding a service-type row creates a fresh ClientsAdapter from
 * item.clients, and binding a client row creates a fresh AccountsAdapter holding either all of its
 * accounts or none. Clicks flow upward to the shared ClientSelectionView, which receives account
 * selections and client expansions. The adapter also keeps one on-screen balance label and one
 * account label taken from client rows, so that viewFor can return them until clearViews drops
 * them.
 */
package app.accounts.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListFragmentBinding
import app.binding.ListItemBinding2
import app.binding.TextFormBinding
import app.model.types.ViewType
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import images.ListUtils
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeClient
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import androidx.appcompat.content.res.AppCompatResources
import views.ClientSelectionView

class HomeServiceTypeAdapter(
    iView: ClientSelectionView,
) : ScreenListAdapter<ServiceTypeClient>(iView) {

    /**
     * These label views are captured from client rows while binding. A stored view is replaced
     * only after it is no longer visible on screen, so the first visible label keeps its place
     * while the list scrolls. The references are held until clearViews sets both fields to null.
     */
    private var balanceView: View? = null
    private var accountsView: View? = null

    /**
     * Row identity is compared through the model's isEqualObjects and redraw decisions through
     * isEqualContents; every adapter in this file diffs the same way for its own item type.
     */
    override fun areContentsTheSame(oldItem: ServiceTypeClient, newItem: ServiceTypeClient): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun areItemsTheSame(oldItem: ServiceTypeClient, newItem: ServiceTypeClient): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemBinding2.inflate(layoutInflater, parent, false)

        // Every row uses the same layout, so viewType is ignored. The cast to ClientSelectionView
        // holds because the constructor only accepts that type.
        return ServiceTypeViewHolder(binding, getIView() as ClientSelectionView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ServiceTypeViewHolder) holder.bind(getItem(position))
    }

    /**
     * After this call, viewFor returns null for both view types until the next client row binds
     * and captures new labels.
     */
    fun clearViews() {
        balanceView = null
        accountsView = null
    }

    inner class ServiceTypeViewHolder(
        binding: ListItemBinding2,
        iView: ClientSelectionView,
    ) : BaseBindingViewHolder<ListItemBinding2, Any>(binding, iView) {

        /**
         * A new ClientsAdapter is created on every bind, and its expanded-client set starts empty.
         * So whenever this row is rebound, all clients of the type render collapsed again.
         */
        fun bind(item: ServiceTypeClient) {
            super.bind(item)

            (getBinding() as ListItemBinding2).apply {
                // Nested scrolling is turned off so the inner list moves with the outer list
                // instead of scrolling on its own.
                ViewCompat.setNestedScrollingEnabled(mList, false)
                // The badge, title, icon and the clients' colour all come from serviceType through
                // ServiceTypeHelper, so that one value decides the row's whole look.
                setBadge(AppCompatResources.getDrawable(getContext(), ServiceTypeHelper.parseTypeIcon(item.serviceType)))
                setTitle(getContext().getString(ServiceTypeHelper.parseTypeName(item.serviceType)))
                setIcon(ServiceTypeHelper.parseTypeDrawable(item.serviceType, getContext()))

                // The type colour is resolved once here and handed to every client row of this
                // type.
                val clientsAdapter = ClientsAdapter(
                    getIView() as ClientSelectionView,
                    ListUtils.asList(item.clients),
                    ContextCompat.getColor(getContext(), ServiceTypeHelper.parseTypeColor(item.serviceType))
                )
                mList.layoutManager = LinearLayoutManager(getContext())
                mList.adapter = clientsAdapter
            }
        }
    }

    inner class ClientsAdapter(
        iView: ClientSelectionView,
        clients: List<Client>,
        private val colorRes: Int,
    ) : ScreenListAdapter<Client>(iView) {

        /**
         * Clients whose accounts are shown are kept in the adapter rather than in a holder, so the
         * state follows the client when holders are recycled. Membership depends on Client's
         * equals and hashCode.
         */
        private val expandedClients = HashSet<Client>()

        init {
            // The list is submitted only once, at construction; the parent replaces the whole
            // adapter rather than resubmitting.
            submitList(clients)
        }

        override fun areContentsTheSame(oldItem: Client, newItem: Client): Boolean {
            return oldItem.isEqualContents(newItem)
        }

        override fun areItemsTheSame(oldItem: Client, newItem: Client): Boolean {
            return oldItem.isEqualObjects(newItem)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = TextFormBinding.inflate(layoutInflater, parent, false)

            return ClientViewHolder(binding, getIView() as ClientSelectionView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ClientViewHolder) holder.bind(getItem(position))
        }

        inner class ClientViewHolder(
            binding: TextFormBinding,
            iView: ClientSelectionView,
        ) : BaseBindingViewHolder<TextFormBinding, Any>(binding, iView) {

            /**
             * Reads and writes membership of the holder's current item in expandedClients. With no
             * item, it reads false and writing does nothing.
             */
            private var expanded: Boolean
                get() = (getItem() as Client?) in expandedClients
                set(value) {
                    (getItem() as Client?)?.let { if (value) expandedClients.add(it) else expandedClients.remove(it) }
                }

            fun bind(item: Client) {
                super.bind(item)

                (getBinding() as TextFormBinding).apply {
                    setThirdText(item.name)
                    setSecondText(item.accountCode)
                    setFirstText(item.getBalance(getContext()))

                    // colour resources for a non-negative and a negative balance
                    val color = if (item.balance >= 0f) {
                        ContextCompat.getColor(getContext(), 2131099712)
                    } else {
                        ContextCompat.getColor(getContext(), 2131099711)
                    }

                    setStyle(color)

                    setVisibility(colorRes)
                    setClickHandler(this@ClientViewHolder)

                    // A captured label is replaced only when the stored one is null, hidden or off
                    // screen. For example, if the first client's account label is still visible,
                    // binding the fifth client leaves it in place.
                    if (!isVisibleOnScreen(accountsView)) accountsView = secondLabel
                    if (!isVisibleOnScreen(balanceView)) balanceView = thirdLabel

                    // Collapsed clients get an empty accounts list, so a recycled holder never
                    // shows the previous client's accounts.
                    val accountsAdapter = AccountsAdapter(
                        getIView() as ClientSelectionView,
                        if (expanded) item.allAccounts else emptyList(),
                        colorRes,
                        item,
                    )
                    ViewCompat.setNestedScrollingEnabled(list, false)
                    list.layoutManager = LinearLayoutManager(getContext())
                    list.adapter = accountsAdapter
                }
            }

            /**
             * A click has three outcomes. A client with exactly one account selects that account
             * directly and never expands. An expanded client collapses by swapping in an empty
             * adapter. Otherwise the client expands with all its accounts and the view is told
             * through onClientExpanded. A client with zero accounts takes the expand path and
             * shows an empty list.
             */
            override fun onClick(v: View) {
                (getItem() as Client?)?.let {
                    if (it.allAccounts.size == 1) {
                        (getIView() as ClientSelectionView).onAccountSelected(it, it.allAccounts.first())

                        return
                    } else if (expanded) {
                        expanded = false

                        (getBinding() as TextFormBinding).list.adapter = AccountsAdapter(
                            getIView() as ClientSelectionView,
                            emptyList(),
                            colorRes,
                            it
                        )

                        return
                    }

                    expanded = true

                    (getBinding() as TextFormBinding).list.adapter = AccountsAdapter(
                        getIView() as ClientSelectionView,
                        it.allAccounts,
                        colorRes,
                        it
                    )

                    (getIView() as ClientSelectionView).onClientExpanded(v)
                }
            }
        }
    }

    /**
     * This nested class is static, so it receives everything through its constructor, including
     * the client that is passed back with each selected account. clientPosition receives the
     * colour value the client rows were given and feeds setColorIndex.
     */
    class AccountsAdapter(
        iView: ClientSelectionView,
        accounts: List<MtcAccount>,
        private val clientPosition: Int,
        private val client: Client,
    ) : ScreenListAdapter<MtcAccount>(iView) {

        init {
            submitList(accounts)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ListFragmentBinding.inflate(layoutInflater, parent, false)

            return AccountViewHolder(binding, getIView() as ClientSelectionView)
        }

        override fun areContentsTheSame(oldItem: MtcAccount, newItem: MtcAccount): Boolean {
            return oldItem.isEqualContents(newItem)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AccountViewHolder) holder.bind(getItem(position))
        }

        override fun areItemsTheSame(oldItem: MtcAccount, newItem: MtcAccount): Boolean {
            return oldItem.isEqualObjects(newItem)
        }

        inner class AccountViewHolder(
            binding: ListFragmentBinding,
            iview: ClientSelectionView,
        ) : BaseBindingViewHolder<ListFragmentBinding, Any>(binding, iview) {

            fun bind(item: MtcAccount) {
                super.bind(item)

                (getBinding() as ListFragmentBinding).apply {
                    setSubtitle(item.saName)
                    setTitle(item.phoneNumber)
                    setColorIndex(clientPosition)

                    setClickListener(this@AccountViewHolder)
                }
            }

            /**
             * A click on a holder with no bound item is ignored.
             */
            override fun onClick(v: View) {
                (getItem() as MtcAccount?)?.let {
                    (getIView() as ClientSelectionView).onAccountSelected(
                        client,
                        it,
                    )
                }
            }
        }
    }

    companion object {

        /**
         * These sizes come from the system resources, so they describe the whole display in
         * pixels, not this window.
         */
        private fun getScreenHeight(): Int {
            return Resources.getSystem().displayMetrics.heightPixels
        }

        private fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        /**
         * Returns true only for a non-null, shown view whose global visible rectangle overlaps the
         * display rectangle. For example, a label at (0, 2000, 300, 2050) on a 1080×1920 display
         * does not intersect, so it counts as not visible. Rect.intersect also overwrites
         * actualPosition with the overlap.
         */
        private fun isVisibleOnScreen(view: View?): Boolean {
            if (view != null) {
                if (!view.isShown) {
                    return false
                }

                val actualPosition = Rect()

                view.getGlobalVisibleRect(actualPosition)

                val screenRect = Rect(0, 0, getScreenWidth(), getScreenHeight())

                return actualPosition.intersect(screenRect)
            }

            return false
        }
    }

    /**
     * Any other ViewType yields null. Both types also yield null before any client row binds and
     * after clearViews.
     */
    fun viewFor(typeServicesAccount: ViewType): View? {
        return when(typeServicesAccount) {
            ViewType.TYPE_SERVICES_BALANCE -> {
                balanceView
            }
            ViewType.TYPE_SERVICES_ACCOUNT -> {
                accountsView
            }

            else -> {
                null
            }
        }
    }
}
