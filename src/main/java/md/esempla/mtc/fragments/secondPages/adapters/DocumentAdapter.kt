/*
 * Lists Document entries and routes taps on a row to the DocumentView passed in. The row holder
 * registers itself as the binding's click listener and decides from the clicked view whether to
 * share or open the document. onCreateViewHolder casts the base adapter's model back to
 * DocumentView, which holds because the constructor passes that same view.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentItemBinding
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.api.model.options.Document
import app.view.contract.DocumentView

class DocumentAdapter(iView: DocumentView) : ScreenListAdapter<Document>(iView) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding, model as DocumentView)
    }

    override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean {
        // Content comparison is left to the base adapter; only the identity check uses the
        // Document's own method.
        return super.areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DocumentViewHolder) {
            holder.bind(getItem(position) as Document)
        }
    }

    class DocumentViewHolder(itemView: DocumentItemBinding, iview: DocumentView) :
        BaseBindingViewHolder<DocumentItemBinding, Document>(itemView, iview), View.OnClickListener {

        override fun bind(item: Document) {
            super.bind(item)
            with(binding) {
                setClickListener(this@DocumentViewHolder)
                setDocument(item)
                executePendingBindings()
            }
        }

        override fun onClick(v: View) {
            // A tap on the icon view shares the document, and a tap on any other view wired to
            // this listener opens it. Nothing happens while the holder has no item.
            if (v.id == binding.icon.id) {
                (item as Document?)?.run {
                    (iView as DocumentView).shareDocument(this)
                }
            } else {
                (item as Document?)?.run {
                    (iView as DocumentView).openDocument(this)
                }
            }
        }

    }
}
