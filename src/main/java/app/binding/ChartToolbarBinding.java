/*
 * Abstract holder for the chart screen's views and its two bindable variables, which the concrete
 * binding fills in. Subclasses pass already-mapped views to the constructor in its fixed parameter
 * order and implement the two setters, which decide whether a change triggers a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import app.view.contract.ChartViewModel;

public abstract class ChartToolbarBinding extends
        ViewDataBinding {

    /**
     * Public final view references, set once in the constructor and read by callers and
     * subclasses. Each holds whatever view the subclass passes at that parameter position.
     */
    public final LinearLayout root;
    public final BarChart chart;
    public final RelativeLayout chartContainer;
    public final LinearLayout bottomBar;
    public final TextView titleView;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    public final TextView valueView;
    public final androidx.appcompat.widget.AppCompatImageView infoIcon;
    public final TextView unitView;
    public final Toolbar toolbar;

    /**
     * Bindable variables kept here so the subclass setters can store them and executeBindings can
     * read them.
     */
    protected ChartViewModel viewModel;
    protected android.view.View.OnClickListener clickHandler;

    protected ChartToolbarBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout root, BarChart chart,
                                  RelativeLayout chartContainer, LinearLayout bottomBar,
                                  TextView titleView,
                                  androidx.appcompat.widget.AppCompatTextView subtitleView,
                                  androidx.appcompat.widget.AppCompatImageView actionIcon,
                                  TextView valueView,
                                  androidx.appcompat.widget.AppCompatImageView infoIcon,
                                  TextView unitView,
                                  Toolbar toolbar) {
        // _localFieldCount is the number of observable fields the base class tracks; the chart
        // screen passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.bottomBar = bottomBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.valueView = valueView;
        this.infoIcon = infoIcon;
        this.unitView = unitView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ChartViewModel viewModel);
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);

}
