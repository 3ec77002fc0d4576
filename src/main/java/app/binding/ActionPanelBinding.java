/*
 * Wires one click listener to the minus, plus and confirm buttons of a number picker panel whose
 * view fields come from NumberPickerDialogBinding. setClickListener sets bit 2 and invalidateAll
 * sets bit 4, and each then requests a rebind. executeBindings applies the listener whenever
 * either bit is set. The step value is stored but never bound to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ActionPanelBinding extends NumberPickerDialogBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CoordinatorLayout mRoot;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 4 to 10 are filled by view id. The buttons in slots 1 to 3 and the root in slot 0
        // are the views whose tags the constructor clears.
        sparseIntArray.put(R.id.container5, 4);
        sparseIntArray.put(R.id.transfer_gb_view5, 5);
        sparseIntArray.put(R.id.emptyText3, 6);
        sparseIntArray.put(R.id.transfer_gb_view7, 7);
        sparseIntArray.put(R.id.transfer_gb_view8, 8);
        sparseIntArray.put(R.id.label2, 9);
        sparseIntArray.put(R.id.transfer_gb_view10, 10);
    }

    public ActionPanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setStep(int i) {
        // Stores the step without a dirty bit or a rebind, and executeBindings does not read it,
        // so no view changes.
        this.step = i;
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long j = flags;
        View.OnClickListener l = this.clickListener;
        // Mask 6 covers the listener bit 2 and the full-refresh bit 4. The same listener, possibly
        // null, goes to all three buttons, so its handler receives the clicked view to tell them
        // apart.
        if ((j & 6L) != 0L) {
            this.minusButton.setOnClickListener(l);
            this.plusButton.setOnClickListener(l);
            this.confirmButton.setOnClickListener(l);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order differs from the parameter order: slot 3 becomes the first button
        // argument and slot 1 the last argument.
        super(bindingComponent, view, 0, (AppCompatButton)bindings[3], ((LinearLayout)bindings[4]), ((AppCompatButton)bindings[2]), ((EditText)bindings[8]), ((AppCompatTextView)bindings[7]), ((LinearLayout)bindings[5]), ((NumberPicker)bindings[10]), ((AppCompatTextView)bindings[9]), ((AppCompatTextView)bindings[6]), ((AppCompatButton)bindings[1]));
        // invalidateAll overwrites -1 with 4 at once, so the first pass binds the three buttons.
        mDirtyFlags = -1L;
        minusButton.setTag(null);
        CoordinatorLayout root = (CoordinatorLayout)bindings[0];
        mRoot = root;
        root.setTag(null);
        plusButton.setTag(null);
        confirmButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
