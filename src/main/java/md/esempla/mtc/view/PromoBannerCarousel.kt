/*
 * Drives an auto-scrolling promo banner pager. loadBinding sizes the layout and asks the view
 * model to load promos, passing this object as the listener. onItemsLoaded then fills
 * PromoBannerAdapter and starts a timer that advances the pager. Tapping a banner opens its url
 * with any app that handles the link. Every scroll restarts the timer, and the ticks continue
 * until the owner calls stopAutoScroll.
 */
package md.esempla.mtc.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.binding.PagerBinding2
import app.model.types.ConnectionType
import app.ui.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.promo.Promo
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.util.ListListener
import java.util.concurrent.TimeUnit

class PromoBannerCarousel(
    private val serviceType: ConnectionType,
    private val intervalMillis: Long,
    private val context: Context,
    component: AppComponent
) : ListListener, ViewPager.OnPageChangeListener {
    private var binding: PagerBinding2? = null
    private var timerDisposable: Disposable? = null

    private val adapter: PromoBannerAdapter
    private val timerObservable: Observable<Long>

    init {
        component.inject(this)

        adapter = PromoBannerAdapter { it ->
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                Toast.makeText(context, R.string.could_not_open_url, Toast.LENGTH_LONG).show()
            }
        }
        // ticks every 5 seconds on the main thread to advance the pager
        timerObservable = Observable.interval(5L, TimeUnit.SECONDS).retry().share().observeOn(AndroidSchedulers.mainThread())
    }

    private fun scrollToNextPage() {
        binding?.pager?.let {
            // Wraps around: with 3 promos, page 2 goes to 0 and page 1 goes to 2.
            val newPage: Int = if (it.getCurrentItem() == adapter.count - 1) 0 else it.getCurrentItem() + 1
            it.setCurrentItem(newPage, true /* smoothScroll */)
        }
    }

    private fun startAutoScroll() {
        timerDisposable = timerObservable.subscribe {
            scrollToNextPage()
        }
    }

    fun stopAutoScroll() {
        // Can be called when no timer is running; a null or already disposed handle is simply
        // cleared.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        timerDisposable = null
    }

    override fun onStart() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onItemsLoaded(promos: List<*>) {
        val binding = binding
        binding?.progressBar?.visibility = View.GONE
        // An empty list hides the whole banner. The adapter still receives the list afterwards so
        // that its count matches.
        if (!promos.isEmpty()) {
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.pager?.adapter = adapter
            binding?.pager?.addOnPageChangeListener(this)
            binding?.rootLayout?.invalidate()
            startAutoScroll()
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }
        // The cast is unchecked because of erasure, so a non-Promo element fails only when
        // instantiateItem reads it.
        adapter.setPromos(promos as List<Promo>)
    }

    /**
     * Fires repeatedly during any scroll, including the timer's own smooth scroll, so the next
     * automatic advance comes five seconds after the pager last moved.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        stopAutoScroll()
        startAutoScroll()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    fun loadBinding(binding: PagerBinding2, presenter: BaseViewModel) {
        this.binding = binding
        binding.progressBar.visibility = View.VISIBLE
        // Both runnables are posted so they run after the layout pass, when the parent's height is
        // known. A positive serviceType.type gets the fixed promo_banner dimension; otherwise the
        // banner takes its parent's full height.
        val runnable: Runnable = if (serviceType.type > 0) Runnable {
            val rootParent = binding.root.context
            binding.rootLayout.layoutParams.height =
                rootParent.resources.getDimension(R.dimen.promo_banner).toInt()
            binding.rootLayout.requestLayout()
        } else Runnable {
            val parent = binding.rootLayout.parent as View
            val parentHeight = parent.height
            val params = binding.rootLayout.layoutParams
            params.height = parentHeight
            binding.rootLayout.requestLayout()
        }
        binding.rootLayout.post(runnable)
        presenter.loadServices(this, serviceType, intervalMillis)
    }
}
