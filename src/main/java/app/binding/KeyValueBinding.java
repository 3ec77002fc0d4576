/*
 * Shows a key/value entry's property value in valueText, hides the root when the entry is null,
 * and applies a text color to the value. Bit 1 tracks textColor, bit 2 tracks keyValue and bit 4
 * is a full refresh. executeBindings reads and clears the bits, updates visibility and text on bit
 * 2 or 4, and updates the color on bit 1 or 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.KeyValue;

public class KeyValueBinding extends KeyValueBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mRoot;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // titleText has no bound expression, so it is found by id and placed in slot 2.
        sparseIntArray.put(R.id.invoice_item_header_view2, 2);
    }

    public KeyValueBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setKeyValue(KeyValue newKeyValue) {
        keyValue = newKeyValue;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        int visibility;
        long colorMask;
        String propertyValue;
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int color = textColor;
        KeyValue currentKeyValue = keyValue;
        if((flags & 6L) == 0L) {
            propertyValue = null;
            visibility = 0;
        }
        else {
            // Example: a null entry gives a null value text and visibility 8, while a non-null
            // entry gives its property value and visibility 0.
            propertyValue = currentKeyValue == null ? null : currentKeyValue.getPropertyValue();
            boolean isMissing = currentKeyValue == null;
            if((6L & flags) != 0L) {
                flags |= (isMissing ? 16L : 8L);
            }
            // the row is hidden (GONE) when there is no key/value
            visibility = (isMissing ? 8 : 0);
        }
        // colorMask is 5 in both branches, meaning the textColor bit 1 or the full-refresh bit 4.
        if((6L & flags) == 0L) {
            colorMask = 5L;
        }
        else {
            colorMask = 5L;
            // Visibility and text are written together, so a null entry also clears the previous
            // value text.
            this.mRoot.setVisibility(visibility);
            TextBinder.setText(this.valueText, propertyValue);
        }
        if((flags & colorMask) != 0L) {
            this.valueText.setTextColor(color);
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

    private KeyValueBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // titleText comes from slot 2 and valueText from slot 1. Only valueText and the root carry
        // binding tags to clear.
        super(bindingComponent, view, 0, ((AppCompatTextView)bindings[2]), ((AppCompatTextView)bindings[1]));
        // invalidateAll overwrites -1 with 4, which drives the first pass through both the text
        // branch and the color branch.
        mDirtyFlags = -1L;
        FrameLayout root = (FrameLayout)bindings[0];
        mRoot = root;
        root.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
