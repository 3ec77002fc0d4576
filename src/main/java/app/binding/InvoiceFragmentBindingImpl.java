/*
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind: InvoiceInfo
 * sets 0x2, account 0x4, listener 0x8 and status 0x10, while 0x20 marks a full refresh.
 * executeBindings takes and clears the bits under lock and reads only the inputs whose bit or 0x20
 * is set. It then writes the matching views, pushes the account, listener and fixed toolbar
 * settings into toolbarLayout, and runs that nested binding. invalidateAll and hasPendingBindings
 * also reach toolbarLayout, so the outer and nested bindings refresh and report together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;

import app.view.contract.InvoiceStatus;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public class InvoiceFragmentBindingImpl extends InvoiceFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 17 slots in all. Slot 0, the root, includes toolbar_layout, and that included binding lands
    // in slot 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0, new String[] {"toolbar_layout"}, new int[] {8}, new int[] {R.layout.toolbar_layout});
    // Views found by id rather than by binding tag go to slots 9 to 16. Slots 1 to 7 are tagged
    // views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.contentLayout, 10);
    sViewsWithIds.put(R.id.footerLayout, 11);
    sViewsWithIds.put(R.id.actionTextView, 12);
    // The layout ids differ from the field names: icon (slot 13) becomes statusIconView,
    // mSubtitleView (14) becomes priceTextView and chart (15) becomes pieChart.
    sViewsWithIds.put(R.id.icon, 13);
    sViewsWithIds.put(R.id.mSubtitleView, 14);
    sViewsWithIds.put(R.id.chart, 15);
    sViewsWithIds.put(R.id.recyclerView, 16);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * Every bit starts set. The constructor's invalidateAll then narrows this to 0x20.
   */
  private long mDirtyFlags = -1L;

  public InvoiceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private InvoiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Tagged slots: 1 is totalToPayView, 2 billingPeriodView, 3 accountNameView, 4
    // phoneNumberView, 5 billingTextView, 6 actionButtonView and 7 statusTextView. Slot 8 is the
    // header binding.
    super(bindingComponent, root, 1, (AppCompatTextView) bindings[4],
        (PieChart) bindings[15], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[5], (ImageView) bindings[13],
        (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[7],
        (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[11],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
        (RecyclerView) bindings[16], (SwipeRefreshLayout) bindings[9],
        (AccountHeaderBinding) bindings[8], (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[6]);
    this.accountNameView.setTag(null);
    this.billingTextView.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.phoneNumberView.setTag(null);
    this.statusTextView.setTag(null);
    this.totalToPayView.setTag(null);
    this.billingPeriodView.setTag(null);
    // Registers toolbarLayout as a child binding of this one.
    setContainedBinding(toolbarLayout);
    this.actionButtonView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending bits here answer true at once. When this binding is clean, the nested header may
        // still have work queued.
        if (mDirtyFlags != 0) {
          return true;
        }
    }
    if (toolbarLayout.hasPendingBindings()) {
            return true;
          }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces pending bits. Every mask tested in executeBindings includes
      // 0x20, so one full refresh rewrites every bound view.
      mDirtyFlags = 0x20L;
    }
    // The header is invalidated as well, so its views rebind when executeBindingsOn runs it at the
    // end of the next pass.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public void setAccount(@Nullable MtcAccount account) {
    this.mAccount = account;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setInvoiceInfo(@Nullable InvoiceInfo invoiceInfo) {
    this.mInvoiceInfo = invoiceInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public void setStatus(@Nullable InvoiceStatus status) {
    this.mStatus = status;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock means a setter called during this pass gets its own
      // later rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InvoiceInfo invoiceInfo = mInvoiceInfo;
    String invoiceInfoTotalToPay = null;
    String invoiceInfoAccountname = null;
    String billingPeriod = null;
    MtcAccount account = mAccount;
    String phoneNumber = null;
    InvoiceStatus status = mStatus;
    android.view.View.OnClickListener clickListener = mClickListener;
    int statusActionVisibility = 0;
    int statusColor = 0;
    int statusVisibility = 0;

    // 0x22 is the InvoiceInfo bit or full refresh. With no InvoiceInfo, all four strings stay null
    // and their views are cleared.
    if ((dirtyFlags & 0x22L) != 0) {

                if (invoiceInfo != null) {
                  // read invoiceInfo.totalToPay
                  invoiceInfoTotalToPay = invoiceInfo.getTotalToPay();
                  // read invoiceInfo.accountname
                  invoiceInfoAccountname = invoiceInfo.getAccountname();
                  // read invoiceInfo.phoneNumber
                  phoneNumber = invoiceInfo.getPhoneNumber();
                }
            // The billing period text is built with the root view's Context.
            if (invoiceInfo != null) {
                // read invoiceInfo.billingPeriod(getRoot().getContext())
                billingPeriod = invoiceInfo.billingPeriod(getRoot().getContext());
            }
    }
    // 0x30 is the status bit or full refresh. With no status, color and both visibilities stay 0,
    // which is View.VISIBLE and a transparent color, so the status views remain shown with
    // transparent text.
    if ((dirtyFlags & 0x30L) != 0) {

            if (status != null) {
                // read status.actionVisibility
                statusActionVisibility = status.getActionVisibility();
                // read status.statusColor
                statusColor = status.getStatusColor();
                // read status.statusVisibility
                statusVisibility = status.getStatusVisibility();
            }
    }

    // 0x24 is the account bit or full refresh. The account goes only to the header.
    if ((dirtyFlags & 0x24L) != 0) {
        this.toolbarLayout.setAccount(account);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.accountNameView.setTextColor(statusColor);
        this.billingTextView.setTextColor(statusColor);
        this.billingTextView.setVisibility(statusVisibility);
        this.statusTextView.setTextColor(statusColor);
        this.statusTextView.setVisibility(statusVisibility);
        this.totalToPayView.setTextColor(statusColor);
        this.actionButtonView.setTextColor(statusColor);
        this.actionButtonView.setVisibility(statusActionVisibility);
        // setBackgroundTintList exists on View only from API 21. On older builds the tints are
        // skipped, but text colors and visibility still apply.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.billingTextView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(statusColor));
            this.statusTextView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(statusColor));
            this.actionButtonView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(statusColor));
        }
    }
    // 0x28 is the listener bit or full refresh. One listener receives clicks from the billing,
    // status and action views and from the header.
    if ((dirtyFlags & 0x28L) != 0) {
        this.billingTextView.setOnClickListener(clickListener);
        this.statusTextView.setOnClickListener(clickListener);
        this.toolbarLayout.setListener(clickListener);
        this.actionButtonView.setOnClickListener(clickListener);
    }
    // Set only on a full refresh, so no setter reapplies the icon or resets the header to not
    // expanded and not selected.
    if ((dirtyFlags & 0x20L) != 0) {
        this.toolbarLayout.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_toolbar_icon));
        this.toolbarLayout.setExpanded(false);
        this.toolbarLayout.setSelected(false);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameView, invoiceInfoAccountname);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberView, phoneNumber);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalToPayView, invoiceInfoTotalToPay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingPeriodView, billingPeriod);
    }
    // Runs after all values have been pushed into the header, so it shows them in this same pass.
    ViewDataBinding.executeBindingsOn(toolbarLayout);
  }

}
