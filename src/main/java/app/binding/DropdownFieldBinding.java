/*
 * Holds the views of a dropdown text-field layout and binds no values. mapBindings resolves the
 * outlined field and the auto-complete text into slots 1 and 2, and executeBindings only clears
 * the dirty flag.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownFieldBinding extends AutoCompleteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outlined_text_field, 1);
        sViewsWithIds.put(R.id.auto_edit_text, 2);
    }

    private final FrameLayout containerFrame;
    /**
     * The flag is -1 until invalidateAll sets 1, and each pass resets it to 0, so
     * hasPendingBindings is true until a pass runs after each invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DropdownFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DropdownFieldBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        super(bindingComponent, root, 0, (AppCompatAutoCompleteTextView)boundViews[2], (TextInputLayout)boundViews[1]);
        // Slot 0 is the root frame, which the base constructor does not take.
        this.containerFrame = (FrameLayout)boundViews[0];
        this.containerFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no variables to bind, so clearing the flag under the lock is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
