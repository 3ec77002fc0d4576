/*
 * Binds the avatar info layout by keeping one dirty bit per string in a long. Each setter stores
 * its string, sets its bit under the object lock, notifies observers and requests a rebind.
 * executeBindings then takes a snapshot of the bits, clears them, and writes only the strings
 * whose bit or the full-refresh bit is set. The constructor locates seven views, clears their
 * lookup tags and starts with a full refresh.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AvatarInfoFragmentBinding extends AvatarInfoBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array: guideline 4, left icon 5, right icon 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.leftIcon, 5);
        sViewsWithIds.put(R.id.rightIcon, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits are 1 title, 2 description, 4 subtitle and 8 full refresh. All bits start set,
     * and the constructor's invalidateAll replaces them with 8.
     */
    private long mDirtyFlags = -1L;

    public AvatarInfoFragmentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a seven-slot array (indices 0 to 6), and the private constructor casts
        // those slots into the view fields.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags. A concurrent update therefore lands either in the current snapshot or in the next
        // pass.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String title_ = this.title;
        String description_ = this.description;
        String subtitle_ = this.subtitle;

        // Each mask pairs one property bit with refresh bit 8. Example: after only setTitle, flags
        // is 1, so 1 & 9 is nonzero while 1 & 0xc and 1 & 0xa are zero, and only titleView is
        // written. After invalidateAll, flags is 8 and all three views are written.
        boolean titleText = (flags & 9L) != 0L;
        boolean subtitleText = (flags & 0xcL) != 0L;

        // The description view is written on bit 2 or refresh bit 8.
        if ((flags & 0xaL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, description_);
        }
        if (titleText) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title_);
        }
        if (subtitleText) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle_);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true between a setter or invalidateAll and the next executeBindings, which
        // resets the flags to zero.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs; bit 8 already selects every view, so replacing the pending bits
        // loses nothing.
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private AvatarInfoFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 1, 2 and 3 hold the subtitle, description and title views, and slot 0 holds the
        // root; all four are found through their binding tags.
        super(component, view, 0, (ImageView) bindings[5], (ImageView) bindings[6], (Guideline) bindings[4],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        // Clears the tags that mapBindings used to find these views.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        // Registers this binding on the root view, then marks everything dirty so the first pass
        // writes all three strings.
        setRootTag(view);
        invalidateAll();
    }
}
