package app.accounts.ui

import android.view.View

/** Item models of the selectable lists. */
class ItemModels {
    /** A row that can be picked: its title, subtitle, background tint, and what picking it does. */
    open class SelectableItemModel(
        val title: String?,
        val subtitle: String?,
        val tint: Int,
        private val onSelected: ((SelectableItemModel) -> Unit)? = null
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            onSelected?.invoke(this)
        }
    }
}
