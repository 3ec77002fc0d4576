/*
 * Shows one key-value item as two text views inside a frame, and hides the frame entirely when no
 * item is set. setItem stores the item and raises bit 0x1. Whenever that bit or the full-refresh
 * bit 0x2 is present, executeBindings reads the property and value strings and rewrites both texts
 * and the frame's visibility. With no ids or includes declared, mapBindings fills only the three
 * tagged slots.
 */
package app.binding;

import android.view.View;

public class KeyValueBindingImpl extends KeyValueBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;

        sViewsWithIds = null;
    }


    public KeyValueBindingImpl(androidx.databinding.DataBindingComponent
                                       bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding
                .ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private KeyValueBindingImpl(androidx.databinding.DataBindingComponent
                                        bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.valueView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.propertyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches the single mask 0x3 below, so the first pass runs even if setItem was
            // never called. It hides the frame, because the item field is still null.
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
    public void setItem(md.esempla.mtc.api.model.units.KeyValue Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask in one locked step; later setter calls raise bits for another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.units.KeyValue item = mItem;
        int itemViewitemNullViewGONEViewVISIBLE = 0;
        java.lang.String itemPropertyValue = null;
        java.lang.String itemValue = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Both strings stay null for a null item, so the texts are set to null while the frame
            // is hidden.
            if (item != null) {
                // read item.propertyValue
                itemPropertyValue = item.getPropertyValue();
                // read item.value
                itemValue = item.getValue();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // Records the branch of the visibility choice in the local copy: 0x8 for a null
                // item, 0x4 otherwise.
                if ((item) == (null)) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read item == null ? View.GONE : View.VISIBLE
            itemViewitemNullViewGONEViewVISIBLE = ((item) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        // Example: setItem(kv) gives mask 0x1, which matches 0x3, so the frame turns VISIBLE and
        // shows kv's value and property value; setItem(null) hides it.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.TextBinder.setText(this.valueView, itemValue);
            this.mboundView0.setVisibility(itemViewitemNullViewGONEViewVISIBLE);
            app.binding.TextBinder.setText(this.propertyView, itemPropertyValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item == null ? View.GONE : View.VISIBLE == false
        flag 3 (0x8L): item == null ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
