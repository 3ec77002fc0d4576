/*
 * Pager adapter that shows one image page per Promo and reports a tap on a page through
 * onItemClick. Each page is keyed by its own view, so instantiateItem, isViewFromObject and
 * destroyItem agree on identity.
 */
package md.esempla.mtc.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.binding.ImageUrlLoader
import md.esempla.mtc.R
import md.esempla.mtc.api.model.promo.Promo

class PromoBannerAdapter(private val onItemClick: (Promo) -> Unit) : PagerAdapter() {

    private var promos: List<Promo> = emptyList()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // remove the page view from the container
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return promos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout's root must be an AppCompatImageView or the cast throws. It is inflated
        // without a parent and then added to the container by hand.
        val itemView = View.inflate(container.context, R.layout.view_banner_item2, null) as AppCompatImageView
        container.addView(itemView)

        val promo = promos[position]
        ImageUrlLoader.loadImage(itemView, promo.image)

        itemView.setOnClickListener {
            onItemClick.invoke(promo)
        }
        return itemView
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    fun setPromos(promos: List<Promo>) {
        // The default getItemPosition keeps pages that already exist, so they keep their old image
        // after a new list arrives.
        this.promos = promos
        this.notifyDataSetChanged()
    }
}
