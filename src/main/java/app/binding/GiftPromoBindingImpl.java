/*
 * Binds a gift promo item: a promo image loaded into the badge, one click listener shared by four
 * views, the title's text colour set from the position value, and the action button's enabled
 * state set from the selected flag. Each of the four setters stores a value and sets its own bit,
 * from 0x1 to 0x8, in the dirty mask. executeBindings applies only the view updates whose bit, or
 * the full-refresh bit 0x10, is present. The layout includes no other bindings, so pending state
 * is just this mask.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.View;

public class GiftPromoBindingImpl extends GiftPromoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    static {
        sIncludes = null;

        // These views have no expressions but still get array slots: the shadow layout at 5 and
        // the select checkbox at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow_layout, 5);
        sViewsWithIds.put(R.id.icon_select, 6);
    }


    public GiftPromoBindingImpl(androidx.databinding.DataBindingComponent
                                        bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 to 4 are the views with expressions, and 5 and 6 come from
        // the id table.
        this(bindingComponent, root, androidx.databinding
                .ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private GiftPromoBindingImpl(androidx.databinding.DataBindingComponent
                                         bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatCheckBox) bindings[6],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[5],
                (androidx.appcompat.widget.AppCompatButton) bindings[4]
        );
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-refresh bit. Since 0x10 is part of every mask below, the next pass rebinds the
            // image, the colour, the enabled state and the listeners.
            mDirtyFlags = 0x10L;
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
    public void setGift(md.esempla.mtc.api.model.promo.GiftPromo Gift) {
        // Stores the model reference and marks bit 0x1; the image URL is read from it only during
        // executeBindings.
        this.mGift = Gift;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setter racing with this pass sets bits
        // for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field GiftPromo.promoImage
        String gifttomtcgiftPromoImage = null;
        // field position
        int privategiftPosition = 0;
        // field selected
        boolean privateselectedboolean = false;
        // field clickListener
        android.view.View.OnClickListener privateclickListenerAndroidViewViewOnClickListener = null;
        // field GiftPromo
        md.esempla.mtc.api.model.promo.GiftPromo gift = mGift;
        // field position
        int position = mPosition;
        // field selected
        boolean selected = mSelected;
        // field clickListener
        android.view.View.OnClickListener clickListener = mClickListener;

        // A null gift leaves the URL null, and the loader below is still called, so the badge is
        // handed a null image address.
        if ((dirtyFlags & 0x11L) != 0) {
            // read GiftPromo
            if (gift != null) {
                // read GiftPromo.promoImage
                gifttomtcgiftPromoImage = gift.getPromoImage();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read position
            privategiftPosition = position;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read selected
            privateselectedboolean = selected;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read clickListener
            privateclickListenerAndroidViewViewOnClickListener = clickListener;
        }

        // Example: setClickListener(l) alone gives mask 0x8. 0x8 & 0x18 is nonzero, so all four
        // views get l, while 0x8 & 0x11, 0x8 & 0x12 and 0x8 & 0x14 are zero and nothing else
        // changes.
        if ((dirtyFlags & 0x18L) != 0) {
            this.icon.setOnClickListener(privateclickListenerAndroidViewViewOnClickListener);
            this.badge.setOnClickListener(privateclickListenerAndroidViewViewOnClickListener);
            this.title.setOnClickListener(privateclickListenerAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(privateclickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.binding.ImageUrlLoader.loadImage(this.badge, gifttomtcgiftPromoImage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.title.setTextColor(privategiftPosition);
        }
        // Example: setSelected(true) gives mask 0x4, which matches 0x14, so the action button
        // becomes enabled; false disables it.
        if ((dirtyFlags & 0x14L) != 0) {
            this.actionButton.setEnabled(privateselectedboolean);
        }
    }

    /* flag mapping
        flag 0 (0x1L): gift
        flag 1 (0x2L): position
        flag 2 (0x4L): selected
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
