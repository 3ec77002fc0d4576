/*
 * Binds no variables. It maps the coordinator root, content frame and SnowfallView into the base
 * fields and keeps only the dirty-flag bookkeeping that ViewDataBinding requires.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.jetradarmobile.snowfall.SnowfallView;

public class SnowfallBinding extends SnowfallBaseBinding {
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.snowfall, 2);
    }
    public SnowfallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings()  {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll()  {
        synchronized (this) {
            // Bit 0x1 only marks a pending pass; no view depends on it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private SnowfallBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        super(dataBindingComponent, mRoot, 0
            , (FrameLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (SnowfallView) bindings[2]
            );
        // this.mRoot is the base class's CoordinatorLayout field filled from slot 0, while
        // setRootTag receives the constructor's View parameter of the same name.
        this.mRoot.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
}
