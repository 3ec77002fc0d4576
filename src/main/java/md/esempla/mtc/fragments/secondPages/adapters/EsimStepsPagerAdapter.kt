/*
 * Pages through EsimSteps entries, inflating one EsimStepsBinding page per step. The list is empty
 * until loadSteps replaces it from the context and notifies the pager, so no pages appear before
 * that call.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.EsimStepsBinding
import md.esempla.mtc.api.model.options.EsimSteps
import md.esempla.mtc.api.model.options.getSteps

class EsimStepsPagerAdapter(private val context: Context) : PagerAdapter() {
    private var steps: List<EsimSteps> = emptyList()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getCount(): Int = steps.size

    /**
     * Inflates without a parent and adds the root itself, then returns that root as the page key
     * that isViewFromObject compares against.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = EsimStepsBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        container.addView(binding.root)
        binding.setSteps(steps[position])
        return binding.root
    }

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    fun loadSteps() {
        steps = context.getSteps()
        notifyDataSetChanged()
    }
}
