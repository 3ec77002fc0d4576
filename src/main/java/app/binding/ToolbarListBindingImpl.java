/*
 * Shows an ItemHeader's title in titleView and applies the header's visibility value to that view.
 * setHeader stores the header, sets dirty bit 0x1 and schedules a rebind. executeBindings reads
 * the title and visibility once and writes both when that bit or the full-refresh bit 0x2 is set.
 * The toolbar, scroll view, list and inner LinearLayout are only located, into slots 2 to 5, and
 * are never bound.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarListBindingImpl extends ToolbarListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.list_view, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ToolbarListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root CoordinatorLayout, 1 is titleView, and 2 to 5 are the views
        // located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.titleView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; setHeader uses only 0x1.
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
    public void setHeader(@Nullable app.view.contract.ItemHeader Header) {
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x1 marks the header as changed, and the 0x3 mask in executeBindings picks it
            // up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.view.contract.ItemHeader header = mHeader;
        java.lang.String headerTitle = null;
        int headerVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null header the title is null and the visibility stays 0, which equals
            // View.VISIBLE, so titleView stays visible and is passed a null title.
            if(header != null) {
                // read header.visibility
                headerVisibility = header.getVisibility();
                // read header.title
                headerTitle = header.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.TextBinder.setText(this.titleView, headerTitle);
            // The header's getVisibility result goes straight to setVisibility, so the header has
            // to hold one of View.VISIBLE, INVISIBLE or GONE.
            this.titleView.setVisibility(headerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
