/*
 * Applies text and hint to a text input layout and its edit text. setText sets bit 2 and setHint
 * sets bit 4 before requesting a rebind, and invalidateAll sets refresh bit 8. executeBindings
 * takes a snapshot of these bits under the lock and clears them. It writes the text and the hint
 * only when its own bit or the refresh bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputFragmentBinding extends TextInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both views are found by binding tags: slot 0 holds the layout and slot 1 the edit text.
        sViewsWithIds = null;
    }

    /**
     * Dirty bits are 2 text, 4 hint and 8 full refresh. All bits start set until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TextInputFragmentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        // The bit is set under the same lock as the read-and-clear in executeBindings, so an
        // update racing a pass is never lost.
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String text_ = this.text;
        String hint_ = this.hint;

        // Example: setHint alone gives flags 4, so 4 & 0xc is nonzero and 4 & 0xa is zero, and
        // only the hint changes.
        boolean hintText = (flags & 0xcL) != 0L;

        if ((flags & 0xaL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(inputView, text_);
        }
        if (hintText) {
            // The hint goes on the TextInputLayout rather than the edit text, so the layout draws
            // it.
            inputLayout.setHint(hint_);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 satisfies both masks, so the next pass writes text and hint.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private TextInputFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The root layout from slot 0 is also the inputLayout field, so clearing its tag below
        // covers the root.
        super(component, view, 0, (TextInputEditText) bindings[1], (TextInputLayout) bindings[0]);
        this.inputView.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
