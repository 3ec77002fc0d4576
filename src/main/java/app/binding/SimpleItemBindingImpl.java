/*
 * Concrete binding for a form with buttons, built on ButtonFormBinding. Its only bindable value is
 * a click listener. setClickListener sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * attaches the listener to five views whenever either bit is present under mask 0x3. The bits are
 * read and reset under the object lock so a setter called during a pass is not lost.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import md.esempla.mtc.R;

public class SimpleItemBindingImpl extends ButtonFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 6 takes the input layout and slot 7 the input field. The remaining slots of the
        // 8-entry array come from tagged views, with slot 0 the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout, 6);
        sViewsWithIds.put(R.id.input_field, 7);
    }

    private final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public SimpleItemBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        // Stores the listener in the parent's field, then marks bit 0x1 under the lock.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;

        // Either a new listener or a full rebind reattaches the same listener to the back icon,
        // submit button, title text, help icon and cancel button. A null listener clears them all.
        if ((dirtyFlags & 3L) != 0) {
            this.backIcon.setOnClickListener(clickListener);
            this.submitButton.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.helpIcon.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit remains, from setClickListener or invalidateAll until
            // executeBindings resets the flags.
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SimpleItemBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // The slot indices must line up with the parameter order of ButtonFormBinding's
        // constructor. For example, slots 4 and 5 are both cast to AppCompatButton, so swapping
        // them would go unnoticed by the compiler.
        super(component, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatButton) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (TextInputEditText) bindings[7]
                , (LinearLayout) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (AppCompatButton) bindings[5]);
        // Clears binding tags only on the root and the five views that receive the listener. The
        // id-table views in slots 6 and 7 keep theirs.
        this.backIcon.setTag(null);
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.helpIcon.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
