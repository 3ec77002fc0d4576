/*
 * Shows or hides a row layout inside a frame, based on a single inherited int, iconResource.
 * executeBindings acts when bit 0x1 or the initial bit 0x2 is set. It makes the row visible when
 * iconResource equals 1 and gone otherwise.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ImageBadgeBinding extends IconRowBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the icon image is found by id, at slot 2. The root frame (slot 0) and the row
        // layout (slot 1) are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 2);
    }
    // views
    private final FrameLayout container;

    private long mDirtyFlags = -1L;
    public ImageBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        // The root frame is kept in a private field, and its tag is cleared like the row's.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 overlaps mask 0x3, so the first pass always applies the visibility.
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
        int iconResourceINT1 = 0;
        boolean iconResourceINT1Boolean = false;
        int iconResource = 0;

        long dirtyFlags0x3L = dirtyFlags & 0x3L;
        if (dirtyFlags0x3L != 0) {
            iconResource = this.iconResource;
            // Only the exact value 1 counts as a match; 0, 2 or any other value hides the row.
            iconResourceINT1Boolean = (iconResource) == (1);
            if ((dirtyFlags & 0x3L) != 0) {
                if(iconResourceINT1Boolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE. So iconResource 1 shows the row, while 5, for
            // example, gives 8 and removes the row from layout.
            iconResourceINT1 = iconResourceINT1Boolean ? 0 : 8;
        }
        if ((dirtyFlags0x3L) != 0) {
                this.rowLayout.setVisibility(iconResourceINT1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): iconResource
        flag 1 (0x2L): null
        flag 2 (0x4L): iconResource != 1
        flag 3 (0x8L): iconResource == 1
    flag mapping end*/
}
