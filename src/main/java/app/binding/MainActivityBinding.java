/*
 * Wires one click handler to three toolbar buttons of the main activity layout. setClickHandler
 * stores the handler in mClickHandler, sets bit 0x1 and requests a rebind. When 0x1 or the initial
 * 0x2 is set, executeBindings takes and clears the bits, then gives the handler to the close,
 * search and back buttons. The other views are only located and exposed, for callers to use
 * directly.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.jetradarmobile.snowfall.SnowfallView;


public class MainActivityBinding extends MainActivityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven views are found by id at slots 4 to 10. Slots 0 to 3, the root coordinator and
        // three buttons, carry binding tags, which is why those four views have their tags cleared
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawerLayout, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
        sViewsWithIds.put(R.id.snowfallView, 6);
        sViewsWithIds.put(R.id.bottomNavigation, 7);
        sViewsWithIds.put(R.id.menuButton, 8);
        sViewsWithIds.put(R.id.navigationView, 9);
        sViewsWithIds.put(R.id.titleText, 10);
    }
    private long mDirtyFlags = -1L;
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable object is tracked, only the plain handler field.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[7]
            , (FrameLayout) bindings[5]
            , (DrawerLayout) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (NavigationView) bindings[9]
            , (AppCompatImageView) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (SnowfallView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatImageView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.coordinator.setTag(null);
        this.searchButton.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // If setClickHandler has not run before the first pass executes, mClickHandler is still
        // null and the buttons receive a null listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so this is the handler most recently stored before this read.
        android.view.View.OnClickListener clickHandler = mClickHandler;

        long dirtyFlags0x3L = dirtyFlags & 0x3L;
        // Example: setClickHandler sets 0x1, so 0x1 & 0x3 is nonzero and all three buttons receive
        // the same listener object.
        if (dirtyFlags0x3L != 0) {
                this.closeButton.setOnClickListener(clickHandler);
                this.searchButton.setOnClickListener(clickHandler);
                this.backButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
