/*
 * Pager adapter that shows one image page per PromoChallenge; each page view serves as its own key
 * and forwards taps to onItemClick.
 */
package md.esempla.mtc.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.binding.ImageUrlLoader
import md.esempla.mtc.R
import md.esempla.mtc.api.model.promo.PromoChallenge

class PromoChallengePagerAdapter(private val onItemClick: (PromoChallenge) -> Unit) : PagerAdapter() {

    private var promos: List<PromoChallenge> = emptyList()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return promos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Uses view_banner_item, whose root must be an AppCompatImageView for the cast to succeed.
        val itemView = View.inflate(container.context, R.layout.view_banner_item, null) as AppCompatImageView
        container.addView(itemView)

        val promo = promos[position]
        ImageUrlLoader.loadImage(itemView, promo.image)

        // The listener captures this page's challenge, so a tap reports the item that was bound
        // when the page was created.
        itemView.setOnClickListener {
            onItemClick.invoke(promo)
        }
        return itemView
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    fun setPromos(promos: List<PromoChallenge>) {
        // Pages that already exist are not rebuilt, because the default getItemPosition reports
        // them unchanged. Only the count and newly created pages reflect the new list.
        this.promos = promos
        this.notifyDataSetChanged()
    }
}
