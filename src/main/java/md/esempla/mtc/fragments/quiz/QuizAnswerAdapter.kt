/*
 * Shows the answers of one quiz question as radio-style checkboxes, plain checkboxes or text
 * inputs, chosen by each answer's type string. getItemViewType maps that string to a view type,
 * createHolder inflates the matching holder, and onBindViewHolder hands the item to it. Each
 * holder writes the user's input back into the answer's value field. Only the radio holder also
 * reports to QuizViewModel and then refreshes the adapter.
 */
package md.esempla.mtc.fragments.quiz

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxItemBinding
import app.binding.TextInputBinding
import kotlinx.coroutines.launch
import md.esempla.mtc.api.model.quiz.QuizAnswer
import md.esempla.mtc.api.model.quiz.QuizQuestion
import base.QuizBaseAdapter
import base.QuizBaseHolder

class QuizAnswerAdapter (
    val question:QuizQuestion,
    model: QuizViewModel,
    val onSelected: (Boolean) -> Unit
) : QuizBaseAdapter<QuizAnswer>(model) {
    override fun areItemsTheSame(oldItem: QuizAnswer, newItem: QuizAnswer)= false
    override fun areContentsTheSame(oldItem: QuizAnswer, newItem: QuizAnswer) = oldItem.id == newItem.id

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Radio and check rows inflate the same checkbox layout and differ only in what their
        // listeners do. A view type outside 1 to 3 falls back to a check row.
        return when (viewType) {
            1 -> RadioHolder(CheckBoxItemBinding.inflate(inflater, parent, false), getModel() as QuizViewModel)
            2 -> CheckHolder(CheckBoxItemBinding.inflate(inflater, parent, false), getModel() as QuizViewModel)
            3 -> InputHolder(TextInputBinding.inflate(inflater, parent, false), getModel() as QuizViewModel)
            else -> CheckHolder(CheckBoxItemBinding.inflate(inflater, parent, false), getModel() as QuizViewModel)
        }
    }

    // 1 = radio (also the fallback), 2 = check, 3 = input
    override fun getItemViewType( position: Int): Int {
        return when (getItem(position).type) {
            "check"->2
            "input"->3
            else->1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is InputHolder)
            holder.bindText(getItem(i))
        else if (holder is CheckHolder)
            holder.bind(getItem(i))
        else if (holder is RadioHolder)
            holder.bind(getItem(i))
    }

    private inner class RadioHolder(binding: CheckBoxItemBinding, iView: QuizViewModel) :
        QuizBaseHolder( binding, iView){

        fun bind(item: QuizAnswer){
            super.setItem(item)
            val checkBoxBinding = binding as CheckBoxItemBinding
            checkBoxBinding.setOnItemClickListener(this)
            // The old listener is cleared before isChecked is restored, so restoring a recycled
            // row cannot write into the previous item or send it to answerQuestion.
            checkBoxBinding.checkBox.setOnCheckedChangeListener(null)
            checkBoxBinding.setLabel(item.answer?:"")
            // Only the exact string "true" shows as checked. Null or any other value leaves the
            // box unchecked.
            checkBoxBinding.checkBox.isChecked=item.value=="true"
            checkBoxBinding.checkBox.setOnCheckedChangeListener{checkBox, checked->
                item.value=if (checked) "true" else "false"
                (iView as QuizViewModel).answerQuestion(question,item,checked){
                    // Once answerQuestion calls back, the adapter is refreshed in a new coroutine.
                    launch { this@QuizAnswerAdapter.refresh() }
                }
            }
        }

        /**
         * Toggling the box fires the checked listener set in bind, so a row click records the
         * answer just as tapping the box does.
         */
        override fun onClick(view: View) {
            (binding as CheckBoxItemBinding).checkBox.toggle()
            onSelected(false)
        }
    }

    private inner class CheckHolder(binding: CheckBoxItemBinding, iView: QuizViewModel) :
        QuizBaseHolder( binding, iView){

        fun bind(item: QuizAnswer){
            super.setItem(item)
            val checkBoxBinding = binding as CheckBoxItemBinding
            checkBoxBinding.setOnItemClickListener(this)
            checkBoxBinding.checkBox.setOnCheckedChangeListener(null)
            checkBoxBinding.setLabel(item.answer?:"")
            checkBoxBinding.checkBox.isChecked=item.value=="true"
            // Unlike the radio row, a change here is only stored in the item and is not sent to
            // the view model.
            checkBoxBinding.checkBox.setOnCheckedChangeListener{checkBox, checked->
                item.value=if (checked) "true" else "false" }
        }

        override fun onClick(view: View) {
            (binding as CheckBoxItemBinding).checkBox.toggle()
            onSelected(false)
        }
    }

    private inner class InputHolder(binding: TextInputBinding, iView: QuizViewModel) :
        QuizBaseHolder( binding, iView) {
        /**
         * Kept so that the watcher for the current item can be removed on rebind and unbind.
         * Otherwise a recycled field would keep writing into earlier items.
         */
        private var watcher : TextWatcher?=null
        override fun unbind() {
            (binding as TextInputBinding).inputView.removeTextChangedListener(watcher)
            super.unbind()
        }
        fun bindText(item: QuizAnswer) {
            super.setItem(item)
            val inputBinding = binding as TextInputBinding
            // Detached before the new text is set, so that setting it cannot write into the
            // previously bound item.
            inputBinding.inputView.removeTextChangedListener(watcher)
            inputBinding.setText(item.value)
            inputBinding.setHint(item.answer?:"")
            watcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    item.value = charSequence.toString()
                    // Passes true only for a mandatory item whose text is null or empty. Empty
                    // text is always blank, so the blank test adds nothing. For example, "  " on a
                    // mandatory item gives false.
                    onSelected((charSequence == null || charSequence.isEmpty()) && (charSequence == null || charSequence.isBlank()) && item.mandatory)
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
            inputBinding.inputView.addTextChangedListener(watcher)
        }
    }
}
