/*
 * Binds an invoice screen that embeds a toolbar layout through an included AccountHeaderBinding.
 * The setters for invoice, account, listener and chart data each set one bit (0x2, 0x4, 0x8, 0x10)
 * and request a rebind. executeBindings fills six text views from the invoice and colours and
 * shows the status views from the chart data. It also sets the listener on two views and the
 * toolbar, then forwards the account to the toolbar before running the toolbar's own bindings.
 * invalidateAll sets 0x20, which every mask includes, and also invalidates the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;

import app.view.contract.ChartData2;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public class InvoiceBillBinding extends InvoiceBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final CoordinatorLayout rootLayout;
    // one bit per bound variable; 0x20 requests a full rebind
    private long dirtyFlags = -1L;

    public InvoiceBillBinding(final DataBindingComponent bindingComponent, final View view) {
        // Maps 19 view slots. The included toolbar layout takes slot 9 and is created as its own
        // child binding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, includes, InvoiceBillBinding.viewsWithIds));
    }

    static {
        (includes = new ViewDataBinding.IncludedLayouts(19)).setIncludes(0, new String[]{"toolbar_layout"}, new int[]{9}, new int[]{R.layout.toolbar_layout});
        (viewsWithIds = new SparseIntArray()).put(R.id.refreshLayout, 10);
        // setIncludes above places the toolbar layout inside the view at index 0, with its binding
        // in slot 9. These ids fill slots 10 to 18 with views that have ids but no bound
        // expressions.
        InvoiceBillBinding.viewsWithIds.put(R.id.contentLayout, 11);
        InvoiceBillBinding.viewsWithIds.put(R.id.footerLayout, 12);
        InvoiceBillBinding.viewsWithIds.put(R.id.actionTextView, 13);
        InvoiceBillBinding.viewsWithIds.put(R.id.emptyText2, 14);
        InvoiceBillBinding.viewsWithIds.put(R.id.icon, 15);
        InvoiceBillBinding.viewsWithIds.put(R.id.mSubtitleView, 16);
        InvoiceBillBinding.viewsWithIds.put(R.id.chart, 17);
        InvoiceBillBinding.viewsWithIds.put(R.id.recyclerView, 18);
    }

    @Override
    public void setAccount(final MtcAccount account) {
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setInvoice(final InvoiceInfo invoice) {
        this.invoice = invoice;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setChartData(final ChartData2 chartData) {
        this.chartData = chartData;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final InvoiceInfo invoice = this.invoice;
        final MtcAccount account = this.account;
        final View.OnClickListener listener = this.listener;
        final ChartData2 chartData = this.chartData;
        final long invoiceDirty = dirtyFlags & 0x22L;
        String billStatus;
        String totalToPay;
        String lastCycleDate;
        String billingPeriod;
        String accountname;
        String phoneNumber;
        if (invoiceDirty != 0L && invoice != null) {
            // Three of the strings need a Context, which is taken from the root view.
            billStatus = invoice.billStatus(this.getRoot().getContext());
            totalToPay = invoice.getTotalToPay();
            lastCycleDate = invoice.lastCycleDate(this.getRoot().getContext());
            billingPeriod = invoice.billingPeriod(this.getRoot().getContext());
            accountname = invoice.getAccountname();
            phoneNumber = invoice.getPhoneNumber();
        } else {
            billStatus = null;
            phoneNumber = null;
            totalToPay = null;
            lastCycleDate = null;
            billingPeriod = null;
            accountname = null;
        }
        final long accountDirty = dirtyFlags & 0x24L;
        final long listenerDirty = dirtyFlags & 0x28L;
        final long chartDirty = dirtyFlags & 0x30L;
        int statusVisibility;
        int statusColor;
        // Without chart data both ints fall back to 0. A colour of 0 is fully transparent, and a
        // visibility of 0 makes the date view VISIBLE.
        if (chartDirty != 0L && chartData != null) {
            statusVisibility = chartData.getStatusVisibility();
            statusColor = chartData.getStatusColor();
        } else {
            statusColor = 0;
            statusVisibility = 0;
        }
        // All six views are rewritten together under mask 0x22, so a null invoice clears each one.
        if (invoiceDirty != 0L) {
            TextViewBindingAdapter.setText(this.title, phoneNumber);
            TextViewBindingAdapter.setText(this.totalText, accountname);
            TextViewBindingAdapter.setText(this.primaryText, billStatus);
            TextViewBindingAdapter.setText(this.secondaryText, lastCycleDate);
            TextViewBindingAdapter.setText(this.summaryText, totalToPay);
            TextViewBindingAdapter.setText(this.footerText, billingPeriod);
        }
        if (chartDirty != 0L) {
            this.totalText.setTextColor(statusColor);
            this.primaryText.setTextColor(statusColor);
            this.detailsLabel.setTextColor(statusColor);
            this.summaryText.setTextColor(statusColor);
            this.dateText.setTextColor(statusColor);
            this.dateText.setVisibility(statusVisibility);
            // Background tinting runs only on API 21 and later, using a ColorStateList made from
            // the single status colour. Older devices get only the text colour changes.
            if (getBuildSdkInt() >= 21) {
                this.detailsLabel.setBackgroundTintList(Converters.convertColorToColorStateList(statusColor));
                this.dateText.setBackgroundTintList(Converters.convertColorToColorStateList(statusColor));
            }
        }
        if (listenerDirty != 0L) {
            this.detailsLabel.setOnClickListener(listener);
            // The same listener is passed into the embedded toolbar binding as that binding's own
            // listener variable.
            this.toolbar.setListener(listener);
            this.dateText.setOnClickListener(listener);
        }
        // Fixed toolbar values are set only on a full rebind: the ic_toolbar_icon drawable as the
        // icon and false for both toggles.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            this.toolbar.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_toolbar_icon));
            this.toolbar.setExpanded(false);
            this.toolbar.setSelected(false);
        }
        if (accountDirty != 0L) {
            this.toolbar.setAccount(account);
        }
        // Runs the toolbar's pending bindings now, after its variables were set above, so both
        // layouts update in the same pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        // The toolbar is invalidated as well, because this binding's 0x20 bit does not force the
        // toolbar's own full rebind.
        this.toolbar.invalidateAll();
        super.requestRebind();
    }

    private InvoiceBillBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Passes 1 as the local field count and then the views by array slot. Slot 9 is the
        // included toolbar binding, which setContainedBinding below attaches as a child.
        super(bindingComponent, view, 1, (AppCompatTextView)array[6], (PieChart)array[17], (AppCompatTextView)array[5], (ImageView)array[15], (AppCompatTextView)array[16], (AppCompatTextView)array[4], (AppCompatTextView)array[3], (ConstraintLayout)array[11], (AppCompatTextView)array[8], (ConstraintLayout)array[12], (AppCompatTextView)array[1], (AppCompatTextView)array[2], (RecyclerView)array[18], (AppCompatTextView)array[14], (SwipeRefreshLayout)array[10], (AccountHeaderBinding)array[9], (AppCompatTextView)array[13], (AppCompatTextView)array[7]);
        this.title.setTag((Object)null);
        this.totalText.setTag((Object)null);
        this.primaryText.setTag((Object)null);
        this.secondaryText.setTag((Object)null);
        this.rootLayout = (CoordinatorLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.detailsLabel.setTag((Object)null);
        this.summaryText.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.setContainedBinding(this.toolbar);
        this.dateText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
