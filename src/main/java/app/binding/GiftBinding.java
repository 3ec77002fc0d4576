/*
 * Binds one gift item. setGift and setPosition store their value, mark bit 1 or 2 and request a
 * rebind, and invalidateAll marks bit 4. executeBindings copies and clears the bits. When the gift
 * bit is set it shows the gift's validated time and name in two text views. When the position bit
 * is set it passes the position to ImageUrlLoader.setIconResource for the icon view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.promo.Gift;

public class GiftBinding extends GiftItemBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Both tables are null, so mapBindings finds all four views through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout cardLayout;
    private long mDirtyFlags;

    public GiftBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setGift(Gift gift) {
        this.gift = gift;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change made during the pass marks a new
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Gift gift = this.gift;
        int position = this.position;
        // 5 is the gift bit plus invalidate-all. A null gift yields null for both texts, and they
        // are still written.
        long giftFlags = dirtyFlags & 5;
        String validatedTime;
        String giftName;
        if (giftFlags != 0 && gift != null) {
            validatedTime = gift.getValidatedTime();
            giftName = gift.getGiftName();
        } else {
            validatedTime = null;
            giftName = null;
        }
        // 6 is the position bit plus invalidate-all, so a position change alone rewrites only the
        // icon.
        long positionFlags = dirtyFlags & 6;

        // validatedTime fills titleView and giftName fills subtitleView.
        if (giftFlags != 0) {
            TextBinder.setText(this.titleView, validatedTime);
            TextBinder.setText(this.subtitleView, giftName);
        }
        if (positionFlags != 0) {
            ImageUrlLoader.setIconResource(this.iconView, position);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 4 appears in both masks, so a full pass writes both texts and the icon.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private GiftBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[3], (AppCompatImageView) objArr[1], (AppCompatTextView) objArr[2]);
        // -1 is replaced by the invalidate-all bit when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.cardLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
