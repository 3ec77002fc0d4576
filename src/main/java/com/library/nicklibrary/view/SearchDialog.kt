/*
 * The whole UI is built in code: a single-line EditText above a ListView, inside an AlertDialog.
 * The fragment keeps the raw suggestion objects, while the adapter holds their display strings at
 * the same positions, so a tapped row maps back to its object. The first list is filled only if a
 * SearchListener is already set when the dialog is created.
 */
package com.library.nicklibrary.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import suggestion.RoamingSuggestion

/**
 * A search box with a list of suggestions under it. Each change of the text asks the
 * [SearchListener] for the matching items (at most [SearchListener.suggestionLimit] are shown);
 * a tapped suggestion goes to the [SuggestionListener].
 */
class SearchDialog : DialogFragment() {

    interface SearchListener {
        val suggestionLimit: Int
        fun searchOperators(oldValue: String, newValue: String): List<Any>?
    }

    interface SuggestionListener {
        fun onSuggestionSelected(suggestion: RoamingSuggestion?, dialog: SearchDialog)
    }

    private var searchListener: SearchListener? = null
    private var suggestionListener: SuggestionListener? = null
    /**
     * Runs parallel to the adapter's rows; showSuggestions replaces both together.
     */
    private val suggestions = mutableListOf<Any>()

    fun setSearchListener(listener: SearchListener) {
        searchListener = listener
    }

    fun setSuggestionListener(listener: SuggestionListener) {
        suggestionListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val input = EditText(context).apply { isSingleLine = true }
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        val list = ListView(context).apply { this.adapter = adapter }

        fun showSuggestions(oldValue: String, newValue: String) {
            // Without a SearchListener the list is left as it was.
            val listener = searchListener ?: return
            suggestions.clear()
            // A null result counts as no matches. take caps the count at suggestionLimit, so a
            // limit of 0 leaves the list empty, and a negative limit makes take throw.
            suggestions.addAll(listener.searchOperators(oldValue, newValue).orEmpty().take(listener.suggestionLimit))
            adapter.clear()
            // RoamingSuggestion items show their body and other objects show toString(); map keeps
            // the order, so row positions line up with suggestions.
            adapter.addAll(suggestions.map { (it as? RoamingSuggestion)?.getBody() ?: it.toString() })
        }

        input.addTextChangedListener(object : TextWatcher {
            // Holds the text from before each edit, so afterTextChanged can pass the old and new
            // values together.
            private var before = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                before = s?.toString().orEmpty()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showSuggestions(before, s?.toString().orEmpty())
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            suggestionListener?.onSuggestionSelected(suggestions.getOrNull(position) as? RoamingSuggestion, this)
        }
        // Searches once with empty old and new text, so suggestions show before the user types.
        showSuggestions("", "")

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(list)
        }
        return AlertDialog.Builder(context).setView(content).create()
    }
}
