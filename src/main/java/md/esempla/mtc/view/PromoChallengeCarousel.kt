/*
 * Uses the same auto-scrolling pager scheme as the promo banner, but for PromoChallenge items
 * loaded through submitList with the account id and client list. A tap hands the challenge's url
 * to onOpenTournament. When loading starts, onHideCarouselRequested asks the owner to hide the
 * carousel.
 */
package md.esempla.mtc.view

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.binding.PagerBinding2
import app.ui.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.promo.PromoChallenge
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.util.ListCallback
import java.util.concurrent.TimeUnit

class PromoChallengeCarousel(
    private val accountId: Long,
    private val clientList: List<String>,
    private val context: Context,
    component: AppComponent,
    private val onOpenTournament: (String) -> Unit,
    private val onHideCarouselRequested: () -> Unit
) : ListCallback, ViewPager.OnPageChangeListener {
    private var binding: PagerBinding2? = null
    private var timerDisposable: Disposable? = null

    private val adapter: PromoChallengePagerAdapter
    private val timerObservable: Observable<Long>

    init {
        component.inject(this)

        adapter = PromoChallengePagerAdapter(onItemClick = {
            it.url?.let { url ->
                onOpenTournament.invoke(url)
            }
        })
        // ticks every 5 seconds on the main thread to advance the pager
        timerObservable = Observable.interval(5L, TimeUnit.SECONDS).retry().share().observeOn(AndroidSchedulers.mainThread())
    }

    private fun scrollToNextPage() {
        binding?.pager?.let {
            // With 4 challenges, page 3 wraps to 0; on any other page the pager moves one page
            // forward.
            val newPage: Int = if (it.currentItem == adapter.count - 1) 0 else it.currentItem + 1
            it.setCurrentItem(newPage, true /* smoothScroll */)
        }
    }

    private fun startAutoScroll() {
        timerDisposable = timerObservable.subscribe { scrollToNextPage() }
    }

    fun stopAutoScroll() {
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        timerDisposable = null
    }

    override fun onStart() {
        // This runs even when no binding is attached, because it does not depend on binding.
        onHideCarouselRequested.invoke()
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onItemsLoaded(promos: List<*>) {
        val binding = binding
        binding?.progressBar?.visibility = View.GONE
        // Auto-scroll starts only for a non-empty list; an empty list hides the root layout
        // instead.
        if (promos.isNotEmpty()) {
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.pager?.adapter = adapter
            binding?.pager?.addOnPageChangeListener(this)
            binding?.rootLayout?.invalidate()
            startAutoScroll()
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }
        adapter.setPromos(promos as List<PromoChallenge>)
    }

    /**
     * Each scroll callback resets the five-second countdown, so an automatic advance comes only
     * after five seconds without movement.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        stopAutoScroll()
        startAutoScroll()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Unlike the banner, no height is adjusted here. The progress bar stays visible until onStart
     * or onItemsLoaded hides it.
     */
    fun bind(binding: PagerBinding2, presenter: BaseViewModel) {
        this.binding = binding
        binding.progressBar.visibility = View.VISIBLE
        presenter.submitList(this, accountId, clientList)
    }
}
