/*
 * Turns a flat list of Option records into a collapsible list grouped by groupId. submitOptions
 * builds one NewOption per group and shows only the group headers. A header tap calls
 * setGroupSelected, which rebuilds the visible list as each header followed by the options of
 * every expanded group. Option rows pass switch, add-button and info taps to OptionsView, and the
 * first two rows start the TutorialHelper showcase after binding. currentItems is the group state
 * shared by submitOptions and setGroupSelected; while it is still null, a header tap submits an
 * empty list.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardActionBinding
import app.binding.OptionBaseBinding
import app.binding.OptionItemBinding
import app.model.types.OptionFeature
import app.model.types.SequenceStep
import app.model.types.ViewType
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.NewOption
import md.esempla.mtc.api.model.options.Option
import md.esempla.mtc.view.TutorialHelper
import androidx.appcompat.content.res.AppCompatResources
import app.view.contract.OptionsView

class AccountOptionsAdapter(iView: OptionsView, private val tapTarget: TutorialHelper) : ScreenListAdapter<Option>(iView) {

    /**
     * Groups from the last non-empty submitOptions call, in the order their groupId first
     * appeared. setGroupSelected flips their selected flags and rebuilds the visible rows from
     * them.
     */
    private var currentItems: MutableList<NewOption>? = null
    /**
     * Copied into each OptionItemHolder when the holder is created, so setDisplay only affects
     * holders created after the call.
     */
    private var display: OptionFeature = OptionFeature.ADD_OPTIONS_FEATURES

    /**
     * Item identity is decided by Option.isEqualContents, through areOptionsEqualContents.
     */
    override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean {
        return areOptionsEqualContents(oldItem as Option, newItem as Option)
    }

    /**
     * Content equality is decided by Option.isEqualObjects, through areOptionsSameItem.
     */
    override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean {
        return areOptionsSameItem(oldItem as Option, newItem as Option)
    }

    /**
     * viewType is the layout id from getItemViewType. option_item_layout gets an OptionItemHolder
     * with the current display and tapTarget; any other id, including option_divider, gets a
     * GroupHeaderHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.option_item_layout -> {
                val binding = OptionItemBinding.inflate(inflater, parent, false)
                OptionItemHolder(binding, iView as OptionsView, display, tapTarget)
            }
            else -> {
                val binding = CardActionBinding.inflate(inflater, parent, false)
                GroupHeaderHolder(binding, iView as OptionsView)
            }
        }
    }


    /**
     * Example: A(group 1), B(group 2), C(group 1) and a divider give groups 1:[A,C] and 2:[B].
     * Only the two group headers are submitted, both collapsed.
     */
    fun submitOptions(newList: List<Option>) {
        val currentList = mutableListOf<NewOption>()
        val options = mutableMapOf<Int, MutableList<Option>>()

        // Dividers are dropped before grouping. mutableMapOf keeps insertion order, so groups stay
        // in the order their groupId first appears.
        newList.filterNot { it.divider }.forEach { option ->
            options.getOrPut(option.groupId) { mutableListOf() }.add(option)
        }

        // When every input row is a divider or the input is empty, the displayed list is cleared
        // by submitting null.
        if (options.isEmpty()) {
            super.submitList(null)
        } else {
            val newOptions = mutableListOf<NewOption>()
            val groupOptions = mutableListOf<Option>()
            options.values
                .filter { it.isNotEmpty() }
                .forEach { option ->
                    val firstOption = option[0]
                    // A new group starts collapsed (selected false) and takes its name from its
                    // first option's groupName.
                    val newOption = NewOption(
                        firstOption.groupId,
                        firstOption.groupName,
                        option,
                        false
                    )
                    newOptions.add(newOption)
                    // Only the group's header Option goes into the submitted list; its options
                    // appear once setGroupSelected expands it.
                    groupOptions.add(newOption.getGroupOption())
                }
            currentList.addAll(newOptions)
            // Kept so header clicks can later expand or collapse these groups.
            currentItems = currentList
            super.submitList(groupOptions)
        }
    }

    fun areOptionsEqualContents(oldItem: Option, newItem: Option): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun areOptionsSameItem(oldItem: Option, newItem: Option): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    fun setDisplay(display: OptionFeature) {
        this.display = display
    }

    /**
     * Divider rows map to option_divider, which onCreateViewHolder builds as a group header; every
     * other row is an option item.
     */
    override fun getItemViewType(position: Int): Int {
        val option = getItem(position) as Option
        return if (option.divider) R.layout.option_divider else R.layout.option_item_layout
    }

    /**
     * The holder's class picks which bind method runs; a holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionItemHolder) {
            holder.bindOption(getItem(position) as Option)
        }
        if (holder is GroupHeaderHolder) {
            holder.bindGroupHeader(getItem(position) as Option)
        }

    }


    /**
     * Inner class so its onClick can reach the adapter's setGroupSelected and currentItems.
     */
    inner class GroupHeaderHolder(
        binding: CardActionBinding,
        iView: OptionsView,
    ) :
        BaseBindingViewHolder<CardActionBinding, Option>(binding, iView) {

        fun bindGroupHeader(item: Option) {
            // getSelectedIcon reads currentItem, so the base bind runs before the icon is set.
            super.bind(item)
            (binding as CardActionBinding).setClickListener(this)
            (binding as CardActionBinding).setIcon(getSelectedIcon())
            (binding as CardActionBinding).setLabel(item.groupName)
            (binding as CardActionBinding).setTextColor((iView as OptionsView).getTextColor())
            (binding as CardActionBinding).executePendingBindings()
        }

        /**
         * Uses the bound option's selected flag: a small left chevron when selected, a drop-down
         * arrow otherwise. Returns null when there is no current item.
         */
        fun getSelectedIcon(): Drawable? {
            return currentItem?.let {
                AppCompatResources.getDrawable(
                    context,
                    if (it.selected) R.drawable.img_chevron_small_left else R.drawable.img_arrow_drop_down
                )
            }
        }

        /**
         * Requests the opposite of the header's selected flag for its groupId; the list is then
         * rebuilt by setGroupSelected.
         */
        override fun onClick(v: View) {
            currentItem?.let {
                setGroupSelected(it.groupId, !it.selected)
            }
        }
    }

    /**
     * Example: groups 1:[A,C] and 2:[B] with group 1 selected give the rows header1, A, C,
     * header2.
     */
    private fun setGroupSelected(groupId: Int, selected: Boolean) {
        // Every group whose groupID matches is updated and the others keep their state, so several
        // groups can be open at once.
        currentItems?.forEach { currentItem ->
            if (currentItem.groupID == groupId) {
                currentItem.selected = selected
            }

        }
        // The visible list is rebuilt from scratch: each group's header, followed by its options
        // only when that group is selected.
        val newItems = mutableListOf<Option>()
        currentItems?.forEach { item ->
            newItems.add(item.getGroupOption())
            if (item.selected) {
                // The group's options are added as ListUtils.flatten returns them.
                newItems.addAll(ListUtils.flatten(item.options))
            }
        }
        super.submitList(newItems)
    }

    /**
     * Nested rather than inner, so it works only from its own display and tapTarget. It binds rows
     * through OptionBaseBinding.
     */
    class InvoiceOptionHolder(
        binding:OptionBaseBinding,
        iView: OptionsView,
        private val display: OptionFeature,
        private val tapTarget: TutorialHelper,
    ) : BaseBindingViewHolder<OptionBaseBinding, Option>(binding, iView), TutorialHelper.TutorialCallback {

        /**
         * The holder itself is the click listener for the views wired in OptionBaseBinding;
         * onClick tells them apart by id.
         */
        init {
            (binding as OptionBaseBinding).setClickListener(this)
        }
        /**
         * Waits 1000 ms on the container before asking TutorialHelper for the options sequence.
         */
        private fun scheduleShowcase(holder: InvoiceOptionHolder) {
            (binding as OptionBaseBinding).container.postDelayed({ showTapTarget(holder) }, 1000)
        }
        private fun showTapTarget(holder: InvoiceOptionHolder) {
            holder.tapTarget.showIfNotShown(holder, SequenceStep.SEQUENCE_OPTIONS)
        }
        /**
         * The switch is preferred as the anchor when visible, then the add button; with neither
         * visible, or no current item, there is no anchor.
         */
        private fun findAnchorView(): View? {
            return currentItem?.let { option ->
                when {
                    option.getSwitchVisibility() == View.VISIBLE -> (binding as OptionBaseBinding).toggle
                    option.addButtonVisibility == View.VISIBLE -> (binding as OptionBaseBinding).fab
                    else -> null
                }
            }
        }
        /**
         * Title is the option description and body its detailed description; OK only dismisses.
         */
        private fun showDescriptionDialog(option: Option) {
            androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(option.description)
                .setMessage(option.getDetailedDescription(context))
                .setPositiveButton(android.R.string.ok) { dialog, which -> dismissDialog(dialog, which) }
                .create()
                .show()
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
        override fun getTutorialActivity(): Activity {
            return (iView as OptionsView).getAppActivity()
        }

        /**
         * After the tutorial is dismissed, the invoice sequence is shown in INVOICE_SETTINGS mode
         * and the options sequence in every other mode.
         */
        override fun onDismissed() {
            when (display) {
                OptionFeature.INVOICE_SETTINGS -> tapTarget.showSequence(
                    this,
                    SequenceStep.SEQUENCE_INVOICE
                )

                else -> tapTarget.showSequence(this, SequenceStep.SEQUENCE_OPTIONS)
            }
        }

        /**
         * executePendingBindings applies the bound values at once, before any showcase is
         * scheduled.
         */
        fun bindInvoiceOption(item: Option) {
            super.bind(item)
            (binding as OptionBaseBinding).setFeature(iView as OptionsView)
            (binding as OptionBaseBinding).setOption(item)
            (binding as OptionBaseBinding).setItemIndex(
                ContextCompat.getColor(context, R.color.textSubtitle))
            (binding as OptionBaseBinding).executePendingBindings()
            // Rows at positions 0 and 1 post to the container first, then wait a further 1000 ms
            // in scheduleShowcase before the tap target appears.
            if (bindingAdapterPosition <= 1) {
                (binding as OptionBaseBinding).container.post {
                    scheduleShowcase(
                        this
                    )
                }
            }
        }

        /**
         * Resolves the view TutorialHelper highlights for each tutorial step; unknown types return
         * null.
         */
        override fun findTargetView(type: ViewType): View? {
            return when (type) {
                ViewType.TYPE_OPTIONS_SWITCH -> findAnchorView()
                ViewType.TYPE_OPTIONS_INFO -> (binding as OptionBaseBinding).arrowIcon
                ViewType.TYPE_INVOICE -> (binding as OptionBaseBinding).labelText
                else -> null
            }
        }

        /**
         * Each action passes cloneThis() of the current option with the row's
         * bindingAdapterPosition to OptionsView.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.fab -> {
                    currentItem?.let { option ->
                        (iView as OptionsView).onListOptionActivateClick(
                            option.cloneThis(),
                            bindingAdapterPosition
                        )
                    }
                }

                // When the add button is visible, a switch tap counts as activation. Otherwise a
                // visible switch reports the inverse of toggle.isChecked, and a hidden switch does
                // nothing.
                R.id.switch_control -> currentItem?.let { option ->
                    if (option.addButtonVisibility != View.VISIBLE) {
                        if (option.getSwitchVisibility() == View.VISIBLE) {
                            (iView as OptionsView).onListOptionCheckedChanged(
                                option.cloneThis(),
                                !(binding as OptionBaseBinding).toggle.isChecked,
                                bindingAdapterPosition
                            )
                        }
                    } else {
                        (iView as OptionsView).onListOptionActivateClick(
                            option.cloneThis(),
                            bindingAdapterPosition
                        )
                    }
                }

                // Shows the description dialog for the current option.
                R.id.arrow_icon -> {
                    currentItem?.let { showDescriptionDialog(it) }
                }
            }
        }
    }

    /**
     * The row holder this adapter creates for option_item_layout. It binds an Option through
     * OptionItemBinding, with OptionsView as the model.
     */
    class OptionItemHolder(
        binding: OptionItemBinding,
        iView: OptionsView,
        private val display: OptionFeature,
        private val tapTarget: TutorialHelper,
    ) : BaseBindingViewHolder<OptionItemBinding, Option>(binding, iView), TutorialHelper.TutorialCallback {

        init {
            (binding as OptionItemBinding).setClickListener(this)
        }
        /**
         * Waits 1000 ms on the card before trying the options tap target.
         */
        private fun scheduleShowcase(holder: OptionItemHolder) {
            (binding as OptionItemBinding).card.postDelayed({ showTapTarget(holder) }, 1000)
        }
        private fun showTapTarget(holder: OptionItemHolder) {
            // In INVOICE_SETTINGS mode the options tap target is not started from here.
            if (holder.display != OptionFeature.INVOICE_SETTINGS) {
                holder.tapTarget.showIfNotShown(holder, SequenceStep.SEQUENCE_OPTIONS)
            }
        }
        /**
         * The switch is preferred as the anchor when visible, then the add button; with neither
         * visible, or no current item, there is no anchor.
         */
        private fun findAnchorView(): View? {
            return currentItem?.let { option ->
                when {
                    option.getSwitchVisibility() == View.VISIBLE -> (binding as OptionItemBinding).switchControl
                    option.addButtonVisibility == View.VISIBLE ->(binding as OptionItemBinding).addButton
                    else -> null
                }
            }
        }
        private fun showDetails(option: Option) {

            // Validity text is added only when its view is visible; otherwise an empty string is
            // appended.
            val valabilityText = if (option.getValabilityVisibility() == View.VISIBLE) option.getValabilityText(context) else ""

            // A null detailed description fails this check and takes the plain dialog branch. A
            // description containing an anchor tag gets the custom layout, so its links can be
            // tapped.
            if (option.getDetailedDescription(context)?.contains("<a") == true) {
                val dialog = AlertDialog.Builder(context).create()
                val inflater = LayoutInflater.from(context)
                val dialogView: View = inflater.inflate(R.layout.standart_dialog_layout, null)
                val pbOk: TextView = dialogView.findViewById(R.id.buttonDialog)
                val pbTitle: TextView = dialogView.findViewById(R.id.tv_title)
                val message = dialogView.findViewById<TextView>(R.id.pbContent)
                dialog.setView(dialogView)
                pbOk.setOnClickListener { closeDialog(dialog, it) }
                pbOk.text = "OK"
                pbTitle.text = option.description
                // Html.fromHtml parses the markup, and LinkMovementMethod on the next line makes
                // the links respond to taps.
                message.text = Html.fromHtml(option.getDetailedDescription(context) + " \n\n" + valabilityText)
                message.movementMethod = LinkMovementMethod.getInstance()
                // With touches outside disabled, the custom OK button or the back key closes this
                // dialog.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            } else {
                // Plain dialog: the description and validity text are shown as unparsed text under
                // an OK button.
                androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(option.description)
                    .setMessage(option.getDetailedDescription(context) + " \n\n"+ valabilityText)
                    .setPositiveButton(android.R.string.ok) { dialog, which -> dismissDialog(dialog, which) }
                    .create()
                    .show()
            }
        }

        private fun closeDialog(dialog: AlertDialog, v: View?) {
            dialog.dismiss()
        }
        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
        override fun getTutorialActivity(): Activity {
            return (iView as OptionsView).getAppActivity()
        }

        /**
         * After the tutorial is dismissed, the invoice sequence is shown in INVOICE_SETTINGS mode
         * and the options sequence in every other mode.
         */
        override fun onDismissed() {
            when (display) {
                OptionFeature.INVOICE_SETTINGS -> tapTarget.showSequence(
                    this,
                    SequenceStep.SEQUENCE_INVOICE
                )

                else -> tapTarget.showSequence(this, SequenceStep.SEQUENCE_OPTIONS)
            }
        }

        /**
         * executePendingBindings applies the bound values at once, so later showcase code sees the
         * updated views.
         */
        fun bindOption(item: Option) {
            super.bind(item)
            (binding as OptionItemBinding).setModel(iView as OptionsView)
            (binding as OptionItemBinding).setOption(item)
            (binding as OptionItemBinding).executePendingBindings()
            // Only positions 0 and 1 schedule the showcase: first a post to the card, then the
            // 1000 ms delay in scheduleShowcase.
            if (bindingAdapterPosition >= 0 && bindingAdapterPosition < 2) {
                (binding as OptionItemBinding).card.post { scheduleShowcase(this) }
            }
        }

        /**
         * The invoice step highlights the description text in these rows.
         */
        override fun findTargetView(type: ViewType): View? {
            return when (type) {
                ViewType.TYPE_OPTIONS_SWITCH -> findAnchorView()
                ViewType.TYPE_OPTIONS_INFO -> (binding as OptionItemBinding).arrowIcon
                ViewType.TYPE_INVOICE -> (binding as OptionItemBinding).descriptionText
                else -> null
            }
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.arrow_icon -> currentItem?.let { showDetails(it) }
                // currentItem may be null, so the service and countServ reach showTransferDialog
                // through safe calls, with the count passed through ListUtils.countOrZero.
                R.id.button_compromise -> {
                    val option = currentItem?.let { option ->option}
                    (iView as OptionsView).showTransferDialog(option?.service,
                        ListUtils.countOrZero(currentItem?.countServ))
                }

                R.id.fab -> {
                    currentItem?.let { option ->
                        (iView as OptionsView).onListOptionActivateClick(
                            option.cloneThis(),
                            bindingAdapterPosition
                        )
                    }
                }

                // When the add button is visible, a switch tap counts as activation. Otherwise a
                // visible switch reports the inverse of switchControl.isChecked, and a hidden
                // switch does nothing.
                R.id.switch_control -> currentItem?.let { option ->
                    if (option.addButtonVisibility != View.VISIBLE) {
                        if (option.getSwitchVisibility() == View.VISIBLE) {
                            (iView as OptionsView).onListOptionCheckedChanged(
                                option.cloneThis(),
                                !(binding as OptionItemBinding).switchControl.isChecked,
                                bindingAdapterPosition
                            )
                        }
                    } else {
                        (iView as OptionsView).onListOptionActivateClick(
                            option.cloneThis(),
                            bindingAdapterPosition
                        )
                    }
                }
            }
        }
    }

}
