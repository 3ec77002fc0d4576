/*
 * Binds the invoice screen. It exposes text views for account name, phone number, billing period,
 * total, status and action, plus a pie chart, a list, a pull-to-refresh layout, content and footer
 * layouts, a status icon and the nested toolbar AccountHeaderBinding. It holds the account, a
 * click listener, an InvoiceInfo and an InvoiceStatus. In InvoiceFragmentBindingImpl, InvoiceInfo
 * fills the texts, InvoiceStatus sets colors and visibility, the account goes to the header and
 * the listener goes to the clickable views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;

import app.view.contract.InvoiceStatus;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public abstract class InvoiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accountNameView;

  @NonNull
  public final AppCompatTextView actionButtonView;

  @NonNull
  public final AppCompatTextView actionTextView;

  @NonNull
  public final AppCompatTextView billingPeriodView;

  @NonNull
  public final AppCompatTextView billingTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final AppCompatTextView phoneNumberView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final AppCompatTextView statusTextView;

  @NonNull
  public final AppCompatTextView totalToPayView;

  /**
   * It is not shown in a view of this layout; InvoiceFragmentBindingImpl passes it on to
   * toolbarLayout.
   */
  protected MtcAccount mAccount;

  protected View.OnClickListener mClickListener;

  protected InvoiceInfo mInvoiceInfo;

  /**
   * Source of the text color and the visibility values for the status and action views.
   */
  protected InvoiceStatus mStatus;

  /**
   * Binding of the included toolbar_layout. The outer binding forwards the account, the listener,
   * a fixed icon and the expanded and selected flags to it.
   */
  @NonNull
  public final AccountHeaderBinding toolbarLayout;

  /**
   * The parameter order is not the field order. InvoiceFragmentBindingImpl casts its slots in
   * exactly this order, so reordering one side sends views to the wrong fields.
   */
  protected InvoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView phoneNumberView, PieChart pieChart,
      AppCompatTextView accountNameView, AppCompatTextView billingTextView,
      ImageView statusIconView, AppCompatTextView priceTextView,
      AppCompatTextView statusTextView, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, AppCompatTextView totalToPayView,
      AppCompatTextView billingPeriodView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      AccountHeaderBinding toolbarLayout, AppCompatTextView actionTextView,
      AppCompatTextView actionButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNameView = accountNameView;
    this.actionButtonView = actionButtonView;
    this.actionTextView = actionTextView;
    this.billingPeriodView = billingPeriodView;
    this.billingTextView = billingTextView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.pieChart = pieChart;
    this.phoneNumberView = phoneNumberView;
    this.priceTextView = priceTextView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.totalToPayView = totalToPayView;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setAccount(@Nullable MtcAccount account);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setInvoiceInfo(@Nullable InvoiceInfo invoiceInfo);

  public abstract void setStatus(@Nullable InvoiceStatus status);
}
