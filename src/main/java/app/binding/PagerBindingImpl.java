/*
 * Maps the pager layout's root, pager and progress bar into this binding without binding any data.
 * With no variables, the dirty mask only records whether a rebind was requested: invalidateAll
 * sets 0x1, and executeBindings clears it without touching any view.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.View;

public class PagerBindingImpl extends PagerBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The id table puts the pager at slot 1 and the progress bar at slot 2; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }


    public PagerBindingImpl(androidx.databinding.DataBindingComponent
                                    bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding
                .ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private PagerBindingImpl(androidx.databinding.DataBindingComponent
                                     bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ProgressBar) bindings[2],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Clearing the mask is the whole pass. After it, hasPendingBindings returns false until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
