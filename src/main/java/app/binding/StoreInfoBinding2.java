/*
 * Binding for the store_item layout: a card holding a store's address and three schedule texts,
 * plus a store variable and a click listener variable. The inflate overloads build it from that
 * layout, the concrete class implements both setters, and getStore returns the store last passed
 * to setStore.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Store;

public abstract class StoreInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final CardView storeCardView;

  @NonNull
  public final AppCompatTextView storeText;

  @NonNull
  public final AppCompatTextView weekDay;

  @NonNull
  public final AppCompatTextView workingDay;

  protected Store mStore;

  protected View.OnClickListener mListener;

  protected StoreInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView day, CardView storeCardView, AppCompatTextView storeText,
      AppCompatTextView weekDay, AppCompatTextView workingDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.storeCardView = storeCardView;
    this.storeText = storeText;
    this.weekDay = weekDay;
    this.workingDay = workingDay;
  }

  @NonNull
  public static StoreInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static StoreInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to StoreInfoBinding2 holds only if store_item is bound to this type.
    return ((StoreInfoBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.store_item, root, attachToRoot, component));
  }

  public abstract void setStore(@Nullable Store store);

  @Nullable
  public Store getStore() {
    // With StoreInfoBindingImpl2 this is null until setStore is called with a store, and null
    // again after setStore(null).
    return mStore;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);
}
