/*
 * Shows each units parcel as a row holding a swipeable pager, with one page per AccountUnit.
 * Binding a row builds a UnitsPagerAdapter that copies currentPosition. Each page's holder draws a
 * progress icon chosen from the unit's usage percent, fills part of that icon using the copied
 * value, and fills in the unit's texts and validity label. Previous and next clicks on a page go
 * back to the row holder, which moves the pager within its bounds, and the last page is shown
 * disabled.
 */
package app.accounts.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.binding.AccountUnitBinding
import app.binding.PagerBinding
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import com.devs.vectorchildfinder.VectorChildFinder
import md.esempla.mtc.R
import md.esempla.mtc.api.model.units.AccountUnit
import md.esempla.mtc.api.model.units.UnitsParcel
import views.UnitsView

class UnitsAdapter(
    model: UnitsView,
) : ScreenListAdapter<UnitsParcel>(model) {

    /**
     * Read only when a row binds and copied into that row's pager adapter, so a change affects
     * rows bound afterwards, not pages already shown.
     */
    var currentPosition = 0

    private val model: UnitsView
        get() = getIView() as UnitsView

    override fun areContentsTheSame(oldItem: UnitsParcel, newItem: UnitsParcel): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun areItemsTheSame(oldItem: UnitsParcel, newItem: UnitsParcel): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PagerBinding.inflate(inflater, parent, false)

        // Each row gets its own holder. Its pager adapter keeps a reference to that holder so page
        // clicks can turn this row's pager.
        return UnitsViewHolder(binding, getIView() as UnitsView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UnitsViewHolder) holder.bind(getItem(position))
    }

    inner class UnitsViewHolder(
        binding: PagerBinding,
        iview: UnitsView,
    ) : BaseBindingViewHolder<PagerBinding, Any>(binding, iview) {

        fun bind(item: UnitsParcel) {
            super.bind(item)

            val pagerAdapter =
                UnitsPagerAdapter(
                    getContext(),
                    currentPosition,
                    item,
                    this@UnitsViewHolder,
                )

            (getBinding() as PagerBinding).pager.apply {
                setSwipeEnabled(true)
                setAdapter(pagerAdapter)
            }
        }

        /**
         * A missing parcel counts as the last page. For example, with 3 units only index 2 is the
         * last page.
         */
        fun isLastPage(index: Int): Boolean {
            val parcel = getItem() as UnitsParcel?
            return parcel == null || parcel.units.size - 1 == index
        }

        /**
         * Stays on page 0 when already there.
         */
        fun previousPage() {
            val pager = (getBinding() as PagerBinding).pager

            pager.currentItem.let {
                if (it > 0) {
                    pager.setCurrentItem(it - 1)
                }
            }
        }

        /**
         * The upper bound is count minus one. With no adapter the bound is -1, so the pager never
         * moves.
         */
        fun nextPage() {
            val pager = (getBinding() as PagerBinding).pager

            pager.currentItem.let {
                if (it < (pager.adapter?.count ?: 0) - 1) {
                    pager.setCurrentItem(it + 1)
                }
            }
        }
    }

    /**
     * position is the currentPosition value copied at bind time, which is separate from each
     * page's own index.
     */
    inner class UnitsPagerAdapter(
        private val context: Context,
        private val position: Int,
        private val units: UnitsParcel,
        private val holder: UnitsViewHolder,
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return units.units.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so a key matches only its own
         * view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * The page is inflated without a parent and then attached to container here, because a
         * PagerAdapter must add its page in this method. The local holder shadows the adapter's
         * holder property only inside this block.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            AccountUnitBinding.inflate(LayoutInflater.from(context), null, false).run {
                val unit = units.units[position]
                val holder = UnitPageViewHolder(this, model, position)

                holder.bind(unit)

                container.addView(holder.itemView)

                return holder.itemView
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view that instantiateItem returned; keys that are not views are ignored.
            if (`object` is View) container.removeView(`object`)
        }

        /**
         * Its own position is the page index. The enclosing adapter's position is reached through
         * this@UnitsPagerAdapter, and holder here means the row's UnitsViewHolder.
         */
        inner class UnitPageViewHolder(
            binding: AccountUnitBinding,
            iView: UnitsView,
            private val position: Int,
        ) : BaseBindingViewHolder<AccountUnitBinding, Any>(binding, iView) {

            fun bind(item: AccountUnit) {
                super.bind(item)

                (getBinding() as AccountUnitBinding).apply {
                    setClickListener(this@UnitPageViewHolder)
                    // Every page after the first is highlighted. The last page is disabled, and so
                    // is every page when the row has no parcel.
                    setHighlighted(this@UnitPageViewHolder.position > 0)
                    setEnabled(!holder.isLastPage(this@UnitPageViewHolder.position))
                }

                renderProgress()
                (getBinding() as AccountUnitBinding).apply {
                    setAccountUnit(item)
                    setIndex(this@UnitsPagerAdapter.position)
                    setEditable(item.checkIfNoTotal)

                    // додаём datestamp
                    bindValidDate(item)
                    // Applies the pending binding values now instead of on the next frame.
                    executePendingBindings()

                }
            }

            /**
             * A missing nextRcDate clears the label. Otherwise the label shows the valid_till text
             * with the date only when showValidDate is set, and is cleared when it is not.
             */
            private fun bindValidDate(unit: AccountUnit) {
                val validTill = unit.nextRcDate
                if (validTill == null) {
                    (getBinding() as AccountUnitBinding).setLabel("")
                    return
                }

                val showLabel = unit.showValidDate
                (getBinding() as AccountUnitBinding).setLabel(
                    if (showLabel) {
                        getString(R.string.valid_till, validTill)
                    } else {
                        ""
                    }
                )
            }

            /**
             * Picks the drawable for the usage bucket, then sets the fill of its path named unit1
             * to the pager adapter's position. If that path is missing, nothing is recoloured.
             * invalidate redraws the icon with the change.
             */
            private fun renderProgress() {
                val percent = getUsagePercent()
                val icon = iconForPercent(percent)

                val progressView = (getBinding() as AccountUnitBinding).lockIcon
                VectorChildFinder(getContext(), icon, progressView)
                    .findPathByName("unit1")
                    ?.setFillColor(this@UnitsPagerAdapter.position)

                progressView.invalidate()
            }

            /**
             * When checkIfNoTotal is true, the percent is available divided by total times 100;
             * for example, 30 of 120 gives 25. When it is false, the unit shows as full at 100.
             * With no item, the result is 0.
             */
            private fun getUsagePercent(): Float {
                return (getItem() as AccountUnit?)?.run {
                    if (checkIfNoTotal) {
                        (availableQuantity / totalQuantity * 100)
                    } else {
                        100f
                    }
                } ?: 0f
            }

            /**
             * Maps the percent onto steps of 5 with uneven edges at 1, 7, 13, 17 and so on. For
             * example, 25.0 falls in 23 to 27 and gives 25, 96 gives 95, and 100 or more gives
             * 100. Any value below 1, and NaN, gives 0, through either the first branch or the
             * else branch.
             */
            private fun bucketPercent(pct: Float): Int =
                when {
                    pct <= 0f && pct < 1f -> 0
                    pct >= 1 && pct < 7f -> 5
                    pct >= 7 && pct < 13f -> 10
                    pct >= 13 && pct < 17f -> 15
                    pct >= 17 && pct < 23f -> 20
                    pct >= 23 && pct < 27f -> 25
                    pct >= 27 && pct < 33f -> 30
                    pct >= 33 && pct < 37f -> 35
                    pct >= 37 && pct < 43f -> 40
                    pct >= 43 && pct < 47f -> 45
                    pct >= 47 && pct < 53f -> 50
                    pct >= 53 && pct < 57f -> 55
                    pct >= 57 && pct < 63f -> 60
                    pct >= 63 && pct < 67f -> 65
                    pct >= 67 && pct < 73f -> 70
                    pct >= 73 && pct < 77f -> 75
                    pct >= 77 && pct < 83f -> 80
                    pct >= 83 && pct < 87f -> 85
                    pct >= 87 && pct < 93f -> 90
                    pct >= 93 && pct < 100f -> 95
                    pct >= 100f -> 100
                    else -> 0
                }

            // ---- 0..100 -> drawable ----
            private fun iconForPercent(pct: Float): Int =
                when (bucketPercent(pct)) {
                    // Each step value from bucketPercent has a drawable of the same number.
                    0 -> R.drawable.unit_progress_0
                    5 -> R.drawable.unit_progress_5
                    10 -> R.drawable.unit_progress_10
                    15 -> R.drawable.unit_progress_15
                    20 -> R.drawable.unit_progress_20
                    25 -> R.drawable.unit_progress_25
                    30 -> R.drawable.unit_progress_30
                    35 -> R.drawable.unit_progress_35
                    40 -> R.drawable.unit_progress_40
                    45 -> R.drawable.unit_progress_45
                    50 -> R.drawable.unit_progress_50
                    55 -> R.drawable.unit_progress_55
                    60 -> R.drawable.unit_progress_60
                    65 -> R.drawable.unit_progress_65
                    70 -> R.drawable.unit_progress_70
                    75 -> R.drawable.unit_progress_75
                    80 -> R.drawable.unit_progress_80
                    85 -> R.drawable.unit_progress_85
                    90 -> R.drawable.unit_progress_90
                    95 -> R.drawable.unit_progress_95
                    100 -> R.drawable.unit_progress_100
                    else -> R.drawable.unit_progress_0
                }

            /**
             * Previous moves back one page, while next and unit_settings both move forward one.
             * Any other clicked id does nothing, and both moves stay within the row pager's
             * bounds.
             */
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.button_previous -> {
                        holder.previousPage()
                    }

                    R.id.button_next,
                    R.id.unit_settings,
                    -> {
                        holder.nextPage()
                    }
                }
            }
        }
    }
}
