/*
 * Copies a Chanel's name, number and type into three text views. setChanel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock, then writes the views. Bit 0x1 marks a new Chanel and bit 0x2 a full
 * refresh, and either one leads to the same three writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import md.esempla.mtc.api.model.options.Chanel;

public class ChanelItemBindingImpl extends ChanelItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so nothing reads as clean before the constructor's invalidateAll
   * replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ChanelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps four slots with no includes and no id table, so every view is found by its binding tag:
    // slot 0 is the root LinearLayout and slots 1 to 3 are the text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChanelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the name, slot 1 the number and slot 3 the type, which is not the order of the
    // super constructor's parameters.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
    // Clears the binding tags that mapBindings used to find each view once the views are held in
    // fields.
    this.chanelNameView.setTag(null);
    this.chanelNumberView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.chanelTypeView.setTag(null);
    setRootTag(root);
    // Queues the first bind so the views show the current, possibly null, Chanel.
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
      // Plain assignment replaces any pending bits with 0x2. That still covers the Chanel writes,
      // because executeBindings tests the mask 0x3.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setChanel(@Nullable Chanel chanel) {
    this.mChanel = chanel;
    synchronized(this) {
      // OR keeps a pending full-refresh bit rather than overwriting it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock means a setter called during this pass sets a fresh
      // bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Chanel chanel = mChanel;
    int chanelChanelNumber = 0;
    String chanelChanelName = null;
    String chanelChanelType = null;

    // 0x3 is the Chanel bit (0x1) or the full-refresh bit (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

            // With no Chanel, name and type stay null and the number stays 0.
            if (chanel != null) {
              // read chanel.chanelName
              chanelChanelName = chanel.getChanelName();
              // read chanel.chanelType
              chanelChanelType = chanel.getChanelType();
              // read chanel.chanelNumber
              chanelChanelNumber = chanel.getChanelNumber();
            }

        // read String.valueOf(chanelNumber)
        String chanelChanelNumberJavaLangStringValueOfChanelNumber = String.valueOf(chanelChanelNumber);

        // Example: with a null Chanel, the name and type views get null text while the number view
        // shows "0", because String.valueOf is applied to the default 0.
        if ((dirtyFlags & 0x3L) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chanelNameView, chanelChanelName);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chanelNumberView, chanelChanelNumberJavaLangStringValueOfChanelNumber);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chanelTypeView, chanelChanelType);
        }
    }
  }

}
