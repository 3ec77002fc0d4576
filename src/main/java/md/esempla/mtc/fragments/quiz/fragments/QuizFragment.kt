/*
 * Shows one quiz page at a time from the view model's page flow and lets the user move between
 * pages or submit. setupViews creates the view model and starts collecting pageFlow. Each
 * CurrentQuizPage is drawn by rebuilding the answer list and setting the binding's flags from the
 * page's order and page count. Previous, next and back all go through the view model and then
 * refresh the hint, which depends on the type of the current page's first answer.
 */
package md.esempla.mtc.fragments.quiz.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BaseBindingFragment
import app.binding.ActionPanelBinding2
import images.orDefault
import kotlinx.coroutines.launch
import md.esempla.mtc.R
import md.esempla.mtc.api.model.quiz.CurrentQuizPage
import md.esempla.mtc.api.model.quiz.EmptyQuiz
import md.esempla.mtc.api.model.quiz.FinishQuiz
import md.esempla.mtc.fragments.quiz.QuizAnswerAdapter
import md.esempla.mtc.fragments.quiz.QuizViewModel
import state.QuizState

class QuizFragment : BaseBindingFragment<ActionPanelBinding2>() {
    private var viewModel: QuizViewModel? = null
    /**
     * Falls back to the client_id argument when the field is null, as it is after the fragment is
     * recreated from its arguments.
     */
    private var clientId: String? = null
        get() = field ?: arguments?.getString("client_id")

    private var adapter: QuizAnswerAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_quiz
    }

    override fun isBackPressEnabled(): Boolean {
        return true
    }

    // Back goes to the previous page unless the first page is shown
    override suspend fun canHandleEvent(): Boolean {
        // Any state other than CurrentQuizPage also returns true. On a later page, the move back
        // is started and false is returned.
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


    override fun setupViews(view: View, savedInstanceState: Bundle?, first: Boolean, binding: ActionPanelBinding2) {
        viewModel = createViewModel(QuizViewModel::class.java)
        binding.setClickListener(this)
        ViewCompat.setNestedScrollingEnabled(binding.actionList, false)

        // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
        // returns, so each emission seen while visible goes through handlePage.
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

    /**
     * For example, order 2 of 3 gives enabled true, checked true and visible false. Only the last
     * page sets visible to true, and only the first sets enabled to false.
     */
    private fun renderPage(page: CurrentQuizPage) {
        getBinding().setDescription(page.question.questions)
        getBinding().setEnabled(page.order > 1)
        getBinding().setChecked(page.order < page.pages)
        getBinding().setVisible(page.order == page.pages)

        // A new layout manager and adapter are built for every page drawn, so no list state
        // carries over between pages. The callback lets the adapter show or clear the hint.
        viewModel?.let { vm ->
            getBinding().actionList.layoutManager = LinearLayoutManager(this.getAppActivity())
            getBinding().actionList.setItemAnimator(null)
            val callback = { showHint: Boolean -> updateHint(showHint) }
            adapter = QuizAnswerAdapter(page.question, vm, callback)
            getBinding().actionList.setAdapter(adapter)
            adapter?.submitList(page.question.answers)
        }
    }

    /**
     * input uses the check hint, while radio and check share the radio hint. A false flag, a
     * non-page state, a null first type or any other type clears the label and unselects it.
     */
    private fun updateHint(showHint: Boolean) {
        if (showHint) {
            val page = viewModel?.pageFlow?.value
            val currentPage = page as? CurrentQuizPage
            if (currentPage != null) {
                // The hint depends on the type of the first answer
                val type = currentPage.question.answers?.firstOrNull()?.type

                type?.let {
                    when (it) {
                        "input" -> {
                            getBinding().setLabel(getString(R.string.hint_type_check))
                            getBinding().setSelected(true)
                        }
                        "radio" -> {
                            getBinding().setLabel(getString(R.string.hint_type_radio_button))
                            getBinding().setSelected(true)
                        }
                        "check" -> {
                            getBinding().setLabel(getString(R.string.hint_type_radio_button))
                            getBinding().setSelected(true)
                        }
                        // Unknown type
                        else -> {
                            getBinding().setLabel("")
                            getBinding().setSelected(false)
                        }
                    }
                } ?: run {
                    // Handle the case where type is null
                    getBinding().setLabel("")
                    getBinding().setSelected(false)
                }
            } else {
                // Handle the case where currentPage is null
                getBinding().setLabel("")
                getBinding().setSelected(false)
            }
        } else {
            // Reset the label and selected state when hiding the hint
            getBinding().setLabel("")
            getBinding().setSelected(false)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // clientId is nullable, so it goes through orDefault before being submitted.
            R.id.action -> viewModel?.submitQuiz(clientId.orDefault())
            R.id.previous -> viewModel?.goToPrevious {
                updateHint(true)
            }

            // Both moves pass a callback that refreshes the hint.
            R.id.next -> viewModel?.goToNext {
                updateHint(true)
            }
        }
    }

    companion object {
        fun newInstance(clientId: String): QuizFragment {
            val fragment = QuizFragment()
            // The id goes into the arguments as well as the field, because arguments are kept when
            // the framework recreates the fragment and the field is not.
            fragment.arguments = Bundle().apply { putString("client_id", clientId) }
            fragment.clientId = clientId
            return fragment
        }
    }
}
