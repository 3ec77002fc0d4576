package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import md.esempla.mtc.api.model.options.Store;
import store.StoreHandler;

public class StoreInfoBindingImpl extends StoreInfoBinding {
  @Nullable
  private static final ViewDataBinding.i_2 sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362812, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public StoreInfoBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private StoreInfoBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4],
        (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[3]);
    this.addressView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.storeInfoView.setTag(null);
    this.saturdayView.setTag(null);
    this.sundayView.setTag(null);
    this.workingDayView.setTag(null);
    F(root);
    v();
  }

  @Override
  public boolean t() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void v() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    B();
  }

  @Override
  public void setStoreHandler(@Nullable StoreHandler storeHandler) {
    this.mStoreHandler = storeHandler;
  }

  @Override
  public void setStore(@Nullable Store store) {
    this.mStore = store;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    b(149);
    super.B();
  }

  @Override
  protected void j() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Store store = mStore;
    String storeInfo = null;
    String saturdayDayString = null;
    String address = null;
    String sundayString = null;
    String workingDayString = null;

    if ((dirtyFlags & 0x5L) != 0) {

                if (store != null) {
                    // read store.info
                    storeInfo = store.getInfo();
                    // read store.SaturdayDayString(s().getContext())
                    saturdayDayString = store.getSaturdayDayString(s().getContext());
                    // read store.address
                    address = store.getAddress();
                    // read store.SundayString(s().getContext())
                    sundayString = store.getSundayString(s().getContext());
                    // read store.workingDayString(s().getContext())
                    workingDayString = store.getWorkingDayString(s().getContext());
                }
    }

    if ((dirtyFlags & 0x5L) != 0) {
        G.e_2.b(this.addressView, address);
        G.e_2.b(this.storeInfoView, storeInfo);
        G.e_2.b(this.saturdayView, saturdayDayString);
        G.e_2.b(this.sundayView, sundayString);
        G.e_2.b(this.workingDayView, workingDayString);
    }
  }

}
