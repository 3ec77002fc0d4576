/*
 * Binds a title into a label and a loading flag into an overlay frame, in a card that also holds
 * an image, progress indicators and a loader. setTitle marks bit 0x1, setLoading marks bit 0x2 and
 * invalidateAll marks bit 0x8. executeBindings tests each setter's bit together with 0x8 and calls
 * the matching binder. The remaining views are found by id in slots 3 to 9 and are exposed as
 * plain references.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ProgressCardBinding3 extends ProgressCardBaseBinding {
    /**
     * All bits start set, so a pass is pending until executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overlay_frame, 3);
        sViewsWithIds.put(R.id.item_content, 4);
        sViewsWithIds.put(R.id.item_icon, 5);
        sViewsWithIds.put(R.id.item_progress, 6);
        sViewsWithIds.put(R.id.item_image, 7);
        sViewsWithIds.put(R.id.item_overlay, 8);
        // Slot 0 (the root), slot 1 (the label) and slot 2 (the overlay frame) are found through
        // binding tags instead of ids.
        sViewsWithIds.put(R.id.loader, 9);
    }
    public ProgressCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        boolean loading = this.loading;
        // 0x9 pairs the title bit with the full-refresh bit, and 0xa pairs the loading bit with
        // it. For example, setLoading(true) alone gives flags 0x2, so only the overlay call runs
        // and the label keeps its text.
        long dirtyFlagsAnd9 = dirtyFlags & 0x9L;
        if ((dirtyFlags & 0xaL) != 0) {
            ImageUrlLoader.setState(this.overlayFrame, loading);
        }
        if ((dirtyFlagsAnd9) != 0) {
            TextBinder.setText(this.labelView, title);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    private ProgressCardBinding3(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        // Passes the slots in the base constructor's parameter order. Slot 2 is the overlay frame
        // and slot 1 is the label, which are the tagged views cleared below.
        super(dataBindingComponent, mRoot, 0
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (FrameLayout) bindings[2]
            , (CircularProgressIndicator) bindings[9]
            , (MaterialCardView) bindings[5]
            , (LinearProgressIndicator) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        this.overlayFrame.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
}
