/*
 * Binds a layout made of a CoordinatorLayout root and one FrameLayout with id frame, exposing the
 * frame through the parent class. There are no variables, so the flag cycle only tracks whether
 * the first pass has run. The constructor's invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class CoordinatorFrameBinding extends FrameBaseBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.frame, 1);
    }

    public CoordinatorFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                   final android.view.View view) {
        // Two slots: slot 0 for the root and slot 1 for the frame, which is found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES,
                VIEW_IDS));
    }

    private CoordinatorFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                    final android.view.View view, final java.lang.Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.FrameLayout) bindings[1]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
