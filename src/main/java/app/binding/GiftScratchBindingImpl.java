/*
 * Concrete binding for the gift scratch layout. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object lock, notifies observers and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. The gift
 * chooses the background URL and switches between an unvalidated state (card, scratch view and
 * button shown) and a validated one (list, description, title and status shown). invalidateAll
 * sets bit 0x80, which every mask in executeBindings includes, so a full pass redraws everything.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.nicklibrary.view.ScratchView;

import binders.ViewBinders;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.promo.Gift;

public class GiftScratchBindingImpl extends GiftScratchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id rather than by binding tag get fixed slots 10 and 11 in the 12-entry array
     * built by mapBindings. The private constructor casts those slots to the base rootLayout and
     * overlayImage.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clip_layout, 10);
        sViewsWithIds.put(R.id.list_view, 11);
    }

    /**
     * The outermost CoordinatorLayout, from slot 0. The base class's rootLayout is a different
     * view, taken from slot 10.
     */
    private final CoordinatorLayout rootLayout2;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x80 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public GiftScratchBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
        // mapBindings walks the root and returns the located views, which the private constructor
        // casts and hands to the base class.
        this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Setter bits are 0x2 scratchEnabled, 0x4 gift, 0x8 scratchImage, 0x10 buttonText, 0x20
     * clickListener and 0x40 title. The lock stops a bit from being lost between executeBindings
     * reading the flags and resetting them.
     */
    @Override
    public void setButtonText(final String buttonText) {
        this.buttonText = buttonText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setGift(final Gift gift) {
        this.gift = gift;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setScratchImage(final Bitmap scratchImage) {
        this.scratchImage = scratchImage;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setScratchEnabled(final boolean scratchEnabled) {
        this.scratchEnabled = scratchEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags, dirtyFlagsNot;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass therefore marks its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final boolean scratchEnabled = this.scratchEnabled;
        final Gift gift = this.gift;
        final Bitmap scratchImage = this.scratchImage;
        final String buttonText = this.buttonText;
        final View.OnClickListener clickListener = this.clickListener;
        final String title = this.title;

        String buttonIcon = null;
        boolean buttonEnabled = false;
        boolean visible = false;

        // This block runs when the gift changed or on a full rebind. With a null gift,
        // buttonEnabled stays false, so the unvalidated layout shows with no icon and a null
        // background URL.
        dirtyFlagsNot = dirtyFlags & 0x84L;
        if (dirtyFlagsNot != 0) {

            if (gift != null) {
                buttonIcon = gift.getGiftLink();
                buttonEnabled = gift.getValidated();
            }

            // 0x200 selects the history background of a validated gift, 0x100 the regular one
            dirtyFlags |= buttonEnabled ? 0x200L : 0x100L;

            // visible is the inverse of validation. For example, a validated gift gives
            // buttonEnabled true, visible false, bit 0x200 and the history background. An
            // unvalidated one gives visible true, bit 0x100 and the regular background.
            visible = !buttonEnabled;
        }

        String historyBackground = null;
        // Bits 0x100 and 0x200 are set only inside the gift block above, so both background
        // lookups are skipped when the gift did not change.
        if ((dirtyFlags & 0x200L) != 0 && gift != null) {
            historyBackground = gift.getGiftHistoryBackground();
        }

        String giftBackground = null;
        if ((dirtyFlags & 0x100L) != 0 && gift != null) {
            giftBackground = gift.getGiftBackground();
        }

        String backgroundUrl = null;
        if (dirtyFlagsNot != 0) {
            backgroundUrl = buttonEnabled ? historyBackground : giftBackground;
        }

        // Mask 0xa0 covers a listener change or a full rebind. The same listener is attached to
        // the background image and the action button.
        if ((dirtyFlags & 0xa0L) != 0) {

            backgroundImage.setOnClickListener(clickListener);
            actionButton.setOnClickListener(clickListener);
        }

        if (dirtyFlagsNot != 0) {
            ViewBinders.setImageUrl(backgroundImage, backgroundUrl);
            ViewBinders.setVisible(cardView, visible);
            ViewBinders.setImageUrl(giftImage, buttonIcon);
            ViewBinders.setVisible(listView, buttonEnabled);
            ViewBinders.setVisible(descriptionText, buttonEnabled);
            ViewBinders.setVisible(scratchView, visible);
            ViewBinders.setVisible(titleText, buttonEnabled);
            ViewBinders.setVisible(statusText, buttonEnabled);
            ViewBinders.setVisible(actionButton, visible);
        }

        dirtyFlagsNot = dirtyFlags & 0x88L;
        if (dirtyFlagsNot != 0) {
            ViewBinders.setBitmap(scratchView, scratchImage);
        }
        dirtyFlagsNot = dirtyFlags & 0xc0L;
        if (dirtyFlagsNot != 0) {
            TextBinder.setText(titleText, title);
        }
        dirtyFlagsNot = dirtyFlags & 0x90L;
        if (dirtyFlagsNot != 0) {
            TextBinder.setText(actionButton, buttonText);
        }

        // Mask 0x82 covers scratchEnabled or a full rebind. The button's enabled state and its
        // alpha are set together so the two stay in step.
        dirtyFlagsNot = dirtyFlags & 0x82L;
        if (dirtyFlagsNot != 0) {

            actionButton.setEnabled(scratchEnabled);
            ViewBinders.setEnabledAlpha(actionButton, scratchEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter call or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 on its own already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private GiftScratchBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot order follows the base constructor's parameter order, and each cast expects
        // mapBindings to have found that view type at that index.
        super(component, root, 0
                , (ConstraintLayout) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (CardView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[11]
                , (RecyclerView) bindings[9]
                , (AppCompatTextView) bindings[8]
                , (ScratchView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatButton) bindings[7]);
        // Clears the binding tags that mapBindings used to locate views. overlayImage and the
        // slot-10 layout, which come from the id table, are left alone.
        this.backgroundImage.setTag(null);
        this.cardView.setTag(null);
        this.giftImage.setTag(null);
        this.listView.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.scratchView.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }
}
