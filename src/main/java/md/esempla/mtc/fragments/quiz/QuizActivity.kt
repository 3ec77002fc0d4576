/*
 * Hosts the quiz for the client passed in the launch intent. The view model is asked to load that
 * client's quiz, and its pageFlow is collected while the activity is started. Each CurrentQuizPage
 * swaps in a fresh QuizFragment and updates the progress bar and title. EmptyQuiz clears all
 * fragments, and FinishQuiz closes the activity. AppAction statuses switch between a spinner and
 * the card. The activity also tracks its UI language: attachBaseContext applies the configuration
 * from the app's language context, and onStart recreates the activity when the saved language code
 * no longer matches the current one.
 */
package md.esempla.mtc.fragments.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ProgressCardBaseBinding
import animation.PageTransition
import com.library.nicklibrary.base.activities.BaseModelActivity
import images.LanguageContext
import images.orZero
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.quiz.CurrentQuizPage
import md.esempla.mtc.api.model.quiz.EmptyQuiz
import md.esempla.mtc.api.model.quiz.FinishQuiz
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.app.MtcApp
import md.esempla.mtc.fragments.quiz.fragments.QuizFragment
import statuses.Status
import actions.AppAction

class QuizActivity : BaseModelActivity() {

    /**
     * This is set from the intent in onInitialCreate and is null if no extra was given; wherever
     * it is used, a null client id falls back to 0.
     */
    private var client: Client? = null

    @Inject
    lateinit var languageContext: LanguageContext
    /**
     * Holds the language code this instance was built with; onStart compares it with the current
     * language.
     */
    private var language: String = "en"

    override val modelClass = QuizViewModel::class.java
    override val layoutResId: Int = R.layout.activity_quiz

    private val quizBinding: ProgressCardBaseBinding get() = binding as ProgressCardBaseBinding

    companion object {
        /**
         * The client is sent as a Parcelable under "client_key", and onInitialCreate reads it back
         * under the same key.
         */
        fun start(context: Context, client: Client?) {
            ContextCompat.startActivity(context, Intent(context, QuizActivity::class.java).apply {
                putExtra("client_key", client)
            }, null)
        }
    }

    /**
     * Ends the loading state: hides the spinner, clears the loading flag and shows the card again.
     */
    override fun prepareAppAction() {
        quizBinding.circularProgress.hide()
        quizBinding.setLoading(false)
        quizBinding.cardView.visibility = View.VISIBLE
    }

    override fun isMessageOrFailed(actionStatus: AppAction): Boolean {
        when (actionStatus.status) {
            // Every finished status restores the card, RUNNING shows the spinner, and any other
            // status leaves the UI alone. The base class still decides the return value.
            Status.FAILED, Status.SUCCESS, Status.CANCELED -> prepareAppAction()
            Status.RUNNING -> showLoading()
            else -> {}
        }
        return super.isMessageOrFailed(actionStatus)
    }

    /**
     * This is the exact inverse of prepareAppAction.
     */
    fun showLoading() {
        quizBinding.circularProgress.show()
        quizBinding.setLoading(true)
        quizBinding.cardView.visibility = View.GONE
    }

    override fun onInitialCreate(savedInstanceState: Boolean) {
        super.onInitialCreate(savedInstanceState)
        // This must happen before setupBinding reads client; otherwise the quiz loads for client
        // id 0.
        client = intent.getParcelableExtra("client_key")
    }

    override fun onBindingReady(savedInstanceState: Bundle?, isInitialLoad: Boolean, binding: ViewDataBinding) {
        setupBinding(savedInstanceState, isInitialLoad, binding as ProgressCardBaseBinding)
    }

    private fun showPage(page: CurrentQuizPage) {
        val transaction = supportFragmentManager.beginTransaction()
        // A new fragment is built for every page and given only the client id as a string, not the
        // page itself.
        val fragment = QuizFragment.newInstance(client?.id.orZero().toString()).apply {
            enterTransition = PageTransition()
            exitTransition = PageTransition()
        }
        transaction.replace(quizBinding.progressFrame.id, fragment, "pageFrag")
        transaction.commit()
        // Runs the replace at once so the new fragment is in place. Any exception is logged under
        // the tag "Util", and the progress and title still update.
        runCatching {
            supportFragmentManager.executePendingTransactions()
        }.onFailure {
            Timber.tag("Util").d(it)
        }
        val progress = page.progress
        // Progress is capped at 100, so 130 shows 100; values below 0 are not clamped.
        quizBinding.linearProgress.setProgress(if (progress > 100) 100 else progress)
        // For order 3 and pages 10, the title is the question_num string followed by two spaces
        // and "3/10".
        quizBinding.setTitle(getString(R.string.question_num) + "  " + page.order + "/" + page.pages)
    }

    private fun showEmptyState() {
        val transaction = supportFragmentManager.beginTransaction()
        // Removes every fragment the manager holds, not just "pageFrag".
        supportFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction.commit()
        quizBinding.linearProgress.setProgress(0)
        quizBinding.setTitle("")
    }

    protected fun setupBinding(
        savedInstanceState: Bundle?, isInitialLoad: Boolean, binding: ProgressCardBaseBinding) {
        binding.setClickListener(this)
        val viewModel = model as QuizViewModel
        // isInitialLoad is passed along so the view model can skip a reload after recreation.
        viewModel.loadQuizIfNeeded(isInitialLoad, client?.id.orZero().toString())
        lifecycleScope.launch {
            // Collection stops below STARTED and starts again each time the activity returns, so
            // pages are not shown while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pageFlow.collect { page ->
                    when (page) {
                        is CurrentQuizPage -> showPage(page)
                        EmptyQuiz -> showEmptyState()
                        FinishQuiz -> finish()
                    }
                }
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Uses the language context's configuration when the application is an MtcApp with a
        // component. If any step yields null, it falls back to newBase unchanged.
        super.attachBaseContext(
            (newBase.applicationContext as? MtcApp)?.let {
                it.component() as AppComponent?
            }?.let {
                it.languageContext.context.resources?.configuration
            }?.let {
                newBase.createConfigurationContext(it)
            } ?: newBase
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start takes the current code; a restored instance reuses the saved code, or "en"
        // if none was saved.
        language = when (savedInstanceState) {
            null -> languageContext.languageCode
            else -> savedInstanceState.getString("language_used", "en")
        }
    }

    override fun onStart() {
        super.onStart()
        // If the language changed while the activity was stopped, it records the new code and
        // recreates the activity so that attachBaseContext applies the new configuration.
        if (!languageContext.isCurrentLanguage(language)) {
            language = languageContext.languageCode
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate after recreation knows which language the rebuilt activity used.
        outState.putString("language_used", language)
    }

}
