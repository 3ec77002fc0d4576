/*
 * Drives a product detail layout from a dozen bindable values: texts, two drawables, two gradient
 * colors for a circular progress view, a shared click listener, and the enabled and checked
 * states. Each setter stores its value, ORs its own bit into mDirtyFlags, notifies listeners and
 * requests a rebind. executeBindings then snapshots and clears the flags under the lock and
 * updates only the views whose masks match. Bit 0x2000 is the full-refresh bit set by
 * invalidateAll and included in every mask, so the constructor's first pass writes every value,
 * defaults included.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import binders.ViewBinders;
import md.esempla.mtc.R;

public class ProductDetailBinding extends ChallengeBinding {

    /**
     * Bits per value: background 0x1, icon 0x2, checked 0x4, description 0x8, hint 0x10,
     * secondaryText 0x20, TitleText 0x40, enabled 0x80, label 0x100, subtitle 0x200,
     * gradientStartColor 0x400, clickHandler 0x800, gradientEndColor 0x1000, and full refresh
     * 0x2000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is found by id (slot 13). The other twelve children and the root
        // come from binding tags, which is why only the RecyclerView gets no setTag(null).
        VIEW_IDS.put(R.id.recyclerView, 13);
    }

    public ProductDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                final android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, INCLUDES,
                VIEW_IDS));
    }

    private ProductDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                 final android.view.View view, final java.lang.Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.library.nicklibrary.view.progress_circular.CircularProgressView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
        );
        this.subtitleTextView.setTag(null);
        this.iconImageView.setTag(null);
        this.hintTextView.setTag(null);
        this.labelTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.checkedImageView.setTag(null);
        this.progressView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topActionImageView.setTag(null);
        this.actionButton.setTag(null);
        this.contentFrame.setTag(null);
        this.actionImageView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The setters differ only in field, bit and property id. A new value needs a bit no mask
     * already uses, plus a matching mask in executeBindings.
     */
    @Override
    public void setTitleText(java.lang.String TitleText) {
        this.TitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setHint(java.lang.String hint) {
        this.hint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLabel(java.lang.String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setBackground(android.graphics.drawable.Drawable background) {
        this.background = background;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(java.lang.String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Raises only 0x80, but the enabledOrChecked mask 0x2084 also picks it up, so both the
        // action button and the action image are refreshed.
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setDescription(java.lang.String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read once into a local, so each view written in this pass sees the same
        // value.
        android.graphics.drawable.Drawable background = this.background;
        java.lang.String subtitle = this.subtitle;
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String label = this.label;
        java.lang.String hint = this.hint;
        java.lang.String TitleText = this.TitleText;
        boolean enabled = this.enabled;
        java.lang.String secondaryText = this.secondaryText;
        int gradientStartColor = this.gradientStartColor;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        boolean _internalCallbackNotChecked1 = false;
        int gradientEndColor = this.gradientEndColor;
        boolean checked = this.checked;
        java.lang.String description = this.description;
        boolean enabledOrChecked = false;

        // The inverse of checked is computed only when checked or a full refresh is pending. E.g.
        // checked true gives false, which is passed to setVisible for the icon, the content frame
        // and the refresh layout, while checkedImageView gets true.
        boolean checkedDirty = (dirtyFlags & 0x2004L) != 0;
        if (checkedDirty) {
            _internalCallbackNotChecked1 = !checked;
        }
        // The action button is enabled when either enabled or checked is true, so it depends on
        // bits 0x80 and 0x4. E.g. enabled false with checked true still enables the button, while
        // actionImageView, masked by 0x2080, follows enabled alone and is disabled.
        long dirtyFlags6 = dirtyFlags & 0x2084L;
        boolean enabledOrCheckedDirty = (dirtyFlags6 != 0);
        if (enabledOrCheckedDirty) {
            dirtyFlags = enabled ? dirtyFlags | 0x8000L : dirtyFlags | 0x4000L;
            boolean enabledOrChecked2 = (enabled) ? true : checked;
            enabledOrChecked = (enabledOrChecked2);
        }
        // Each mask pairs one value's bit with 0x2000. E.g. setSubtitle sets 0x200: 0x200 & 0x2200
        // is nonzero while 0x200 & 0x2400 is zero, so only subtitleTextView changes.
        long dirtyFlags3 = dirtyFlags & 0x2200L;
        long dirtyFlags4 = dirtyFlags & 0x2400L;
        long dirtyFlags1 = dirtyFlags & 0x2100L;
        long dirtyFlags5 = dirtyFlags & 0x3000L;
        long dirtyFlags2 = dirtyFlags & 0x2800L;
        if (dirtyFlags3 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, subtitle);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImageView, icon);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            ViewBinders.setVisible(this.iconImageView, _internalCallbackNotChecked1);
            ViewBinders.setVisible(this.checkedImageView, checked);
            ViewBinders.setVisible(this.contentFrame, _internalCallbackNotChecked1);
            ViewBinders.setVisible(this.swipeRefreshLayout, _internalCallbackNotChecked1);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintTextView, hint);
        }
        if (dirtyFlags1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTextView, label);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, TitleText);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            // secondaryText is passed as the image address for checkedImageView, not shown as
            // text.
            ViewBinders.setImageUrl(this.checkedImageView, secondaryText);
        }
        if (dirtyFlags4 != 0) {
            // The two gradient colors have separate bits, so changing one leaves the other
            // untouched on the progress view. Both stay 0 until set.
            this.progressView.setGradientStartColor(gradientStartColor);
        }
        if (dirtyFlags5 != 0) {
            this.progressView.setGradientEndColor(gradientEndColor);
        }
        if (dirtyFlags2 != 0) {
            // One listener serves three views; the handler can tell them apart by the View passed
            // to onClick.
            this.topActionImageView.setOnClickListener(clickHandler);
            this.actionButton.setOnClickListener(clickHandler);
            this.actionImageView.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // description becomes the action button's label text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, description);
        }
        if (dirtyFlags6 != 0) {
            this.actionButton.setEnabled(enabledOrChecked);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // background is set as the image drawable of actionImageView, not as the view's
            // background.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.actionImageView, background);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.actionImageView.setEnabled(enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh replaces any per-value bits with 0x2000 alone, which every mask
                // includes.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

}
