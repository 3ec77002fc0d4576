/*
 * Binds a row with a check box and a title text to two string values. setLabel and setHint each
 * store a value, set one dirty bit and request a rebind. executeBindings then takes the bits and
 * writes the title, the check box text, or both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class CheckableItemBinding extends CheckableItemBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;
    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no includes and no id map, mapBindings finds all three views through their binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.checkBox.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks (0x5 and 0x6), so a full invalidate rewrites both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = null;
        java.lang.String hint = null;

        long dirtyFlags0x5L = dirtyFlags & 0x5L;
        long dirtyFlags0x6L = dirtyFlags & 0x6L;
        if ((dirtyFlags0x5L != 0)
                || (dirtyFlags0x6L != 0)) {
            // Both fields are read when either bit is set. setLabel stores into hint, which
            // becomes local label and goes to titleText. setHint stores into label, which becomes
            // local hint and goes to the check box.
            label = this.hint;
            hint = this.label;
        }
        // Example: after setHint alone the snapshot is 0x2. Then 0x2 & 0x6 updates the check box,
        // while 0x2 & 0x5 = 0 skips the title.
        if ((dirtyFlags0x6L) != 0) {
                TextBinder.setText(this.checkBox, hint);
        }
        if ((dirtyFlags0x5L) != 0) {
                TextBinder.setText(this.titleText, label);
        }
    }

    @Override
    public void setLabel(java.lang.String label) {
        this.hint = label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setHint(java.lang.String hint) {
        this.label = hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): hint
    flag mapping end*/
}
