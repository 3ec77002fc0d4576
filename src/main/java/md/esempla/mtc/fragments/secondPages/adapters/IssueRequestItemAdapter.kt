/*
 * Binds IssueRequest items to rows. Each row holds a name view plus a text box, spinner, checkbox
 * and attach button, and bind shows only the widget that matches the item's type. The listeners
 * are attached once per holder and write user input straight back into the bound item's value. The
 * spec field is what links them: it is null while bind fills the widgets, so their change
 * callbacks leave the item alone, and it is set again at the end.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.view.contract.IssueRequestView
import base.BaseListAdapter
import md.esempla.mtc.R
import md.esempla.mtc.api.model.issue_request.IssueRequest
import md.esempla.mtc.api.model.issue_request.IssueRequestModel

/** The specs of an expanded support ticket: each row shows or edits one spec according to its type. */
class IssueRequestItemAdapter(private val iView: IssueRequestView) : BaseListAdapter<Any>() {

    /**
     * Both items are cast, so the list must hold only IssueRequest objects or diffing throws
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as IssueRequest).isEqualObjects(newItem as IssueRequest)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as IssueRequest).isEqualContents(newItem as IssueRequest)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SpecViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.issue_request_spec_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpecViewHolder).bind(getItem(position) as IssueRequest)
    }

    inner class SpecViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.spec_name)
        private val valueView: EditText = view.findViewById(R.id.spec_value)
        private val listView: Spinner = view.findViewById(R.id.spec_list)
        private val checkView: CheckBox = view.findViewById(R.id.spec_check)
        private val attachView: Button = view.findViewById(R.id.spec_attach)
        /**
         * The item this row edits. It is null during bind.
         */
        private var spec: IssueRequest? = null

        init {
            // Only a TEXT_BOX spec takes the typed text, because the text box can fire even while
            // hidden.
            valueView.doAfterTextChanged { text -> spec?.takeIf { it.type == IssueRequestModel.TYPE_TEXT_BOX }?.value = text?.toString() }
            // Stores "true" or "false", the form bind reads back with toBoolean.
            checkView.setOnCheckedChangeListener { _, checked -> spec?.value = checked.toString() }
            listView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    // The selected index picks the matching entry of listValues. An index past its
                    // end stores null.
                    spec?.run { value = listValues?.getOrNull(position) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            attachView.setOnClickListener {
                // Hands the spec to the view for picking an image. The callback redraws this row
                // at its current adapter position so the button text can show the new value.
                spec?.let { iView.onPickImage(it) { notifyItemChanged(bindingAdapterPosition) } }
            }
        }

        fun bind(item: IssueRequest) {
            // Cleared first so that setText, setSelection and isChecked below cannot write into
            // the previous or the new item.
            spec = null
            val type = item.type
            // Label and remarks specs show their value as the text; every other type shows its
            // name.
            nameView.text = if (type == IssueRequestModel.TYPE_LABEL || type == IssueRequestModel.TYPE_REMARKS) item.value else item.name
            valueView.visibility = if (type == IssueRequestModel.TYPE_TEXT_BOX) View.VISIBLE else View.GONE
            valueView.hint = item.hint
            valueView.setText(item.value)
            listView.visibility = if (type == IssueRequestModel.TYPE_LIST) View.VISIBLE else View.GONE
            val values = item.listValues.orEmpty()
            listView.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, values)
            // indexOf gives -1 when the value is not among the choices, and that is coerced to the
            // first entry. With values ["A", "B"] and value "C", "A" is selected.
            listView.setSelection(values.indexOf(item.value).coerceAtLeast(0))
            checkView.visibility = if (type == IssueRequestModel.TYPE_CHECKBOX) View.VISIBLE else View.GONE
            checkView.text = item.name
            // Only the text "true", in any case, checks the box; null or anything else leaves it
            // unchecked.
            checkView.isChecked = item.value.toBoolean()
            attachView.visibility = if (type == IssueRequestModel.TYPE_ATTACH) View.VISIBLE else View.GONE
            attachView.text = item.value ?: item.name
            // Set last, so the listeners act only on changes made after binding.
            spec = item
        }
    }
}
