package md.esempla.mtc.fragments.quiz.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.M_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BaseBindingFragment
import databinding.ActionPanelBinding
import images.orDefault
import kotlinx.coroutines.launch
import md.esempla.mtc.R
import md.esempla.mtc.api.model.quiz.CurrentQuizPage
import md.esempla.mtc.api.model.quiz.EmptyQuiz
import md.esempla.mtc.api.model.quiz.FinishQuiz
import md.esempla.mtc.fragments.quiz.QuizAnswerAdapter
import md.esempla.mtc.fragments.quiz.QuizViewModel
import state.QuizState

class QuizFragment : BaseBindingFragment<ActionPanelBinding>() {
    private var viewModel: QuizViewModel? = null
    private var clientId: String? = null

    private var adapter: QuizAnswerAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.action_panel_list
    }

    override fun isBackPressEnabled(): Boolean {
        return true
    }

    // Back goes to the previous page unless the first page is shown
    override suspend fun canHandleEvent(): Boolean {
        val page = viewModel?.pageFlow?.value
        if (page is CurrentQuizPage) {
            return if (page.order == 1) {
                true
            } else {
                viewModel?.goToPrevious {
                    updateHint(true)
                }
                false
            }
        }
        return true
    }


    override fun onViewReady(view: View, savedInstanceState: Bundle?, first: Boolean, binding: ActionPanelBinding) {
        viewModel = createViewModel(QuizViewModel::class.java)
        binding.clickListener = this
        M_2.G0(binding.itemList, false)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.pageFlow?.collect { page ->
                    handlePage(page)

                }
            }
        }
    }

    private fun handlePage(page: QuizState) {
        when (page) {
            is CurrentQuizPage -> renderPage(page)
            FinishQuiz -> Unit // Nothing to render
            EmptyQuiz -> Unit // Nothing to render
        }
    }

    private fun renderPage(page: CurrentQuizPage) {
        requireBinding().setDescription(page.question.questions)
        requireBinding().setEnabled(page.order > 1)
        requireBinding().setChecked(page.order < page.pages)
        requireBinding().setVisible(page.order == page.pages)

        viewModel?.let { vm ->
            requireBinding().itemList.layoutManager = LinearLayoutManager(this.getAppActivity())
            requireBinding().itemList.setItemAnimator(null)
            val callback = { showHint: Boolean -> updateHint(showHint) }
            adapter = QuizAnswerAdapter(page.question, vm, callback)
            requireBinding().itemList.setAdapter(adapter)
            adapter?.submitList(page.question.answers)
        }
    }

    private fun updateHint(showHint: Boolean) {
        if (showHint) {
            val p = viewModel?.pageFlow?.value
            val p2 = p as? CurrentQuizPage
            if (p2 != null) {
                // The hint depends on the type of the first answer
                val type = p2.question.answers?.firstOrNull()?.type

                type?.let {
                    when (it) {
                        "input" -> {
                            requireBinding().setLabel(getString(R.string.hint_type_check))
                            requireBinding().setSelected(true)
                        }
                        "radio" -> {
                            requireBinding().setLabel(getString(R.string.hint_type_radio_button))
                            requireBinding().setSelected(true)
                        }
                        "check" -> {
                            requireBinding().setLabel(getString(R.string.hint_type_radio_button))
                            requireBinding().setSelected(true)
                        }
                        // Unknown type
                        else -> {
                            requireBinding().setLabel("")
                            requireBinding().setSelected(false)
                        }
                    }
                } ?: run {
                    // Handle the case where type is null
                    requireBinding().setLabel("")
                    requireBinding().setSelected(false)
                }
            } else {
                // Handle the case where p2 is null
                requireBinding().setLabel("")
                requireBinding().setSelected(false)
            }
        } else {
            // Reset the label and selected state when hiding the hint
            requireBinding().setLabel("")
            requireBinding().setSelected(false)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.action -> viewModel?.submitQuiz(clientId.orDefault())
            R.id.previous -> viewModel?.goToPrevious {
                updateHint(true)
            }

            R.id.next -> viewModel?.goToNext {
                updateHint(true)
            }
        }
    }

    companion object {
        fun newInstance(clientId: String): QuizFragment {
            val fragment = QuizFragment()
            fragment.clientId = clientId
            return fragment
        }
    }
}
