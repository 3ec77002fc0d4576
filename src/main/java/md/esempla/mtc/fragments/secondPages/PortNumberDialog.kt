/*
 * Shows a bottom sheet that lists port-number services ordered by guiOrder. When one is tapped, it
 * finds the first fragment in the activity's fragment manager that implements PortNumberView,
 * hands it the service and closes. The list arrives through the factory, which keeps it both in a
 * field and in the arguments. The field's getter reads the arguments when the field is null.
 */
package md.esempla.mtc.fragments.secondPages

import app.account.AuthHost
import app.account.FragmentHost
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheet
import app.binding.BaseRecyclerBinding
import md.esempla.mtc.R
import md.esempla.mtc.api.model.port_number.PortNumberService
import md.esempla.mtc.fragments.secondPages.adapters.PortNumberServicesAdapter
import app.view.contract.PortNumberView

class PortNumberDialog : BaseIViewDialogFragmentSheet<AuthHost, FragmentHost, BaseRecyclerBinding>() {
    /**
     * Falls back to the "ports" parcelable list when the field was not set on this instance.
     */
    private var ports: List<PortNumberService>? = null
        get() = field ?: arguments?.getParcelableArrayList("ports")

    override fun shouldRetainInstance(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.dialog_port_select

    override fun getNavigationBarColor(): Int = (arguments ?: Bundle()).getInt(
            "toolbar_color",
            ContextCompat.getColor(appActivity, R.color.toolbarPrimary)
        )

    override fun getToolbarColor(): Int = (arguments ?: Bundle()).getInt(
            "nav_bar_color",
            ContextCompat.getColor(appActivity, R.color.statusBarPrimary)
        )

    @StyleRes
    override fun getTheme(): Int {
        return R.style.Theme_BottomSheetDialog_Rate
    }

    /**
     * Looks up the Material bottom-sheet container inside the dialog. It sets the peek height to
     * the current height of the binding root and forces the expanded state, so the sheet opens
     * fully. requestLayout then applies the change.
     */
    private fun expandSheet() {
        requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).also { beh ->
                beh.setPeekHeight(getBinding().root.height)
                beh.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            it.requestLayout()
        }
    }

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: BaseRecyclerBinding
    ) {
        requireDialog().setCanceledOnTouchOutside(true)

        expandSheet()
        binding.list.layoutManager = LinearLayoutManager(appActivity)
        binding.list.adapter =
            PortNumberServicesAdapter { dispatchService(it) }.also {
                // A null guiOrder counts as 0. Orders 2, null, 1 therefore sort as null, 1, 2, and
                // the stable sort keeps equal entries in their given order.
                it.submitList(ports?.sortedWith { a, b ->
                    (a.guiOrder ?: 0).compareTo(b.guiOrder ?: 0)
                })
            }
    }

    /**
     * Searches only the activity's top-level fragments. If none implements PortNumberView, the
     * service is dropped and the sheet stays open.
     */
    private fun dispatchService(service: PortNumberService) {
        appActivity.supportFragmentManager.fragments
            .find { it is PortNumberView }
            ?.run {
                (this as PortNumberView).setPortNumber(service)
                dismiss()
            }
    }

    companion object Factory {
        fun newInstance(
            list: List<PortNumberService>
        ): PortNumberDialog = PortNumberDialog().also {
            it.arguments = Bundle().apply { putParcelableArrayList("ports", ArrayList(list)) }
            it.ports = list
        }

    }
}
