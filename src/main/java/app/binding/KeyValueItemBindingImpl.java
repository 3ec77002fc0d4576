/*
 * Shows one KeyValue row and hides the whole row when there is none. The item's value text goes to
 * label and its propertyValue to value. The root ConstraintLayout is GONE for a null item and
 * VISIBLE otherwise. setKeyValue stores the item, sets dirty bit 0x2 and schedules a rebind;
 * executeBindings acts when that bit or the full-refresh bit 0x4 is set. setPosition only stores
 * its value; it marks nothing dirty and feeds no view.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class KeyValueItemBindingImpl extends KeyValueBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // icon is located by id into slot 3; it is not bound to data, and its tag is left as it
        // is.
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public KeyValueItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 is label, 2 is value and 3 is icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KeyValueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.label.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; position's bit 0x1 lies outside every mask in
                // executeBindings.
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
    public void setPosition(int Position) {
        // No dirty bit, notification or rebind follows, so a new position changes nothing on
        // screen.
        this.mPosition = Position;
    }

    @Override
    public void setKeyValue(@Nullable md.esempla.mtc.api.model.units.KeyValue KeyValue) {
        this.mKeyValue = KeyValue;
        synchronized(this) {
            // Bit 0x2 marks the item as changed; executeBindings tests for it in its 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.units.KeyValue keyValue = mKeyValue;
        java.lang.String keyValuePropertyValue = null;
        java.lang.String keyValueValue = null;
        boolean keyValueIsEmpty = false;
        int keyValueVisibility = 0;

        // Mask 0x6 means bit 0x2 (the item changed) or bit 0x4 (full refresh).
        if ((dirtyFlags & 0x6L) != 0) {
            // read keyValue != null ? keyValue.propertyValue : null
            keyValuePropertyValue = ((keyValue) != (null)) ? keyValue.getPropertyValue() : null;
            // read keyValue != null ? keyValue.value : null
            keyValueValue = ((keyValue) != (null)) ? keyValue.getValue() : null;
            // read keyValue == null
            keyValueIsEmpty = (keyValue) == (null);
            // These bits go only into the local copy of the flags and record which branch of the
            // null test was taken; mDirtyFlags is unaffected.
            if((dirtyFlags & 0x6L) != 0) {
                if(keyValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read keyValue == null ? View.GONE : View.VISIBLE
                keyValueVisibility = (keyValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.binding.TextBinder.setText(this.label, keyValueValue);
            // GONE takes the row out of its parent's layout instead of leaving blank space.
            this.rootLayout.setVisibility(keyValueVisibility);
            app.binding.TextBinder.setText(this.value, keyValuePropertyValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): keyValue
        flag 2 (0x4L): null
        flag 3 (0x8L): keyValue == null
        flag 4 (0x10L): keyValue == null
    flag mapping end*/
}
