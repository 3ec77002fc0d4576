/*
 * Binds a store category's name and a click listener onto an inflated item view. Changes are
 * recorded as bits in dirtyFlags. executeBindings takes and clears those bits under a lock, then
 * writes only the views whose bits are set. The constructor maps the view tree into a six-slot
 * array, hands the slots to the superclass and calls invalidateAll, so the first pass fills every
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.StoreCategory;

public class CategoryItemBinding extends StoreCategoryBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 4 is set by invalidateAll. Bits 1 and 2 are tested in executeBindings, bit 1 through
     * mask 5 for the category name and bit 2 through mask 6 for the listener.
     */
    private long dirtyFlags;

    public CategoryItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreCategory storeCategory = this.category;
        View.OnClickListener onClickListener = this.clickListener;
        // Mask 5 is bit 1 plus the full-refresh bit 4, so the name is refreshed after a category
        // change or a full invalidation. A null category writes a null text.
        long categoryDirty = dirty & 5;
        String name = (categoryDirty == 0 || storeCategory == null) ? null : storeCategory.getName();
        // Mask 6 is bit 2 plus bit 4, so a category-only change (dirty 1) leaves the listener
        // untouched.
        if ((dirty & 6) != 0) {
            this.container.setOnClickListener(onClickListener);
        }
        if (categoryDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    private CategoryItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (LinearLayout) bindings[0], (AppCompatImageView) bindings[3], (FrameLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (LinearLayout) bindings[5]);
        // Overwritten at once by invalidateAll below, which leaves only bit 4 so that each branch
        // of the first executeBindings runs.
        this.dirtyFlags = -1L;
        // Clears the binding tags on the two views this class writes to, once mapBindings has
        // located them.
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 2 to 5 are found by view id. Slots 0 and 1 have no id entry, so mapBindings
        // locates them by their binding tags.
        sparseIntArray.put(R.id.preference_screen_view2, 2);
        viewsWithIds.put(android.R.id.icon, 3);
        viewsWithIds.put(android.R.id.summary, 4);
        viewsWithIds.put(android.R.id.widget_frame, 5);
    }
}
