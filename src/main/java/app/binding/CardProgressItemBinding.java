/*
 * Binds the challenge item layout, keeping one dirty bit per property in a long and writing only
 * changed values into the views. A setter stores its value, sets its bit under the object lock,
 * notifies observers and requests a rebind. executeBindings takes a snapshot of the bits, clears
 * them, then applies text, drawables, the click listener and the enabled state. invalidateAll sets
 * refresh bit 0x800, which every mask includes, so the next pass writes every view. The
 * constructor locates nine views, clears their lookup tags and triggers that full pass.
 */
package app.binding;

import md.esempla.mtc.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardProgressItemBinding extends CardProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the content layout is found by id, at slot 8; the views in slots 0 to 7 are found
        // by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 8);
    }

    /**
     * Dirty bits are 1 background, 2 progressDrawable, 4 subtitle, 8 title, 0x10 caption, 0x20
     * click listener, 0x80 overlay, 0x100 footer, 0x200 enabled and 0x800 full refresh. All bits
     * start set, and the constructor's invalidateAll replaces them with 0x800.
     */
    private long mDirtyFlags = -1L;

    public CardProgressItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a nine-slot array (indices 0 to 8), and the private constructor casts
        // those slots.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The same lock guards the read-and-clear in executeBindings, so this bit is either in the
        // current snapshot or kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setOverlay(@Nullable Drawable overlay) {
        this.overlay = overlay;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void setBackground(@Nullable Drawable background) {
        this.background = background;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String caption) {
        this.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable String footer) {
        this.footer = footer;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setProgressDrawable(@Nullable Drawable progressDrawable) {
        this.progressDrawable = progressDrawable;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Drawable background_ = this.background;
        Drawable progressDrawable_ = this.progressDrawable;
        String subtitle_ = this.subtitle;
        String title_ = this.title;
        String caption_ = this.caption;
        View.OnClickListener clickListener_ = this.clickListener;
        Drawable overlay_ = this.overlay;
        String footer_ = this.footer;
        boolean enabled_ = this.enabled;

        // Each mask joins one property bit with refresh bit 0x800. Example: setCaption alone
        // leaves flags at 0x10, so only captionText is true and only captionView changes. With
        // flags 0x800 every test is true.
        boolean backgroundText = (flags & 0x801L) != 0L;
        boolean progressDrawText = (flags & 0x802L) != 0L;
        boolean subtitleText = (flags & 0x804L) != 0L;
        boolean captionText = (flags & 0x810L) != 0L;
        boolean clickListenerText = (flags & 0x820L) != 0L;
        boolean overlayText = (flags & 0x880L) != 0L;
        boolean footerText = (flags & 0x900L) != 0L;
        boolean enabledText = (flags & 0xa00L) != 0L;

        // The title view is written on bit 8 or the refresh bit.
        if ((flags & 0x808L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title_);
        }
        if (subtitleText) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle_);
        }
        if (captionText) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(captionView, caption_);
        }
        if (footerText) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerView, footer_);
        }
        if (overlayText) {
            // The overlay drawable becomes the progress bar's progress drawable.
            progressBar.setProgressDrawable(overlay_);
        }
        if (backgroundText) {
            // Background, click listener and enabled state all go to the action layout, not to the
            // card.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(actionLayout, background_);
        }
        if (clickListenerText) {
            actionLayout.setOnClickListener(clickListener_);
        }
        if (enabledText) {
            actionLayout.setEnabled(enabled_);
        }
        if (progressDrawText) {
            // The progressDrawable value is shown as the icon's image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, progressDrawable_);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x800 is in every mask, so pending property bits add
            // nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    private CardProgressItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the card (the root), then 1 icon, 2 progress bar, 3 caption, 4 footer, 5
        // action layout, 6 title, 7 subtitle and 8 content layout. These slots must line up with
        // the base constructor's parameter order.
        super(component, view, 0, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], (CardView) bindings[0], (ConstraintLayout) bindings[8], (ProgressBar) bindings[2],
                (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[1]);
        // Clears the lookup tags on each view found by tag; the content layout was found by id and
        // keeps its tag.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        this.cardView.setTag(null);
        this.progressBar.setTag(null);
        this.actionLayout.setTag(null);
        this.iconView.setTag(null);
        // Registers the binding on the root view, then requests a full first pass.
        setRootTag(view);
        invalidateAll();
    }
}
