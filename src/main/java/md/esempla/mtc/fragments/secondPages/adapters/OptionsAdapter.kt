/*
 * Shows options grouped into collapsible sections. submitOptions turns a flat option list into
 * per-group records stored in groups and shows only one header row for each group. A tap on a
 * header toggles that group, and setGroupSelected rebuilds the visible list from groups: each
 * header, followed by that group's options if the group is selected. Rows flagged as divider are
 * bound by the card holder that toggles groups. All other rows use the option holder, which also
 * feeds the tutorial helper with target views.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardActionBinding
import app.binding.OptionItemBinding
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

class OptionsAdapter(
    iView: OptionsView,
    private val tapManager: TutorialHelper
): ScreenListAdapter<Option>(iView) {

    /**
     * Holds the groups from the last submitOptions call, in order of each group id's first
     * appearance. It is null until submitOptions has built groups at least once.
     */
    private var groups: MutableList<NewOption>? = null

    /**
     * Example: group A is selected with three options and group B is not, so the list becomes A's
     * header, A's three options, then B's header. If groups is still null, an empty list is
     * submitted.
     */
    private fun setGroupSelected(groupId: Int, selected: Boolean) {
        groups?.filter { it.groupID == groupId }?.forEach {
            it.selected = selected
        }
        mutableListOf<Option>().let {
            groups?.forEach { group ->
                it.add(group.getGroupOption())
                if (group.selected){
                    it.addAll(ListUtils.toList(group.options))
                }
            }
            super.submitList(it)
        }

    }



    override fun areContentsTheSame(o1: Option, o2: Option): Boolean {
        return areOptionContentsSame(o1 as Option,o2 as Option)
    }

    override fun areItemsTheSame(o1: Option, o2: Option): Boolean {
        return areOptionObjectsSame(o1 as Option,o2 as Option)
    }


    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can compare it
     * against layout ids.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((getItem(position) as Option).divider) {
            R.layout.option_divider
        } else {
            R.layout.option_item_layout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than option_item_layout, which in practice means option_divider,
        // gets the card holder.
        return if (viewType == R.layout.option_item_layout) {
            val itemBinding = OptionItemBinding.inflate(inflater, parent, false)
            OptionActionViewHolder(itemBinding, getIView() as OptionsView, tapManager)
        } else {
            val cardBinding = CardActionBinding.inflate(inflater, parent, false)
            OptionViewHolder(cardBinding, getIView() as OptionsView)
        }
    }

    // Groups the options by group id and shows only the group headers at first
    fun submitOptions(newList: MutableList<Option>) {
        val groupOptions = mutableListOf<NewOption>()
        // A linked map keeps insertion order. Example: group ids 2, 1, 2 give group 2 with two
        // options followed by group 1 with one.
        val hashMap = linkedMapOf<Any,MutableList<Option>>()
        newList.forEach {
            // Divider items in the input are dropped, so groups are built only from the other
            // options.
            if (!it.divider){
                // Adds the option to its group's existing list, or starts a new list for that
                // group.
                hashMap[it.groupId]?.let { options -> options.add(it) } ?:
                mutableListOf(it).let { options -> hashMap[it.groupId] = options}
            }
        }
        // When the input is empty or holds only dividers, the list is cleared and groups keeps its
        // earlier value.
        if (hashMap.isEmpty()){
            super.submitList(null)
        }else{
            hashMap.mapNotNullTo(groupOptions){ it ->
                val options = it.value
                if (options.isNotEmpty()){
                    // The first option supplies the group's id and name, and every group starts
                    // collapsed.
                    options[0].let { option ->
                        NewOption(
                            groupID = option.groupId,
                            groupName = option.groupName,
                            options = it.value,
                            selected = false
                        )
                    }
                }else{
                    null
                }
            }
            val mainOptions = mutableListOf<Option>()
            groupOptions.mapTo(mainOptions) { it.getGroupOption() }

            // groups gets its own list holding the new group records, which replaces any earlier
            // set.
            mutableListOf<NewOption>().let {
                it.addAll(groupOptions)
                groups = it
            }
            // Only the group header rows are shown at first, and their options appear when
            // setGroupSelected expands them.
            super.submitList(mainOptions)
        }
    }

    fun areOptionContentsSame(
        oldItem: Option,
        newItem: Option
    ): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun areOptionObjectsSame(
        oldItem: Option,
        newItem: Option
    ): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder matches at most one of these two checks.
        if (holder is OptionsAdapter.OptionActionViewHolder){
            holder.bindOption(getItem(position) as Option)
        }
        if (holder is OptionsAdapter.OptionViewHolder){
            holder.bind(getItem(position) as Option)
        }
    }


    /**
     * This holder also serves as the tutorial callback, supplying the activity and the target
     * views for the options tutorial.
     */
    class OptionActionViewHolder(
        binding: OptionItemBinding,
        iView: OptionsView,
        private val tapManager: TutorialHelper
    ):
        BaseBindingViewHolder<OptionItemBinding, Any>(binding, iView),
        View.OnClickListener,
        TutorialHelper.TutorialCallback
    {

        override fun getTutorialActivity(): Activity {
            return (getIView() as OptionsView).getAppActivity()
        }


        init {
            // The click listener is attached once when the holder is created rather than on each
            // bind.
            binding.setClickListener(this)
        }

        // When a tutorial step is dismissed, the holder asks the helper for the options sequence
        // again.
        override fun onDismissed() {
            tapManager.showSequence(this, SequenceStep.SEQUENCE_OPTIONS)
        }

        fun bindOption(item: Option) {
            super.bindItem(item)
            // The bound Option model is changed in place so that lp is true before it reaches the
            // binding.
            item.lp = true
            val binding = getBinding() as OptionItemBinding
            binding.setModel(getIView() as OptionsView)
            binding.setOption(item)
            binding.executePendingBindings()

            // Only rows at adapter positions 0 and 1 schedule the tutorial. The post waits for the
            // card to be laid out, and schedulePress then adds a further 1000 ms delay. Each
            // rebind of these rows schedules it again.
            if (bindingAdapterPosition <= 1){
                binding.card.post { schedulePress() }
            }
        }

        private fun schedulePress() {
            (getBinding() as OptionItemBinding).card.postDelayed({
                notifyTapManager()
            },1000)
        }

        private fun notifyTapManager() {
            tapManager.showIfNotShown(this, SequenceStep.SEQUENCE_OPTIONS)
        }

        // Maps a tutorial target type to a view in this row: the switch or add button, or the info
        // arrow. Any other type gives null.
        override fun findTargetView(type: ViewType): View? {
            when(type){
                ViewType.TYPE_OPTIONS_SWITCH->{
                    return findSwitchView()
                }
                ViewType.TYPE_OPTIONS_INFO->{
                    return (getBinding() as OptionItemBinding).arrowIcon
                }
                else->{
                    return null
                }
            }
        }

        // Prefers the switch when it is visible, then the add button. It returns null when neither
        // is visible or no item is bound.
        private fun findSwitchView():View? {
            val item = getBoundItem() as Option?
            return item?.let {
                if (it.getSwitchVisibility() == View.VISIBLE) {
                    (getBinding() as OptionItemBinding).switchControl
                } else if (it.addButtonVisibility == View.VISIBLE) {
                    (getBinding() as OptionItemBinding).addButton
                } else {
                    null
                }
            }
        }

        private fun showDescription(it: Option) {
            // The validity text is added only when its view is visible. Otherwise the message ends
            // with the description, a space and two blank lines.
            val validityData = if (it.getValabilityVisibility() == View.VISIBLE) {
                it.getValabilityText(getContext())
            } else {
                ""
            }
            AlertDialog.Builder(getContext())
                .setTitle(it.description)
                .setMessage("${it.getDetailedDescription(getContext())} \n\n$validityData")
                .setPositiveButton(android.R.string.ok){ dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }

        override fun onClick(view: View) {
            when(view.id){
                R.id.arrow_icon->{
                    val item = getBoundItem() as Option?
                    item?.let {
                        showDescription(it)
                    }
                }
                // When the add button is visible, a tap here takes the activation path instead of
                // a check change. Otherwise the new state is the negation of the switch's
                // isChecked value read at click time. Both calls pass cloneThis() and the current
                // adapter position.
                R.id.switch_control->{
                    val item = getBoundItem() as Option?
                    item?.let {
                        if (it.addButtonVisibility == View.VISIBLE) {
                            (getIView() as OptionsView).onOptionActivateClick(it.cloneThis(), bindingAdapterPosition)
                        } else if (it.getSwitchVisibility() == View.VISIBLE){
                            (getIView() as OptionsView).onOptionCheckedChanged(
                                it.cloneThis(),
                                !(getBinding() as OptionItemBinding).switchControl.isChecked,
                                bindingAdapterPosition
                            )
                        }
                    }
                }
                R.id.fab->{
                    val item = getBoundItem() as Option?
                    item?.let {
                        (getIView() as OptionsView).onOptionActivateClick(it.cloneThis(), bindingAdapterPosition)
                    }
                }
            }
        }

    }

    /**
     * This class is inner so that onClick can reach the adapter's groups through setGroupSelected.
     */
    inner class OptionViewHolder(
        binding:CardActionBinding,
        iView: OptionsView
    ): BaseBindingViewHolder<CardActionBinding, Any>(binding,iView),View.OnClickListener {

        fun bind(item: Option) {
            super.bindItem(item)
            val binding = getBinding() as CardActionBinding
            binding.setClickListener(this)
            binding.setIcon(getSelectedIcon())
            binding.setLabel(item.groupName)
            binding.setTextColor((getIView() as OptionsView).getTextColor())
            binding.executePendingBindings()
        }

        /**
         * Any click on the header toggles its group, using the negation of the bound row's
         * selected flag.
         */
        override fun onClick(view: View) {
            val item = getBoundItem() as Option?
            item?.let { setGroupSelected(it.groupId,!it.selected) }
        }

        /**
         * Returns the minus icon when the bound row is selected, the plus icon otherwise, and null
         * when nothing is bound.
         */
        fun getSelectedIcon(): Drawable? {
            val item = getBoundItem() as Option?
            return item?.let {
                AppCompatResources.getDrawable(
                    getContext(),
                    if (it.selected) {
                        R.drawable.ic_minus
                    } else {
                        R.drawable.ic_plus
                    }
                )
            }
        }
    }




}
