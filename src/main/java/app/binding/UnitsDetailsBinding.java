/*
 * Binding for the sub_unit_bb_item layout: a title, two texts and an icon, positioned with a
 * barrier and two guidelines, plus one AccountUnitsDetails variable whose setter the concrete
 * class provides. The inflate overloads build it from that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.AccountUnitsDetails;

public abstract class UnitsDetailsBinding extends ViewDataBinding {
  /**
   * Barrier and Guideline are ConstraintLayout helpers used only for positioning; they draw
   * nothing.
   */
  @NonNull
  public final Barrier height;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Guideline leftCenterKey;

  @NonNull
  public final Guideline rightCenterKey;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView unitsTitle;

  protected AccountUnitsDetails mUnits;

  /**
   * The parameter order (text, height, text1, icon, leftCenterKey, rightCenterKey, unitsTitle)
   * differs from the field order. Fields are assigned by name, so callers must follow the
   * parameter list.
   */
  protected UnitsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text, Barrier height, AppCompatTextView text1, ImageView icon,
      Guideline leftCenterKey, Guideline rightCenterKey, AppCompatTextView unitsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.height = height;
    this.icon = icon;
    this.leftCenterKey = leftCenterKey;
    this.rightCenterKey = rightCenterKey;
    this.text = text;
    this.text1 = text1;
    this.unitsTitle = unitsTitle;
  }

  @NonNull
  public static UnitsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Passes a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static UnitsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates sub_unit_bb_item and casts the returned binding to this type.
    return ((UnitsDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_unit_bb_item, root, attachToRoot, component));
  }

  public abstract void setUnits(@Nullable AccountUnitsDetails units);
}
