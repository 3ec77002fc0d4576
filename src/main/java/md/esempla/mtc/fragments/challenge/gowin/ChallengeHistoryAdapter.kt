/*
 * Lists the user's past GoWin challenges. setItems hands the list to submitList, and each row
 * binds one History item into an inflated HistoryItemBinding2.
 */
package md.esempla.mtc.fragments.challenge.gowin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding2
import base.ScreenListAdapter
import md.esempla.mtc.api.model.challenge.History

/** The user's past GoWin challenges. */
class ChallengeHistoryAdapter(view: GoWinView) : ScreenListAdapter<History>(view) {

    fun setItems(items: List<History>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HistoryHolder(HistoryItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only HistoryHolder.
        val binding = (holder as HistoryHolder).binding
        binding.setHistory(getItem(position))
        // Binds at once rather than on the next frame, so a reused row does not show its old item.
        binding.executePendingBindings()
    }

    class HistoryHolder(val binding: HistoryItemBinding2) : RecyclerView.ViewHolder(binding.root)
}
