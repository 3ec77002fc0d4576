/*
 * Binds an issue request card. The request's name goes to titleView and an icon drawable to
 * avatarView. An expanded flag goes to button, iconView and recyclerView through
 * ImageUrlLoader.setExpanded, and one click listener goes to button, avatarView and titleView.
 * Each of the four setters stores its value, sets its own dirty bit (0x1 request, 0x2 icon, 0x4
 * expanded, 0x8 listener) and schedules a rebind. executeBindings touches only the views whose
 * bit, or the full-refresh bit 0x10, is set.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IssueRequestBindingImpl extends IssueRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only buttons_container is placed by id, in slot 6; it is also the one mapped view whose
        // tag is not cleared below.
        sViewsWithIds.put(R.id.buttons_container, 6);
    }

    public IssueRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IssueRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.button.setTag(null);
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x10, so only this call can trigger the collapse step at the end
                // of executeBindings; the constructor reaches it through this call.
                mDirtyFlags = 0x10L;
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
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setIssueRequest(@Nullable md.esempla.mtc.api.model.issue_request.IssueRequestModel IssueRequest) {
        this.issueRequest = IssueRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock so that a bit set by a concurrent setter
        // survives until the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.issue_request.IssueRequestModel issueRequest = this.issueRequest;
        java.lang.String issueRequestName = null;
        android.graphics.drawable.Drawable icon = this.icon;
        boolean expanded = this.expanded;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Mask 0x11: the name is re-read when the request changed or on a full refresh, and a null
        // request yields a null name.
        if ((dirtyFlags & 0x11L) != 0) {
            // read issueRequest != null ? issueRequest.getName() : null
            issueRequestName = ((issueRequest) != (null)) ? issueRequest.getName() : null;
        }
        // Example: setClickListener alone leaves the flags at 0x8, and 0x8 & 0x18 = 0x8, so only
        // the three listeners are reassigned and the other blocks are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.button.setOnClickListener(clickListener);
            this.avatarView.setOnClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
        }
        // The same expanded value is pushed to all three views so that they stay in step.
        if ((dirtyFlags & 0x14L) != 0) {
            app.binding.ImageUrlLoader.setExpanded(this.button, expanded);
            app.binding.ImageUrlLoader.setExpanded(this.iconView, expanded);
            app.binding.ImageUrlLoader.setExpanded(this.recyclerView, expanded);
        }
        // Mask 0x12: the icon changed, or a full refresh is running.
        if ((dirtyFlags & 0x12L) != 0) {
            app.binding.DrawableBinder.setDrawable(this.avatarView, icon);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.binding.TextBinder.setText(this.titleView, issueRequestName);
        }
        // This runs only on a full refresh from the constructor or invalidateAll, never from a
        // setter, so a later setExpanded does not repeat it.
        if ((dirtyFlags & 0x10L) != 0) {
            app.binding.ImageUrlLoader.collapse(this.recyclerView, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issueRequest
        flag 1 (0x2L): icon
        flag 2 (0x4L): expanded
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
