package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AccountBinding2
import app.model.types.ConnectionTypes
import com.library.nicklibrary.base.fragment.BaseToolbarFragment
import com.library.nicklibrary.view.AppActionHelper
import java.math.RoundingMode
import java.text.DecimalFormat
import md.esempla.mtc.R
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.InstallmentDetailAdapter
import androidx.appcompat.content.res.AppCompatResources
import app.view.contract.InstallmentDetailView

class InstallmentDetailFragment : BaseToolbarFragment <MainActivity3, InstallmentDetailView, AccountBinding2>()
                                ,InstallmentDetailView
{
    private var account: MtcAccount? = null
    private var installment: Installment? = null
    private var adapter: InstallmentDetailAdapter? = null
    private var visibleRows = 5

    override fun isRetainInstance() = true
    override fun getLayoutResId() = R.layout.account_information

    override fun getThemeResId(): Int = account?.let {
        ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
    } ?: R.style.AppTheme

    override fun setupViews(view: View, savedInstanceState: Bundle?, isCreated: Boolean, binding: AccountBinding2) {
        binding.account = account
        binding.clickListener = this

        setupRecyclerView(binding.recycler
            , LinearLayoutManager(appActivity)
            , true)

        if (adapter == null)
            adapter = InstallmentDetailAdapter(this)

        binding.recycler.adapter = adapter

        adapter?.submitList(installment?.details?.take(visibleRows))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> appActivity.onBackPressed()
            R.id.btn_replenish -> {
                visibleRows += 5

                adapter?.submitList(installment?.details?.take(visibleRows))

                binding.isExpanded = (installment?.details?.size ?: 0) > visibleRows
            }
        }
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.unattended_nav_bar))
        super.onDestroyView()
    }

    override fun getRequestCode(): Int = safeArguments.getInt(
        "nav_bar_color"
        ,ContextCompat.getColor(appActivity, R.color.unattended_nav_bar))

    override fun getStatusCode(): Int = safeArguments.getInt(
        "toolbar_color"
        ,ContextCompat.getColor(appActivity, R.color.unattended_toolbar))

    override fun onResume() {
        super.onResume()

        binding.icon = AppCompatResources.getDrawable(appActivity
            ,installment?.resolveTypeIcon()
                ?: R.drawable.ic_payment_logo_orange)

        binding.textColor = statusCode
        binding.title = installment?.goodModel ?: ""
        binding.label = getString(R.string.monthly_paid, "${installment?.monthlyRate ?: 0}")

        val paid = ((installment?.ratesPayed ?: 0) * (installment?.monthlyRate ?: 0))
        val remaining = installment?.rateRemain ?: 0
        val topay = paid + remaining

        binding.value = formatMoney(paid)
        binding.amount = formatMoney(topay)

        binding.isExpanded = (installment?.details?.size ?: 0) > visibleRows
    }
    private fun formatMoney(sum: Number): String {
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.HALF_EVEN

        return df.format(sum.toDouble())
    }

    companion object Factory {
        fun create(account: MtcAccount, installment: Installment): InstallmentDetailFragment {
            val fragment = InstallmentDetailFragment()

            fragment.account = account
            fragment.installment = installment

            return fragment
        }
    }
}
