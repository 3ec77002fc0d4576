/*
 * Holds eleven views of a details screen and one click listener variable that a subclass binds.
 * Three image views, three LinearLayout boxes, three LinearLayouts named as buttons, a scroll
 * container and a version text are stored exactly as passed to the constructor, in its parameter
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView first;

  @NonNull
  public final AppCompatImageView second;

  @NonNull
  public final LinearLayout firstBox;

  @NonNull
  public final LinearLayout secondBox;

  @NonNull
  public final LinearLayout thirdBox;

  @NonNull
  public final AppCompatImageView third;

  /**
   * A LinearLayout, not a button widget; the same holds for secondButton and thirdButton.
   */
  @NonNull
  public final LinearLayout firstButton;

  @NonNull
  public final NestedScrollView roamingInformationFragment;

  @NonNull
  public final LinearLayout secondButton;

  @NonNull
  public final LinearLayout thirdButton;

  @NonNull
  public final AppCompatTextView version;

  /**
   * Last value given to setListener, kept for a subclass to read during its bind pass.
   */
  protected View.OnClickListener mListener;

  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView first, AppCompatImageView second, LinearLayout firstBox,
      LinearLayout secondBox, LinearLayout thirdBox, AppCompatImageView third,
      LinearLayout firstButton, NestedScrollView roamingInformationFragment,
      LinearLayout secondButton, LinearLayout thirdButton, AppCompatTextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.second = second;
    this.firstBox = firstBox;
    this.secondBox = secondBox;
    this.thirdBox = thirdBox;
    this.third = third;
    this.firstButton = firstButton;
    this.roamingInformationFragment = roamingInformationFragment;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.version = version;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);
}
