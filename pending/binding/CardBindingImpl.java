/*
 * Implements the card binding by pairing each of the seventeen property setters with one bit in
 * mDirtyFlags. When the data binding library calls executeBindings, only the properties whose bits
 * are set are applied. A setter stores its value, ORs in its bit under the object lock, notifies
 * observers of that property and asks for a rebind. executeBindings then takes and clears the
 * flags in one step and pushes each changed value to the card, its container, the image, the texts
 * and the two buttons. Bit 0x20000 belongs to invalidateAll and is part of every property's mask,
 * so it forces a full rebind.
 */
package binding;

import adapters.BackgroundAdapter;
import adapters.BackgroundAdapters;
import adapters.ColorConverters;
import adapters.TextAdapters;
import images.ImageLoader;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CardBindingImpl extends CardBinding
{
    // includes (includes value layouts to be inflated)
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // views (contains mapped ids to values)
    private static final SparseIntArray sViewsWithIds = null;

    // data holder
    private long mDirtyFlags = -1;

    /**
     * sViewsWithIds is null, so no view is found by id, and mapBindings fills all 7 slots from the
     * tags on the inflated views.
     */
    public CardBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    //
    // Variable setters
    //

    @Override
    public void setClickListener(View.OnClickListener value)
    {
        // Every setter keeps this order: store the field, then set the bit under the lock. A
        // binding pass that takes the bit therefore also sees the new value. Here the bit is
        // 0x800, which covers the listener shared by both buttons.
        this.clickListener = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(resources.BR.clickListener);
        // requestRebind defers the view update, so several setters called in a row are applied in
        // one executeBindings pass with their bits combined.
        super.requestRebind();
    }

    @Override
    public void setCardBackgroundColor(int value)
    {
        this.cardBackgroundColor = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(resources.BR.cardBackgroundColor);
        super.requestRebind();
    }

    @Override
    public void setBackgroundColor(int value)
    {
        this.backgroundColor = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(resources.BR.backgroundColor);
        super.requestRebind();
    }

    @Override
    public void setImageDrawable(Drawable value)
    {
        this.imageDrawable = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(resources.BR.imageDrawable);
        super.requestRebind();
    }

    @Override
    public void setImageResId(int value)
    {
        this.imageResId = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(resources.BR.imageResId);
        super.requestRebind();
    }

    @Override
    public void setImageVisible(boolean value)
    {
        this.imageVisible = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(resources.BR.imageVisible);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String value)
    {
        this.subtitleText = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(resources.BR.subtitleText);
        super.requestRebind();
    }

    @Override
    public void setSubtitleColor(int value)
    {
        this.subtitleColor = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(resources.BR.subtitleColor);
        super.requestRebind();
    }

    @Override
    public void setButtonIcon(Drawable value)
    {
        this.buttonIcon = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(resources.BR.buttonIcon);
        super.requestRebind();
    }

    @Override
    public void setButtonText(String value)
    {
        this.buttonText = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(resources.BR.buttonText);
        super.requestRebind();
    }

    @Override
    public void setButtonEnabled(boolean value)
    {
        this.buttonEnabled = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(resources.BR.buttonEnabled);
        super.requestRebind();
    }

    @Override
    public void setSecondaryIcon(Drawable value)
    {
        this.secondaryIcon = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(resources.BR.secondaryIcon);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String value)
    {
        this.secondaryText = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(resources.BR.secondaryText);
        super.requestRebind();
    }

    @Override
    public void setSecondaryEnabled(boolean value)
    {
        this.secondaryEnabled = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(resources.BR.secondaryEnabled);
        super.requestRebind();
    }

    @Override
    public void setButtonColor(int value)
    {
        this.buttonColor = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(resources.BR.buttonColor);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String value)
    {
        this.titleText = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(resources.BR.titleText);
        super.requestRebind();
    }

    @Override
    public void setTitleColor(int value)
    {
        this.titleColor = value;
        synchronized (this)
        {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(resources.BR.titleColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets its bit again after the clear, so its change is applied on the next pass and is not
        // lost.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read only after the flags are taken, so a value stored before its bit was
        // cleared is the one applied in this pass.
        final boolean buttonEnabled = this.buttonEnabled;
        final int buttonColor = this.buttonColor;
        final int subtitleColor = this.subtitleColor;
        final String secondaryText = this.secondaryText;
        final Drawable secondaryIcon = this.secondaryIcon;
        final boolean imageVisible = this.imageVisible;
        final int cardBackgroundColor = this.cardBackgroundColor;
        final Drawable buttonIcon = this.buttonIcon;
        final int imageResId = this.imageResId;
        final String subtitleText = this.subtitleText;
        final String buttonText = this.buttonText;
        final View.OnClickListener clickListener = this.clickListener;
        final String titleText = this.titleText;
        final int backgroundColor = this.backgroundColor;
        final int titleColor = this.titleColor;
        final boolean secondaryEnabled = this.secondaryEnabled;
        final Drawable imageDrawable = this.imageDrawable;

        // collect dirty flags
        long imageDrawableDirty = dirtyFlags & 0x30000L;
        // Each mask is the property's own bit plus 0x20000. For example, after setTitleText only
        // 0x1000 is set: titleTextDirty is 0x1000 & 0x21000 = 0x1000, and every other mask gives
        // 0. After invalidateAll, 0x20000 makes every mask nonzero.
        long imageResIdDirty = dirtyFlags & 0x20100L;
        long imageVisibleDirty = dirtyFlags & 0x20020L;
        long backgroundColorDirty = dirtyFlags & 0x22000L;
        long cardBackgroundColorDirty = dirtyFlags & 0x20040L;
        long subtitleTextDirty = dirtyFlags & 0x20200L;
        long subtitleColorDirty = dirtyFlags & 0x20004L;
        long clickListenerDirty = dirtyFlags & 0x20800L;
        long buttonTextDirty = dirtyFlags & 0x20400L;
        long buttonColorDirty = dirtyFlags & 0x20002L;
        long buttonIconDirty = dirtyFlags & 0x20080L;
        long buttonEnabledDirty = dirtyFlags & 0x20001L;
        long secondaryTextDirty = dirtyFlags & 0x20008L;
        long secondaryIconDirty = dirtyFlags & 0x20010L;
        long secondaryEnabledDirty = dirtyFlags & 0x28000L;
        long titleTextDirty = dirtyFlags & 0x21000L;
        long titleColorDirty = dirtyFlags & 0x24000L;

        // handle data changes

        if ((imageDrawableDirty) != 0)
        {
            // When both image properties are dirty, as after invalidateAll, the drawable is
            // applied before the resource id.
            BackgroundAdapter.setDrawable(this.imageView, imageDrawable);
        }

        if ((imageResIdDirty) != 0)
        {
            ImageLoader.setImageResource(this.imageView, imageResId);
        }

        if ((imageVisibleDirty) != 0)
        {
            ImageLoader.setVisible(this.imageView, imageVisible);
        }

        if ((backgroundColorDirty) != 0)
        {
            // The container gets a drawable converted from the color int, while the card below
            // takes its color value directly.
            BackgroundAdapters.setBackground(this.container, ColorConverters.toDrawable(backgroundColor));
        }

        if ((cardBackgroundColorDirty) != 0)
        {
            this.card.setCardBackgroundColor(cardBackgroundColor);
        }

        if ((subtitleTextDirty) != 0)
        {
            TextAdapters.setText(this.subtitleView, subtitleText);
        }

        if ((subtitleColorDirty) != 0)
        {
            this.subtitleView.setTextColor(subtitleColor);
        }

        if ((clickListenerDirty) != 0)
        {
            // Both buttons get the same listener, so the listener can tell which one was clicked
            // only from its View argument.
            this.button.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }

        if ((buttonTextDirty) != 0)
        {
            TextAdapters.setText(this.button, buttonText);
        }

        if ((buttonColorDirty) != 0)
        {
            // One color drives the primary button's text, icon tint and stroke, and the secondary
            // button through ImageLoader.setButtonColor.
            this.button.setTextColor(buttonColor);
            this.button.setIconTint(ColorConverters.toColorStateList(buttonColor));
            this.button.setStrokeColor(ColorConverters.toColorStateList(buttonColor));
            ImageLoader.setButtonColor(this.secondaryButton, buttonColor);
        }

        if ((buttonIconDirty) != 0)
        {
            this.button.setIcon(buttonIcon);
        }

        if ((buttonEnabledDirty) != 0)
        {
            // buttonEnabled controls visibility through ImageLoader.setVisible, not
            // View.setEnabled. secondaryEnabled acts the same way on the secondary button below.
            ImageLoader.setVisible(this.button, buttonEnabled);
        }

        if ((secondaryTextDirty) != 0)
        {
            TextAdapters.setText(this.secondaryButton, secondaryText);
        }

        if ((secondaryIconDirty) != 0)
        {
            this.secondaryButton.setIcon(secondaryIcon);
        }

        if ((secondaryEnabledDirty) != 0)
        {
            ImageLoader.setVisible(this.secondaryButton, secondaryEnabled);
        }

        if ((titleTextDirty) != 0)
        {
            TextAdapters.setText(this.titleView, titleText);
        }

        if ((titleColorDirty) != 0)
        {
            this.titleView.setTextColor(titleColor);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // This stays true until executeBindings clears the flags. The constructor's
            // invalidateAll makes a fresh binding report pending work.
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // The flags are assigned rather than ORed: any other bits would add nothing, because
            // 0x20000 already selects every property.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots: 0 card, 1 container, 2 image, 3 title, 4 subtitle, 5 primary button, 6 secondary
        // button.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1], (MaterialCardView) bindings[0], (AppCompatTextView) bindings[4], (MaterialButton) bindings[5], (MaterialButton) bindings[6], (AppCompatTextView) bindings[3]);

        // Each tag is cleared once mapBindings has placed its view in a slot.
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.subtitleView.setTag(null);
        this.button.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);

        // setRootTag links the root view back to this binding. invalidateAll then schedules the
        // first full pass, so every view receives the initial field values.
        setRootTag(root);
        invalidateAll();
    }
}
