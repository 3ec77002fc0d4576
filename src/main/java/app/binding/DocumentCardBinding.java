/*
 * Shows a document's title and creation time in two text views and attaches one click listener to
 * both the icon and the content layout. setDocument and setClickListener store the value, mark a
 * dirty bit, notify observers of the property and request a rebind. executeBindings later reads
 * and clears the bits under the lock and updates only what changed. The constructor splits a
 * seven-slot view array between the superclass fields and three private views, then invalidates
 * everything so the first pass fills them all.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Document;

public class DocumentCardBinding extends DocumentItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 marks the document, bit 2 the click listener, and bit 4, set by invalidateAll, forces
     * every view.
     */
    private long dirtyFlags;
    private final ConstraintLayout mboundView0;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;

    public DocumentCardBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            // OR-ing keeps a pending document change from being lost when the listener changes
            // before the rebind runs.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setDocument(Document document) {
        this.document = document;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String creationTime;
        String title;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing inside the same lock means a setter that runs during the pass marks a fresh
            // bit and gets its own later pass instead of being dropped.
            this.dirtyFlags = 0L;
        }
        Document document = this.document;
        View.OnClickListener onClickListener = this.clickListener;
        // Mask 5 is the document bit plus the full-refresh bit. For a setDocument alone, dirty is
        // 1, so both texts update while the listener branch (mask 6) is skipped.
        long documentDirty = dirty & 5;
        // A null document still clears both texts, because the write below depends only on the
        // dirty bit.
        if (documentDirty == 0 || document == null) {
            creationTime = null;
            title = null;
        } else {
            creationTime = document.getCreationTime();
            title = document.getTitle();
        }
        if ((dirty & 6) != 0) {
            // The same listener, null until set, goes on both views, so tapping the icon or the
            // content acts the same.
            this.icon.setOnClickListener(onClickListener);
            this.contentLayout.setOnClickListener(onClickListener);
        }
        if (documentDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, creationTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    private DocumentCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (FrameLayout) bindings[5], (AppCompatImageView) bindings[4], (LinearLayout) bindings[6], (ConstraintLayout) bindings[1]);
        // Replaced by invalidateAll at the end, which sets only bit 4 so that each branch of the
        // first executeBindings runs.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[2];
        this.titleView = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[3];
        this.subtitleView = appCompatTextView2;
        appCompatTextView2.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 5 and 6 are found by id. Slots 0 to 4 are found through their tags, which the
        // constructor clears.
        sparseIntArray.put(R.id.container3, 5);
        viewsWithIds.put(R.id.content, 6);
    }
}
