/*
 * Shows store categories as data-bound rows supplied through the base adapter's submitList. Each
 * holder inflates StoreCategoryBinding2, and binding a row sets its category and a click lambda
 * that passes that category to the view.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreCategoryBinding2
import base.ScreenListAdapter
import md.esempla.mtc.api.model.options.StoreCategory
import views.StoreListView

/** The store categories; a tapped category is handed to the [StoreListView]. */
class CategoryAdapter(private val view: StoreListView) : ScreenListAdapter<StoreCategory?>(view) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryHolder(StoreCategoryBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = getItem(position)
        val binding = (holder as CategoryHolder).binding
        binding.setCategory(category)
        binding.setClickListener { view.onCategorySelected(category) }
        // Applies the new variables now instead of on the next frame, so the row is measured with
        // its new category.
        binding.executePendingBindings()
    }

    class CategoryHolder(val binding: StoreCategoryBinding2) : RecyclerView.ViewHolder(binding.root)
}
