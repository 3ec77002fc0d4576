/*
 * Binds a store category header: the category's name goes into summaryText and a click listener
 * goes onto container. setCategory sets dirty bit 0x1 and setClickListener sets bit 0x2, and each
 * schedules a rebind. executeBindings rewrites only the view whose bit, or the full-refresh bit
 * 0x4, is set. The root FrameLayout and the views found by id are never touched by binding.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StoreCategoryBindingImpl extends StoreCategoryBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_root, 3);
        sViewsWithIds.put(android.R.id.icon, 4);
        sViewsWithIds.put(android.R.id.summary, 5);
        // Four views are located by id, three of them through platform ids from android.R, into
        // slots 3 to 6; slots 0 to 2 hold the root and the two data-bound views.
        sViewsWithIds.put(android.R.id.widget_frame, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public StoreCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StoreCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]);
        this.container.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, which no setter uses.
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
    public void setCategory(@Nullable md.esempla.mtc.api.model.options.StoreCategory Category) {
        this.category = Category;
        synchronized(this) {
            // Bit 0x1 marks the category as changed; it is tested by the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed; it is tested by the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.options.StoreCategory category = this.category;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String categoryName = null;
        // Mask 0x5 means the category changed or a full refresh is running; a null category gives
        // a null name.
        if ((dirtyFlags & 0x5L) != 0) {
            // read category != null ? category.getName() : null
            categoryName = ((category) != (null)) ? category.getName() : null;
        }
        // Mask 0x6. Example: calling only setCategory leaves the flags at 0x1, and 0x1 & 0x6 = 0,
        // so the listener is not reassigned.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The name goes through TextBinder.setText, so text setting here is the same as in the
            // other bindings.
            app.binding.TextBinder.setText(this.summaryText, categoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
