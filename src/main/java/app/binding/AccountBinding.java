/*
 * Holds the views of an account screen layout and declares four bindable variables that a subclass
 * turns into view updates. The constructor only stores the views it is handed, so the subclass
 * decides which mapped view goes into which field. The protected fields below keep the last value
 * passed to each setter, for the subclass to read when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import md.esempla.mtc.api.model.account.MtcAccount;
import app.view.contract.ServiceUnitsView;

public abstract class AccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final RecyclerView transactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding for an included header layout, so values reach its views through its own
   * setters rather than through this class.
   */
  @NonNull
  public final AccountHeaderBinding toolbar;

  protected MtcAccount mAccount;

  protected View.OnClickListener mListener;

  /**
   * In AccountBindingImpl this supplies the button captions, colors and visibility, and it
   * receives both button clicks.
   */
  protected ServiceUnitsView mViewModel;

  protected String mTitle;

  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, LinearLayout header, AppCompatButton secondButton,
      AppCompatTextView state, RecyclerView transactions, SwipeRefreshLayout swipeRefreshLayout,
      AccountHeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.header = header;
    this.secondButton = secondButton;
    this.state = state;
    this.transactions = transactions;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setAccount(@Nullable MtcAccount account);

  public abstract void setListener(@Nullable View.OnClickListener listener);

  public abstract void setViewModel(@Nullable ServiceUnitsView viewModel);

  public abstract void setTitle(@Nullable String title);
}
