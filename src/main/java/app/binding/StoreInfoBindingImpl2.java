/*
 * Shows one store in a card: its address and three schedule strings go into four text views, and a
 * click listener goes onto the card. setStore and setListener store the value, OR a bit (0x1 and
 * 0x2) into mDirtyFlags and request a rebind. executeBindings takes and clears the mask under the
 * lock and touches only the views tied to the set bits; 0x4 means refresh all.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.options.Store;

public class StoreInfoBindingImpl2 extends StoreInfoBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public StoreInfoBindingImpl2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root, 1 the card, 2 day, 3 workingDay, 4 storeText and 5 weekDay; no
    // includes or id lookups are involved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StoreInfoBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (CardView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        );
    this.day.setTag(null);
    this.storeCardView.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.storeText.setTag(null);
    this.weekDay.setTag(null);
    this.workingDay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
    if (mDirtyFlags != 0) {
      return true;
    }
    return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 matches both 0x5 and 0x6, so the first pass fills the texts and sets the card
      // listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setStore(@Nullable Store Store) {
    this.mStore = Store;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    Store store = mStore;
    View.OnClickListener listener = mListener;

    java.lang.String storeGetSaturdayDayStringSStore = null;
    java.lang.String storeGetAddress = null;
    java.lang.String storeGetSundayStringSStore = null;
    java.lang.String storeGetWorkingDayStringSStor = null;

    // Each getter has its own null check, so a null store leaves all four strings null, and null
    // is passed for every text. The three schedule getters take the root view's context.
    if ((dirtyFlags & 0x5L) != 0) {
            if (store != null) {
                // read store.getSaturdayDayString(context)
                storeGetSaturdayDayStringSStore = store.getSaturdayDayString(getRoot().getContext());
            }
            if (store != null) {
                // read store.getAddress()
                storeGetAddress = store.getAddress();
            }
            if (store != null) {
                // read store.getSundayString(context)
                storeGetSundayStringSStore = store.getSundayString(getRoot().getContext());
            }
            if (store != null) {
                // read store.getWorkingDayString(context)
                storeGetWorkingDayStringSStor = store.getWorkingDayString(getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Mapping as written: day gets the Saturday string, weekDay the Sunday string, workingDay
        // the working-day string and storeText the address.
        TextBinder.setText(this.day, storeGetSaturdayDayStringSStore);
        TextBinder.setText(this.storeText, storeGetAddress);
        TextBinder.setText(this.weekDay, storeGetSundayStringSStore);
        TextBinder.setText(this.workingDay, storeGetWorkingDayStringSStor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Runs on bit 0x2 or a full refresh; setting a new store alone does not touch the
        // listener.
        this.storeCardView.setOnClickListener(listener);
    }
  }
}
