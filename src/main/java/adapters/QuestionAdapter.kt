package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** The secret questions of the password-reset form in its spinner; a long question wraps to at most [maxLines] lines. */
class QuestionAdapter(context: Context, private val maxLines: Int, questions: Array<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, questions) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        limitLines(super.getView(position, convertView, parent))

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        limitLines(super.getDropDownView(position, convertView, parent))

    private fun limitLines(view: View): View {
        (view as? TextView)?.maxLines = maxLines
        return view
    }
}
