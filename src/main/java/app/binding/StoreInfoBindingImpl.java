/*
 * setStore stores the Store, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets the
 * full-refresh bit 0x4. executeBindings takes and clears the bits under lock. When either bit is
 * set, it reads five strings from the Store, three of them built with the root view's Context, and
 * writes them to the text views. setStoreHandler only stores the Marker: it sets no bit, notifies
 * nothing and causes no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Store;
import com.google.android.gms.maps.model.Marker;

public class StoreInfoBindingImpl extends StoreInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the icon is found by id, in slot 6. The five text views are found by binding tags in
    // slots 1 to 5.
    sViewsWithIds.put(R.id.storeIconView, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public StoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, five tagged text views and the icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private StoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the address, 2 the info, 3 working days, 4 Saturday, 5 Sunday and 6 the icon,
    // mapped into the super constructor's parameter order.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4],
        (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[3]);
    // The icon is left out of the tag clearing because it was found by id, not by tag.
    this.addressView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.storeInfoView.setTag(null);
    this.saturdayView.setTag(null);
    this.sundayView.setTag(null);
    this.workingDayView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces pending bits with 0x4. The 0x5 mask in executeBindings includes
      // that bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setStoreHandler(@Nullable Marker storeHandler) {
    // No dirty bit or rebind is requested because no view reads the Marker.
    this.mStoreHandler = storeHandler;
  }

  @Override
  public void setStore(@Nullable Store store) {
    this.mStore = store;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock means a setStore call during this pass gets its own
      // later rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Store store = mStore;
    String storeInfo = null;
    String saturdayDayString = null;
    String address = null;
    String sundayString = null;
    String workingDayString = null;

    // 0x5 is the Store bit (0x1) or full refresh (0x4).
    if ((dirtyFlags & 0x5L) != 0) {

                // With no Store, all five strings stay null and every text view is cleared.
                if (store != null) {
                    // read store.info
                    storeInfo = store.getInfo();
                    // read store.SaturdayDayString(getRoot().getContext())
                    saturdayDayString = store.getSaturdayDayString(getRoot().getContext());
                    // read store.address
                    address = store.getAddress();
                    // read store.SundayString(getRoot().getContext())
                    sundayString = store.getSundayString(getRoot().getContext());
                    // read store.workingDayString(getRoot().getContext())
                    workingDayString = store.getWorkingDayString(getRoot().getContext());
                }
    }

    // Example: setStore(s) alone leaves 0x1, and 0x1 & 0x5 = 0x1 is non-zero, so all five views
    // are rewritten.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, address);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeInfoView, storeInfo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saturdayView, saturdayDayString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sundayView, sundayString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workingDayView, workingDayString);
    }
  }

}
