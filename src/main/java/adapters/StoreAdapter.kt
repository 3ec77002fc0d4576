/*
 * Shows a category's stores as data-bound rows fed through submitList. Each holder inflates
 * StoreInfoBinding2, and binding sets the store and a listener that passes that same store to the
 * view.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreInfoBinding2
import base.ScreenListAdapter
import md.esempla.mtc.api.model.options.Store
import views.StoreListView

/** The stores of one category; a tapped store is handed to the [StoreListView]. */
class StoreAdapter(private val view: StoreListView) : ScreenListAdapter<Store?>(view) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoreHolder(StoreInfoBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val store = getItem(position)
        val binding = (holder as StoreHolder).binding
        binding.setStore(store)
        binding.setListener { view.onStoreSelected(store) }
        // Forces the binding to apply at once, so a reused row is laid out with its new store.
        binding.executePendingBindings()
    }

    class StoreHolder(val binding: StoreInfoBinding2) : RecyclerView.ViewHolder(binding.root)
}
