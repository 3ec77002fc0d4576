package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jetradarmobile.snowfall.SnowfallView;
import md.esempla.mtc.R;

/**
 * This layout has no binding expressions. The only state tracked is whether the first pass has
 * run.
 */
public class MainDrawerBinding extends MainDrawerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every child view here is id-only and takes slots 1 to 4. Slot 0 is the DrawerLayout
        // root.
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.menuIcon, 2);
        sViewsWithIds.put(R.id.snowfallView, 3);
        sViewsWithIds.put(R.id.navigationView, 4);
    }
    public MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. The next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match the super constructor.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (NavigationView) bindings[4]
            , (SnowfallView) bindings[3]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
