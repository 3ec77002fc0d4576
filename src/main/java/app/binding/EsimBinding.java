/*
 * Binds an eSIM screen. It exposes the activate, deactivate and retry buttons, the layouts that
 * group them and the details, and the text views for phone number, ICCID, IMSI, expiry and status.
 * It also exposes an icon and a nested AccountHeaderBinding. It holds four bindable values: an
 * expired flag, the EsimResponse, a click listener and the account, and a subclass implements all
 * four setters. No inflate helper is declared, so instances come from data binding inflation of
 * the layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.options.EsimResponse;

public abstract class EsimBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final FrameLayout activateLayout;

  @NonNull
  public final FrameLayout deactivateLayout;

  @NonNull
  public final AppCompatButton deactivateButton;

  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final AppCompatTextView expiryView;

  @NonNull
  public final AppCompatTextView iccidView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView imsiView;

  @NonNull
  public final AppCompatTextView phoneNumberView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatTextView statusView;

  /**
   * A boxed Boolean, so an unset or null value is kept apart from false.
   */
  protected Boolean mExpired;

  protected EsimResponse mEsim;

  protected View.OnClickListener mClickListener;

  protected MtcAccount mAccount;

  /**
   * Binding of the included header layout. Its views and values are reached through this object,
   * not through fields of the outer binding.
   */
  @NonNull
  public final AccountHeaderBinding accountHeader;

  /**
   * The parameter order differs from the field order, so a subclass must pass each view in exactly
   * this parameter order.
   */
  protected EsimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton activateButton, AppCompatButton deactivateButton,
      AppCompatImageView iconView, AppCompatTextView statusView, FrameLayout activateLayout,
      FrameLayout deactivateLayout, FrameLayout detailsLayout, AppCompatTextView phoneNumberView,
      AppCompatTextView iccidView, AppCompatTextView imsiView, AppCompatTextView expiryView,
      AppCompatButton retryButton, AccountHeaderBinding accountHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.deactivateButton = deactivateButton;
    this.iconView = iconView;
    this.statusView = statusView;
    this.activateLayout = activateLayout;
    this.deactivateLayout = deactivateLayout;
    this.detailsLayout = detailsLayout;
    this.phoneNumberView = phoneNumberView;
    this.iccidView = iccidView;
    this.imsiView = imsiView;
    this.expiryView = expiryView;
    this.retryButton = retryButton;
    this.accountHeader = accountHeader;
  }

  public abstract void setExpired(@Nullable Boolean expired);

  public abstract void setEsim(@Nullable EsimResponse esim);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setAccount(@Nullable MtcAccount account);
}
