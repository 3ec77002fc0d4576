package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import md.esempla.mtc.api.model.challenge.NumberList
import md.esempla.mtc.fragments.challenge.gowin.GoWinView

/**
 * Spinner adapter of the user's phone numbers. The number shown in the closed spinner is the
 * selected one, and is handed to [view] as such.
 */
class NumberListAdapter(context: Context, numbers: List<NumberList>, private val view: GoWinView) :
    ArrayAdapter<NumberList>(context, android.R.layout.simple_spinner_item, numbers) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // the spinner also measures its other rows with getView: only its selected one is handed on
        if ((parent as? AdapterView<*>)?.selectedItemPosition == position) getItem(position)?.let { view.onNumberSelected(it) }
        return showPhone(position, super.getView(position, convertView, parent))
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        showPhone(position, super.getDropDownView(position, convertView, parent))

    private fun showPhone(position: Int, row: View): View {
        (row as? TextView)?.text = getItem(position)?.phone
        return row
    }
}
