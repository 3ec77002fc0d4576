/*
 * Holds the views of an options screen and declares seven variables that a concrete class binds
 * into them: the account, a click listener, EsimResponse and OneNumberResponse values, and three
 * Boolean flags. The constructor only stores each view as passed. The included header is exposed
 * as its own AccountHeaderBinding in toolbar, and the protected m-fields keep the last values
 * handed to the setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.options.EsimResponse;
import md.esempla.mtc.api.model.options.OneNumberResponse;

public abstract class OptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView first;

  @NonNull
  public final AppCompatImageView second;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton fourthButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final LinearLayout inputAll;

  @NonNull
  public final LinearLayout inputHistory;

  @NonNull
  public final AppCompatButton largeButton;

  @NonNull
  public final FrameLayout layoutFrameOffers;

  @NonNull
  public final LinearLayout listOptions;

  /**
   * second2 to second5 are text views, unlike second, which is an image view.
   */
  @NonNull
  public final AppCompatTextView second2;

  @NonNull
  public final AppCompatTextView second3;

  @NonNull
  public final AppCompatTextView second4;

  @NonNull
  public final AppCompatTextView second5;

  /**
   * Nested binding for the included header, the same type AccountBinding uses for its toolbar.
   */
  @NonNull
  public final AccountHeaderBinding toolbar;

  /**
   * The pager is held as a plain view; none of this binding's variables supplies its adapter.
   */
  @NonNull
  public final ViewPager viewpager;

  protected MtcAccount mAccount;

  protected View.OnClickListener mListener;

  protected EsimResponse mEsimInfo;

  /**
   * The three flags are boxed Booleans, so each may be null as well as true or false; code reading
   * them must check for null before unboxing, or it throws.
   */
  protected Boolean mFlagOne;

  protected Boolean mFlagTwo;

  protected OneNumberResponse mOneNumberInfo;

  protected Boolean mFlagThree;

  /**
   * Parameters come in the order of the field declarations and are stored one to one, with no
   * checks; the local field count goes straight to ViewDataBinding.
   */
  protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView first, AppCompatImageView second, AppCompatButton firstButton,
      AppCompatButton fourthButton, AppCompatButton secondButton, AppCompatButton thirdButton,
      AppCompatImageView header, LinearLayout inputAll, LinearLayout inputHistory,
      AppCompatButton largeButton, FrameLayout layoutFrameOffers, LinearLayout listOptions,
      AppCompatTextView second2, AppCompatTextView second3, AppCompatTextView second4,
      AppCompatTextView second5, AccountHeaderBinding toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.second = second;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.header = header;
    this.inputAll = inputAll;
    this.inputHistory = inputHistory;
    this.largeButton = largeButton;
    this.layoutFrameOffers = layoutFrameOffers;
    this.listOptions = listOptions;
    this.second2 = second2;
    this.second3 = second3;
    this.second4 = second4;
    this.second5 = second5;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  public abstract void setAccount(@Nullable MtcAccount account);

  public abstract void setListener(@Nullable View.OnClickListener listener);

  public abstract void setEsimInfo(@Nullable EsimResponse esimInfo);

  public abstract void setFlagOne(@Nullable Boolean flagOne);

  public abstract void setFlagTwo(@Nullable Boolean flagTwo);

  public abstract void setOneNumberInfo(@Nullable OneNumberResponse oneNumberInfo);

  public abstract void setFlagThree(@Nullable Boolean flagThree);
}
