/*
 * Binds a menu layout rooted in a NestedScrollView, whose only variable is a click listener.
 * setListener stores the listener and marks bit 0x1, invalidateAll marks 0x2, and executeBindings
 * gives the stored listener to six views: firstBox, secondBox, thirdBox, firstButton, secondButton
 * and thirdButton. The dirty bits are read and cleared under the instance lock.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionMenuBinding extends DetailsBinding {

    /**
     * No other layouts are included, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These four views are found by resource id and go into slots 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstContainerIcon, 7);
        sViewsWithIds.put(R.id.firstContainerIcon2, 8);
        sViewsWithIds.put(R.id.secondContainerIcon2, 9);
        sViewsWithIds.put(R.id.secondContainerText, 10);
    }

    private long mDirtyFlags = -1;

    public ActionMenuBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, indices 0 to 10, and must match the largest slot used plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActionMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must follow the superclass parameters; the root scroll view sits
        // in slot 0.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (AppCompatImageView) bindings[9]
                , (LinearLayout) bindings[1]
                , (NestedScrollView) bindings[0]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[10]
        );
        this.firstBox.setTag(null);
        this.secondBox.setTag(null);
        this.thirdBox.setTag(null);
        this.firstButton.setTag(null);
        this.roamingInformationFragment.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment overwrites the starting value of -1; mask 0x3 in executeBindings
            // covers this bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = this.mListener;
        // Both a listener change (0x1) and a full invalidation (0x2) reapply the listener, so the
        // first pass binds it even if setListener was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstBox.setOnClickListener(listener);
            this.secondBox.setOnClickListener(listener);
            this.thirdBox.setOnClickListener(listener);
            this.firstButton.setOnClickListener(listener);
            this.secondButton.setOnClickListener(listener);
            this.thirdButton.setOnClickListener(listener);
        }
    }
}
