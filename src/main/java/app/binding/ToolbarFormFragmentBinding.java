/*
 * Binds the form screen, rooted in a coordinator layout. Its only bound value is the click
 * listener: setClickListener stores it, sets bit 1 and requests a rebind. executeBindings attaches
 * it to the title view when bit 1 or refresh bit 2 is set. The constructor locates thirteen views,
 * clears the lookup tags on the root and title, and triggers a full first pass.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ToolbarFormFragmentBinding extends ToolbarFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven views are found by id at slots 2 to 12; the root (slot 0) and the title view
        // (slot 1) are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.valueView, 4);
        sViewsWithIds.put(R.id.labelView, 5);
        sViewsWithIds.put(R.id.nameLayout, 6);
        sViewsWithIds.put(R.id.nameInput, 7);
        sViewsWithIds.put(R.id.valueLayout, 8);
        sViewsWithIds.put(R.id.valueInput, 9);
        sViewsWithIds.put(R.id.noteLayout, 10);
        sViewsWithIds.put(R.id.noteInput, 11);
        sViewsWithIds.put(R.id.iconView, 12);
    }

    private final CoordinatorLayout rootLayout;
    /**
     * Dirty bits are 1 click listener and 2 full refresh. All bits start set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ToolbarFormFragmentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a thirteen-slot array (indices 0 to 12).
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {
        clickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener_ = this.clickListener;

        // Example: setClickListener alone leaves flags 1, and 1 & 3 is nonzero, so the listener is
        // attached. The first pass, with flags 2, also attaches the stored listener, which is
        // still null if none was set.
        if ((flags & 3L) != 0L) {
            titleView.setOnClickListener(clickListener_);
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
            // Bit 2 is inside the 3L mask, so the next pass reattaches the listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ToolbarFormFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each slot is cast to its view type in base parameter order, for example slot 12 to the
        // icon, slot 1 to the title and slot 2 to the toolbar.
        super(component, view, 0, (AppCompatImageView) bindings[12], (AppCompatTextView) bindings[1],
                (LinearLayout) bindings[3], (TextInputEditText) bindings[7], (AppCompatTextView) bindings[5],
                (TextInputLayout) bindings[6], (AppCompatTextView) bindings[4], (TextInputEditText) bindings[9],
                (TextInputLayout) bindings[8], (TextInputEditText) bindings[11], (TextInputLayout) bindings[10],
                (Toolbar) bindings[2]);
        // Only the title and root were found by tag, so only they need their lookup tags cleared.
        this.titleView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
