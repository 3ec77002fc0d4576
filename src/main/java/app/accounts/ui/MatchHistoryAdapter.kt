/*
 * Shows a match history in steps. At first only showItemCount matches are visible, which starts at
 * zero, plus a trailing expand row while itemsLimit is true and the list is not empty.
 * getItemViewType marks the row at index showItemCount as type 2, and onCreateViewHolder inflates
 * that type as a clickable expand row. Other rows show the two teams, the client's prognosis and a
 * status line. Tapping the expand row reveals three more matches, capped at the list size;
 * reaching the cap clears itemsLimit. The tap then redraws the whole list and calls the
 * BackPressListener.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarInfoBinding
import app.binding.ClickableBinding
import callbacks.BackPressListener
import md.esempla.mtc.api.model.MatchHistory
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import base.BaseViewHolder
import views.MatchView

class MatchHistoryAdapter(
    iView: MatchView,
    val callback: BackPressListener,
)
    : ScreenListAdapter<Any>(iView) {

    /**
     * Starts at 0, so a non-empty list first renders only the expand row.
     */
    private var showItemCount = 0
    /**
     * Stays true until expansion reaches the end of the list; while it is true, getItemCount adds
     * the expand row.
     */
    private var itemsLimit: Boolean = true

    /**
     * Returns the size of the underlying list, bypassing the stepped count from the getItemCount
     * override.
     */
    private fun getBaseItemCount(): Int {
        return super.getItemCount()
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameContents(oldItem as MatchHistory, newItem as MatchHistory)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameIdentity(oldItem as MatchHistory, newItem as MatchHistory)
    }

    // While limited, one extra row holds the "show more" button
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // Example: with 10 matches and showItemCount 3, the adapter reports 4 rows, and the fourth
        // is the expand row.
        return if(itemsLimit && itemCount > 0) showItemCount + 1
        else showItemCount
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            // Once itemsLimit is false, this index equals getItemCount, so no visible row gets
            // type 2.
            showItemCount -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // Type 2 gets the expand row; every other type gets a match row.
        val holder = if(viewType == 2) {
            val binding = ClickableBinding.inflate(layoutInflater, parent, false)
            ExpandViewHolder(binding)
        }
        else {
            val binding = AvatarInfoBinding.inflate(layoutInflater, parent, false)
            MatchViewHolder(binding, getIView() as MatchView)
        }
        return holder
    }

    override fun refreshItems() {
        // The whole list is redrawn because the visible count changes without a new list being
        // submitted.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Match rows take the item at their position; the expand row only needs its click listener
        // set.
        if(holder is MatchViewHolder) {
            val match = getItem(position) as MatchHistory
            holder.bindMatch(match)
        }
        if(holder is ExpandViewHolder) {
            val expand = ""
            holder.bindExpand(expand)
        }

    }

    fun sameContents(oldItem: MatchHistory, newItem: MatchHistory): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun sameIdentity(oldItem: MatchHistory, newItem: MatchHistory): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    inner class ExpandViewHolder(binding: ClickableBinding) : BaseViewHolder<ClickableBinding, Any>(binding) {
        fun bindExpand(item: String) {
            super.bind(item)
            val clickableBind = this.getBinding()
            // The holder handles its own clicks in onClick below.
            clickableBind.setClickListener(this)
        }

        // Reveals three more items, until the whole list is shown
        override fun onClick(v: View) {
            // Example: with 7 matches, clicks move showItemCount from 0 to 3 to 6 to 9, which is
            // capped to 7 and clears itemsLimit, so the expand row disappears.
            val historyItemCount = getBaseItemCount()

            showItemCount += 3
            if (showItemCount > historyItemCount) {
                showItemCount = historyItemCount
                itemsLimit = false
            }
            refreshItems()
            // onBackPressed is called after every expansion, the last one included.
            callback.onBackPressed()
        }
    }

    inner class MatchViewHolder(binding: AvatarInfoBinding, iView: MatchView)
        : BaseBindingViewHolder<AvatarInfoBinding, Any>(binding, iView) {

        fun bindMatch(item: MatchHistory) {
            super.bind(item)
            val clickableBind = this.getBinding()

            val teamLine = buildTeamsLine(item)
            clickableBind.let {
                it as AvatarInfoBinding
                it.setTitle(teamLine)
                it.setSubtitle(buildPrognosisText(item))
                it.setDescription(buildStatusText(item))
                it.executePendingBindings()
            }
        }

        private fun buildTeamsLine(history: MatchHistory): String {
            // Status 2 shows the real scores; any other status shows question marks in their
            // place.
            return when (history.status) {
                2 -> {
                    "${history.teamLeft}  " +
                            "${history.realscoreLeft} - " +
                            "${history.realScoreRight}  " +
                            history.teamRight
                }

                else -> {
                    "${history.teamLeft}  ? - ?  ${history.teamRight}"
                }
            }
        }

        private fun buildStatusText(history: MatchHistory): String {
            return when (history.status) {
                // Status 0 adds the expires value after its label, statuses 1 and 2 use a label
                // alone, and any other status gives empty text.
                0 -> getString(2131886509) + ": ${history.expires}"
                1 -> getString(2131886508)
                2 -> getString(2131886507)
                else -> ""
            }
        }

        private fun buildPrognosisText(history: MatchHistory): String {
            // Gives the label, a colon, then the left and right prognoses separated by a dash.
            return getString(2131886978) +
                    ": ${history.clientPrognosesLeft} - " +
                    "${history.clientPrognosesRight}"
        }

    }
}
