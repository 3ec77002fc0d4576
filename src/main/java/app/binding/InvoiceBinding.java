/*
 * Binding for an invoice screen that exposes seventeen views, among them a pie chart, an item list
 * and a swipe-refresh layout, plus an included account header binding. It stores four bindable
 * values: invoice details, chart data, a click listener and the account. The setters are left to a
 * subclass. As in AccountListBinding, the header is a binding of its own and is driven through its
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;

import app.view.contract.ChartData2;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public abstract class InvoiceBinding extends ViewDataBinding {
    public final AppCompatTextView title;
    public final PieChart chart;
    public final AppCompatTextView totalText;
    public final ImageView icon;
    public final AppCompatTextView statusText;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView detailsLabel;
    public final ConstraintLayout detailsPanel;
    public final AppCompatTextView summaryText;
    public final ConstraintLayout summaryPanel;
    public final AppCompatTextView footerText;
    public final RecyclerView itemsList;
    public final AppCompatTextView emptyText;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * This is the included header binding; values reach it only through its setters, as
     * AccountListBindingImpl shows.
     */
    public final AccountHeaderBinding toolbar;
    public final AppCompatTextView noteText;
    public final AppCompatTextView dateText;
    protected InvoiceInfo invoice;
    protected ChartData2 chartData;
    protected View.OnClickListener listener;
    protected MtcAccount account;

    /**
     * Many parameters share the type AppCompatTextView, so swapping two of them compiles but binds
     * the wrong view; each panel also comes before its text here, unlike in the field order.
     */
    protected InvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title,
                             PieChart chart, AppCompatTextView totalText, ImageView icon,
                             AppCompatTextView statusText, AppCompatTextView primaryText,
                             AppCompatTextView secondaryText,
                             ConstraintLayout detailsPanel, AppCompatTextView detailsLabel,
                             ConstraintLayout summaryPanel, AppCompatTextView summaryText,
                             AppCompatTextView footerText, RecyclerView itemsList,
                             AppCompatTextView emptyText, SwipeRefreshLayout refreshLayout,
                             AccountHeaderBinding toolbar,
                             AppCompatTextView noteText, AppCompatTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
        this.chart = chart;
        this.totalText = totalText;
        this.icon = icon;
        this.statusText = statusText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailsPanel = detailsPanel;
        this.detailsLabel = detailsLabel;
        this.summaryPanel = summaryPanel;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.noteText = noteText;
        this.dateText = dateText;
    }

    public abstract void setInvoice(@Nullable InvoiceInfo invoice);

    public abstract void setChartData(@Nullable ChartData2 chartData);

    public abstract void setListener(@Nullable View.OnClickListener listener);

    public abstract void setAccount(@Nullable MtcAccount account);

}
