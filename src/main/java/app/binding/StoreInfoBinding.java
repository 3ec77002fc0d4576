/*
 * Binds store_info_layout. It shows a store's address, info text and opening hours for working
 * days, Saturday and Sunday, plus a store icon. It holds a Store and a Google Maps Marker: the
 * subclass writes Store values into the views, while the Marker is only kept and handed back by
 * getStoreHandler. inflate inflates R.layout.store_info_layout and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Store;
import com.google.android.gms.maps.model.Marker;

public abstract class StoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final AppCompatImageView storeIconView;

  @NonNull
  public final AppCompatTextView storeInfoView;

  @NonNull
  public final AppCompatTextView saturdayView;

  @NonNull
  public final AppCompatTextView sundayView;

  @NonNull
  public final AppCompatTextView workingDayView;

  protected Store mStore;

  /**
   * A map Marker kept alongside the bound store and read back through getStoreHandler.
   */
  protected Marker mStoreHandler;

  protected StoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressView, AppCompatTextView storeInfoView, AppCompatTextView saturdayView,
      AppCompatImageView storeIconView, AppCompatTextView sundayView, AppCompatTextView workingDayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.storeIconView = storeIconView;
    this.storeInfoView = storeInfoView;
    this.saturdayView = saturdayView;
    this.sundayView = sundayView;
    this.workingDayView = workingDayView;
  }

  public abstract void setStore(@Nullable Store store);

  public abstract void setStoreHandler(@Nullable Marker storeHandler);

  /**
   * Returns the Marker from the last setStoreHandler call, or null if none was set.
   */
  @Nullable
  public Marker getStoreHandler() {
    return mStoreHandler;
  }

  @NonNull
  public static StoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and the overload below gets a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static StoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while store_info_layout inflates to a subclass of StoreInfoBinding.
    return (StoreInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.store_info_layout, root, attachToRoot, component);
  }
}
