/*
 * Shows a survey as a full-screen dialog. OK opens the survey URL in WebActivity with the host's
 * account and token, then dismisses. Cancel sends the survey uuid to the presenter and waits for
 * onSurveySent to dismiss. Close dismisses at once.
 */
package md.esempla.mtc.fragments.mainPages

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.View
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import app.binding.SurveyBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.SurveyResponse
import md.esempla.mtc.fragments.mainPages.presenters.SurveyPresenter
import views.SurveyView

class SurveyDialogFragment: BaseIViewDialogFragmentP<BaseActivity, SurveyView, SurveyPresenter, SurveyBinding>(), SurveyView, View.OnClickListener {

   /**
    * Both getters fall back to arguments when the field is null, for example after recreation,
    * since the instance is not retained.
    */
   private var surveyResponse: SurveyResponse? = null
        get() = field ?: arguments?.getParcelable("survey")
   private var selectedAccount: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    override fun getTheme(): Int {
        return R.style.FullScreenDialogStyle
    }

    override fun getPresenterClass(): Class<out SurveyPresenter> {
        return SurveyPresenter::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.survey_dialog
    }

    override fun onInitView(view:View, savedInstanceState: Bundle?, state: Boolean, binding: SurveyBinding) {
        binding.setClickListener(this)
        binding.setSurvey(surveyResponse)
    }

    override fun shouldRetainInstance(): Boolean {
        return false
    }

    companion object {

        /**
         * Each value is stored both in a field and in arguments, so the getters find it either
         * way.
         */
        fun newInstance(account: MtcAccount?,surveyResponse: SurveyResponse): SurveyDialogFragment {
            val args = Bundle().apply {
                putParcelable("account", account)
                putParcelable("survey", surveyResponse)
            }

            return SurveyDialogFragment().apply {

                selectedAccount = account
                this.surveyResponse = surveyResponse
                arguments = args

            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOk -> {
                  // Without a context no page opens, but the dialog still dismisses.
                  this.context?.let {
                      WebActivity.startWithToken(
                          it,
                          getString(R.string.kh_st_b_tn_10),
                          surveyResponse?.surveyUrl, true,
                          WebUrlType.PAYMENT, authHost.account, (authHost as BaseActivity).getToken(),
                          null, null
                      )
                  }

                  dismiss()
            }

            R.id.btnCancel -> {
                // A missing uuid makes Cancel do nothing, and the dialog stays open.
                surveyResponse?.surveyUuid?.let { presenter.submitSurvey(it) }
            }

            R.id.close -> {
               dismiss()
            }
        }
    }

    override fun onSurveySent() = dismiss()

    override fun showMessage(message: Int) = showMessageRes(message)

    override fun onCloseRequested() {
        dismiss()
    }

    /**
     * newInstance sets neither color key, so its instances always get the resource defaults;
     * missing arguments read as an empty Bundle.
     */
    override fun getNavigationBarColor(): Int = (arguments ?: Bundle()).getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark))

    override fun getToolbarColor(): Int = (arguments ?: Bundle()).getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.primary))
}
