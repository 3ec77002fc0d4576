package md.esempla.mtc.fragments.mainPages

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

   private var surveyResponse: SurveyResponse? = null
   private var selectedAccount: MtcAccount? = null

    override fun getThemeResId(): Int {
        return R.style.FullScreenDialogStyle
    }

    override fun getPresenterClass(): Class<out SurveyPresenter> {
        return SurveyPresenter::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_survey
    }

    override fun setupViews(view:View, savedInstanceState: Bundle?, state: Boolean, binding: SurveyBinding) {
        binding.clickListener = this
        binding.survey = surveyResponse
    }

    override fun shouldRetainInstance(): Boolean {
        return false
    }

    companion object {

        fun newInstance(account: MtcAccount?,surveyResponse: SurveyResponse): SurveyDialogFragment {
            val args = Bundle()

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
                  this.context?.let {
                      WebActivity.launch(
                          it,
                          getString(R.string.kh_st_b_tn_10),
                          surveyResponse?.surveyUrl, true,
                          WebUrlType.PAYMENT, (authHost as BaseActivity).getToken()
                      )
                  }

                  dismissDialog()
            }

            R.id.btnCancel -> {
                surveyResponse?.surveyUuid?.let { presenter.rejectSurvey(it) }
            }

            R.id.close -> {
               dismissDialog()
            }
        }
    }

    override fun onCloseRequested() {
        dismissDialog()
    }
}
