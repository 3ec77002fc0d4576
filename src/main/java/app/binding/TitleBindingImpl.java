/*
 * Puts the title string into the single text view of a linear layout. setTitle stores the string
 * and raises bit 0x1. executeBindings rewrites the text whenever that bit, or the full-refresh bit
 * 0x2 set by invalidateAll, is present.
 */
package app.binding;

import android.view.View;

public class TitleBindingImpl extends TitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;

        sViewsWithIds = null;
    }


    public TitleBindingImpl(androidx.databinding.DataBindingComponent
                                    bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding
                .ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private TitleBindingImpl(androidx.databinding.DataBindingComponent
                                     bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because 0x2 matches mask 0x3, the first pass sets the text even if setTitle was
            // never called, using the field's null default.
            mDirtyFlags = 0x2L;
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

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step keeps a concurrent setTitle from being
        // lost; its bit waits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        // field TitleBinding.title
        java.lang.String titleBindingTitle = mTitle;

        if ((dirtyFlags & 0x3L) != 0) {
            // read TitleBinding.title
            title = titleBindingTitle;
        }

        // Example: setTitle("A") gives mask 0x1, and 0x1 & 0x3 is nonzero, so TextBinder.setText
        // receives "A".
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.TextBinder.setText(this.titleView, title);
        }
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
