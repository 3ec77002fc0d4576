/*
 * Implements the expandable list binding by tracking changed values in a bit mask and applying
 * only those changes to the views. Each setter stores its value, raises one bit under the object
 * lock, notifies the property id and requests a rebind. executeBindings later takes and clears the
 * mask, then updates the click listeners, the right panel's visibility and the title text for the
 * bits it finds. The two included pager bindings are invalidated, checked and executed together
 * with this one, so a rebind here also flushes them.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.View;

public class ExpandableListBindingImpl extends ExpandableListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with only the
     * full-refresh bit 0x20.
     */
    private long mDirtyFlags = -1L;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    static {
        // Tables read by mapBindings. The promo layouts included in views 2 and 7 get their
        // bindings stored at slots 8 and 9, and the views with the listed ids land at slots 10 to
        // 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"promo_layout"}, new int[]{8}, new int[]{R.layout.promo_layout});
        sIncludes.setIncludes(7, new String[]{"promo_layout"}, new int[]{9}, new int[]{R.layout.promo_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_rv, 10);
        sViewsWithIds.put(R.id.refresh_layout, 11);
        sViewsWithIds.put(R.id.nested_scroll_view, 12);
        sViewsWithIds.put(R.id.icon_view, 13);
        sViewsWithIds.put(R.id.actions_layout, 14);
    }


    public ExpandableListBindingImpl(androidx.databinding.DataBindingComponent
                                             bindingComponent, View root) {
        // mapBindings walks the root and returns a 15-slot array holding views and included
        // bindings at the indices fixed by the static tables.
        this(bindingComponent, root, androidx.databinding
                .ViewDataBinding.mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    private ExpandableListBindingImpl(androidx.databinding.DataBindingComponent
                                              bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.FrameLayout) bindings[7],
                (android.widget.FrameLayout) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[13],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[3],
                (PagerBinding2) bindings[8],
                (PagerBinding2) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[14],
                (androidx.core.widget.NestedScrollView) bindings[12],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        );
        // Clears the tags of the mapped views; they were already placed into the array by
        // mapBindings.
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.iconView.setTag(null);
        this.actionsLayout.setTag(null);
        // Registers both included bindings as children before invalidateAll, which reaches into
        // them.
        setContainedBinding(this.promoBinding);
        setContainedBinding(this.secondaryPromoBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone matches every mask in executeBindings (0x24,
            // 0x28, 0x30), so all three properties are applied on the next pass.
            mDirtyFlags = 0x20L;
        }
        promoBinding.invalidateAll();
        secondaryPromoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included binding counts, even when this binding's own mask is
        // zero.
        if (promoBinding.hasPendingBindings()) {
            return true;
        }
        if (secondaryPromoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        // Only the flag write is locked. The field is written first, so a pass that sees the bit
        // also reads the new value.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask in one locked step, so a setter called during this pass
        // sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int expandedTitleViewGONEViewVISIBLE = 0;
        // field ExpandableList.title
        java.lang.String title = null;
        // field ExpandableList.clickHandler
        android.view.View.OnClickListener impl_getClockDoit = null;
        // field ExpandableList.expanded
        boolean expanded = false;
        // field ExpandableList.clickHandler
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // field ExpandableList.title
        java.lang.String expandableListtitle = mTitle;
        // field ExpandableList.expanded
        boolean expandableListexpanded = mExpanded;

        if ((dirtyFlags & 0x24L) != 0) {
            // read ExpandableList.title
            title = expandableListtitle;
        }
        // Marks in the local copy which branch of the visibility choice was taken: 0x80 when
        // expanded, 0x40 otherwise.
        if ((dirtyFlags & 0x28L) != 0) {
            // read ExpandableList.expanded
            expanded = expandableListexpanded;
            if (expanded) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read ExpandableList.clickHandler
            impl_getClockDoit = clickHandler;
        }
        // Example: setExpanded(false) leaves mask 0x8, which matches 0x28, so the right panel
        // becomes GONE; with true it becomes VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {
            // read ExpandableList.expanded?View.VISIBLE:View.GONE
            expandedTitleViewGONEViewVISIBLE = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // One listener is shared by the two panels, the icon and the actions row; a null handler
        // removes their listeners.
        if ((dirtyFlags & 0x30L) != 0) {
            this.leftPanel.setOnClickListener(impl_getClockDoit);
            this.rightPanel.setOnClickListener(impl_getClockDoit);
            this.iconView.setOnClickListener(impl_getClockDoit);
            this.actionsLayout.setOnClickListener(impl_getClockDoit);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rightPanel.setVisibility(expandedTitleViewGONEViewVISIBLE);
        }
        // Example: after the first pass, setTitle alone leaves mask 0x4. 0x4 & 0x24 is nonzero, so
        // only the title text is rewritten, while listeners and visibility stay as they were.
        if ((dirtyFlags & 0x24L) != 0) {
            app.binding.TextBinder.setText(this.mboundView4, title);
        }
        // Runs after this binding's own updates, so changes pending in the included pager layouts
        // are applied in the same pass.
        executeBindingsOn(promoBinding);
        executeBindingsOn(secondaryPromoBinding);
    }

    /* flag mapping
        flag 2 (0x4L): title
        flag 3 (0x8L): expanded
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
        flag 6 (0x40L): expanded?View.VISIBLE:View.GONE == false
        flag 7 (0x80L): expanded?View.VISIBLE:View.GONE == true
    flag mapping end*/
}
