/*
 * Binds the app bar layout, which has no data variables. The static table gives the four child
 * view ids their slots in the bindings array. The public constructor maps the inflated tree into
 * that array, and the private one casts each slot to its view field. Rebinding only resets a dirty
 * flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarBindingImpl extends AppBarBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are looked up by id. Slot 0, the coordinator, is found by its tag, which
        // the constructor later clears, so the array needs 5 entries.
        sViewsWithIds.put(resources.IdRes.container, 1);
        sViewsWithIds.put(resources.IdRes.logo, 2);
        sViewsWithIds.put(resources.IdRes.appBar, 3);
        sViewsWithIds.put(resources.IdRes.toolbar, 4);
    }

    // data holder
    private long mDirtyFlags = -1;

    public AppBarBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value marks work as pending. executeBindings has no views to update, so
            // it only clears the flag.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private AppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (FrameLayout) bindings[1], (CoordinatorLayout) bindings[0], (Toolbar) bindings[4], (AppCompatImageView) bindings[2]);

        this.coordinator.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
