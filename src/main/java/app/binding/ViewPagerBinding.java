/*
 * Concrete pager binding with a frame layout root. Slot 1 of a two-slot bindings array, the view
 * with id pager, is passed to PagerBinding. With no bound variables, executeBindings only clears
 * the dirty mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class ViewPagerBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pager, 1);
    }

    // views
    private final FrameLayout mFrameLayout;
    // bits of the values changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public ViewPagerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The cast fails at construction if the view in slot 1 is not of this pager class.
        super(component, root, 0
                , (com.library.nicklibrary.utils.NewViewPager) bindings[1]
        );
        this.mFrameLayout = (FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
            // Marks a pending rebind so the scheduled pass runs once and resets the mask to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
