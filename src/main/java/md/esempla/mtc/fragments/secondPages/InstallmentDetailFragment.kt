/*
 * Detail screen for one installment of an account. The header shows an icon, the title, the
 * monthly rate, the amount paid and the total. Below it, detail rows are listed in slices that
 * grow by five with each btn_replenish click. account and installment fall back to the arguments
 * Bundle when their fields are empty, so a recreated fragment still finds its data. setupViews
 * attaches the adapter and submits the first slice. onResume fills the header and the expanded
 * flag, and update resubmits the current slice.
 */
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
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.InstallmentDetailAdapter
import androidx.appcompat.content.res.AppCompatResources
import app.view.contract.InstallmentDetailView

class InstallmentDetailFragment : BaseToolbarFragment <AccountScreenHost, InstallmentDetailView, AccountBinding2>()
                                ,InstallmentDetailView
{
    // Reads the "account" argument whenever the backing field is null, for example after the
    // fragment is recreated without its fields.
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var installment: Installment? = null
        get() = field ?: arguments?.getParcelable("installment")
    private var adapter: InstallmentDetailAdapter? = null
    // Number of detail rows shown. It starts at 5 and grows by 5 per click, and nothing here
    // resets it, so a retained instance keeps its expanded length.
    private var visibleRows = 5

    override fun isRetainInstance() = true
    override fun getLayoutResId() = R.layout.fragment_installment_details

    // Uses the account's service type style, or AppTheme when there is no account.
    override fun getThemeResId(): Int = account?.let {
        ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
    } ?: R.style.AppTheme

    override fun setupViews(view: View, savedInstanceState: Bundle?, isCreated: Boolean, binding: AccountBinding2) {
        binding.setAccount(account)
        binding.setClickListener(this)

        setupRecyclerView(binding.recyclerView
            , LinearLayoutManager(getAppActivity())
            , true)

        // Reuses an adapter the retained instance still holds instead of building a new one for
        // each new view.
        if (adapter == null)
            adapter = InstallmentDetailAdapter(this)

        binding.recyclerView.adapter = adapter

        adapter?.submitList(installment?.details?.take(visibleRows))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> getAppActivity().onBackPressed()
            R.id.btn_replenish -> {
                // With 12 detail rows, the first click shows 10 and keeps the expanded flag true
                // (12 > 10). The next click shows all 12 and sets the flag to false.
                visibleRows += 5

                adapter?.submitList(installment?.details?.take(visibleRows))

                binding.setExpanded((installment?.details?.size ?: 0) > visibleRows)
            }
        }
    }

    // Puts the status bar back to the unattended_nav_bar color before the view goes.
    override fun onDestroyView() {
        AppActionHelper.setStatusBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.unattended_nav_bar))
        super.onDestroyView()
    }

    // Both colors come from the arguments, with the unattended resource colors used when a key is
    // missing.
    override fun getNavigationBarColor(): Int = getSafeArguments().getInt(
        "nav_bar_color"
        ,ContextCompat.getColor(getAppActivity(), R.color.unattended_nav_bar))

    override fun getToolbarColor(): Int = getSafeArguments().getInt(
        "toolbar_color"
        ,ContextCompat.getColor(getAppActivity(), R.color.unattended_toolbar))

    override fun onResume() {
        super.onResume()

        binding.setIcon(AppCompatResources.getDrawable(getAppActivity()
            ,installment?.resolveTypeIcon()
                ?: R.drawable.ic_payment_logo_orange))

        binding.setTextColor(getToolbarColor())
        binding.setTitle(installment?.goodModel ?: "")
        // Shows the raw monthly rate, or 0 when there is no installment or rate.
        binding.setLabel(getString(R.string.monthly_paid, "${installment?.monthlyRate ?: 0}"))

        // Paid is the number of rates paid times the monthly rate, and the total adds the
        // remaining amount: 4 rates of 250 give 1000 paid, and with 2000 remaining the total is
        // 3000.
        val paid = ((installment?.ratesPayed ?: 0) * (installment?.monthlyRate ?: 0))
        val remaining = installment?.rateRemain ?: 0
        val topay = paid + remaining

        binding.setValue(formatMoney(paid))
        binding.setAmount(formatMoney(topay))

        // Set here too, so the flag matches the current slice whenever the screen resumes.
        binding.setExpanded((installment?.details?.size ?: 0) > visibleRows)
    }

    override fun update() {
        adapter?.submitList(installment?.details?.take(visibleRows))
    }
    // Always two decimals, rounded HALF_EVEN, with no grouping: 1000 gives "1000.00" and 0.125
    // gives "0.12". The decimal separator follows the default locale.
    private fun formatMoney(sum: Number): String {
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.HALF_EVEN

        return df.format(sum.toDouble())
    }

    companion object Factory {
        /**
         * Fills both the arguments and the fields, so the getters work at once and also after
         * recreation.
         */
        fun create(account: MtcAccount, installment: Installment): InstallmentDetailFragment {
            val fragment = InstallmentDetailFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("account", account)
                putParcelable("installment", installment)
            }
            fragment.account = account
            fragment.installment = installment

            return fragment
        }
    }
}
