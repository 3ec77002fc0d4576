/*
 * Keeps a card item's views in step with seventeen bindable values held in ItemCardLayoutBase.
 * Each setter stores its value, sets its own bit in dirtyFlags under the instance lock, notifies
 * observers with the matching BR id and asks ViewDataBinding for a rebind. executeBindings later
 * takes and clears those bits and pushes only the marked values onto the image, container, card,
 * label, buttons and title, through the adapter classes and ImageLoader. The public constructor
 * finds the seven views with mapBindings and hands them to the private one, which clears their
 * tags and schedules a full first pass.
 */
package binding;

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

import adapters.BackgroundAdapters;
import adapters.BackgroundBindingAdapter;
import adapters.ColorAdapters;
import adapters.TextBindingAdapter;
import res.BR;
import images.ImageLoader;

public class ItemCardBinding extends ItemCardLayoutBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * One bit per setter, 0x1 up to 0x10000, plus 0x20000 for invalidateAll; starting at -1L sets
     * every bit, so a pass before any setter runs applies all values. The field is read and
     * written only under the instance lock, so a bit set while a pass is running is not lost.
     */
    private long dirtyFlags = -1L;
    public ItemCardBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a seven-slot view array; with both tables null, no slot comes from an
        // included layout or from an id lookup.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }
    /**
     * Every setter keeps this order: store the field, set its bit under the lock, notify observers
     * of the BR id, then request a rebind. The bit is already set by the time executeBindings can
     * run. Only the view update is deferred; the field changes at once.
     */
    @Override
    public void setPrimaryEnabled(boolean primaryEnabled) {
        this.primaryEnabled = primaryEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.primaryEnabled);
        super.requestRebind();
    }
    @Override
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.buttonColor);
        super.requestRebind();
    }
    @Override
    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        synchronized(this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.labelColor);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }
    @Override
    public void setSecondaryIcon(Drawable secondaryIcon) {
        this.secondaryIcon = secondaryIcon;
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.secondaryIcon);
        super.requestRebind();
    }
    @Override
    public void setImageVisible(boolean imageVisible) {
        this.imageVisible = imageVisible;
        synchronized(this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.imageVisible);
        super.requestRebind();
    }
    @Override
    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
        synchronized(this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.cardColor);
        super.requestRebind();
    }
    @Override
    public void setPrimaryIcon(Drawable primaryIcon) {
        this.primaryIcon = primaryIcon;
        synchronized(this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.primaryIcon);
        super.requestRebind();
    }
    @Override
    public void setImageAlpha(int imageAlpha) {
        this.imageAlpha = imageAlpha;
        synchronized(this) {
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.imageAlpha);
        super.requestRebind();
    }
    @Override
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    @Override
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            dirtyFlags |= 0x400;
        }
        notifyPropertyChanged(BR.primaryText);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x800;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // Bit 0x1000 is matched by two masks in executeBindings, the title mask 0x21000 and
            // the container tint mask 0x23000, so a new title also re-applies containerTint.
            dirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setContainerTint(int containerTint) {
        this.containerTint = containerTint;
        synchronized(this) {
            dirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(BR.containerTint);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        synchronized(this) {
            dirtyFlags |= 0x4000;
        }
        notifyPropertyChanged(BR.titleColor);
        super.requestRebind();
    }
    @Override
    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
        synchronized(this) {
            dirtyFlags |= 0x8000;
        }
        notifyPropertyChanged(BR.secondaryEnabled);
        super.requestRebind();
    }
    @Override
    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        synchronized(this) {
            dirtyFlags |= 0x10000;
        }
        notifyPropertyChanged(BR.imageDrawable);
        super.requestRebind();
    }
    /**
     * Applies only the values whose bits were set since the last pass. The flags are copied and
     * zeroed under the lock first, so a setter that runs during the pass sets a fresh bit and
     * schedules another pass instead of being wiped by this one.
     */
    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Fields are read after the flags are taken; if a setter lands in between, this pass
        // already sees the new value and its bit causes one more pass with the same value.
        boolean bPrimaryEnabled = this.primaryEnabled;
        int bButtonColor = this.buttonColor;
        int bLabelColor = this.labelColor;
        String bSecondaryText = this.secondaryText;
        Drawable bSecondaryIcon = this.secondaryIcon;
        boolean bImageVisible = this.imageVisible;
        int bCardColor = this.cardColor;
        Drawable bPrimaryIcon = this.primaryIcon;
        int bImageAlpha = this.imageAlpha;
        String bLabelText = this.labelText;
        String bPrimaryText = this.primaryText;
        View.OnClickListener bClickListener = this.clickListener;
        String bTitle = this.title;
        int bContainerTint = this.containerTint;
        int bTitleColor = this.titleColor;
        boolean bSecondaryEnabled = this.secondaryEnabled;
        Drawable bImageDrawable = this.imageDrawable;
        // Each mask joins one property bit with 0x20000, the bit invalidateAll sets; 131073 is
        // 0x20001, so primaryEnabled is applied after setPrimaryEnabled or invalidateAll. Worked
        // case: flags 0x1000 from setTitle give non-zero results with 135168 (0x21000) and 143360
        // (0x23000) but zero with 147456 (0x24000), so title text and container tint are
        // re-applied and title colour is not.
        long dirtyFlagBprimaryEnabled = dirtyFlags & 131073L;
        long dirtyFlagBbuttonColor = dirtyFlags & 131074L;
        long dirtyFlagBlabelColor = dirtyFlags & 131076L;
        long dirtyFlagBsecondaryText = dirtyFlags & 131080L;
        long dirtyFlagsBsecondaryIcon = dirtyFlags & 131088L;
        long dirtyFlagsBimageVisible = dirtyFlags & 131104L;
        long dirtyFlagsBcardColor = dirtyFlags & 131136L;
        long dirtyFlagsBprimaryIcon = dirtyFlags & 131200L;
        long dirtyFlagsBimageAlpha = dirtyFlags & 131328L;
        long dirtyFlagsBlabelText = dirtyFlags & 131584L;
        long dirtyFlagsBprimaryText = dirtyFlags & 132096L;
        long dirtyFlagsBclickListener = dirtyFlags & 133120L;
        long dirtyFlagsBtitle = dirtyFlags & 135168L;
        long dirtyFlagsBcontainerTint = dirtyFlags & 143360L;
        long dirtyFlagsBtitleColor = dirtyFlags & 147456L;
        long dirtyFlagsBsecondaryEnabled = dirtyFlags & 163840L;
        // 196608 is 0x30000: the imageDrawable bit 0x10000 plus the invalidateAll bit.
        if ((dirtyFlags & 196608L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.imageView, bImageDrawable);
        }
        if (dirtyFlagsBimageAlpha != 0L) {
            // imageAlpha is the value handed to ImageLoader.setImageTint for the image.
            ImageLoader.setImageTint(imageView, bImageAlpha);
        }
        if (dirtyFlagsBimageVisible != 0L) {
            ImageLoader.setVisible(imageView, bImageVisible);
        }
        if (dirtyFlagsBcontainerTint != 0L) {
            // containerTint is turned into a background colour state list by ColorAdapters before
            // BackgroundAdapters sets it as the container's background tint; cardColor below
            // colours the card itself.
            BackgroundAdapters.setBackgroundTint(this.container, ColorAdapters.toBackgroundColorStateList(bContainerTint));
        }
        if (dirtyFlagsBcardColor != 0L) {
            this.card.setCardBackgroundColor(bCardColor);
        }
        if (dirtyFlagsBlabelText != 0L) {
            // labelText and labelColor exist only in this card binding; the image-card bindings
            // have no label view.
            TextBindingAdapter.setText(this.labelView, bLabelText);
        }
        if (dirtyFlagBlabelColor != 0L) {
            this.labelView.setTextColor(bLabelColor);
        }
        // One listener is shared by both buttons, so it has to tell them apart by the View it
        // receives.
        if (dirtyFlagsBclickListener != 0L) {
            this.primaryButton.setOnClickListener(bClickListener);
            this.secondaryButton.setOnClickListener(bClickListener);
        }
        if (dirtyFlagsBprimaryText != 0L) {
            TextBindingAdapter.setText(this.primaryButton, bPrimaryText);
        }
        // One colour drives the primary button's text, icon tint and stroke, and the secondary
        // button's tint through ImageLoader.setButtonTint, so they always change together.
        if (dirtyFlagBbuttonColor != 0L) {
            this.primaryButton.setTextColor(bButtonColor);
            this.primaryButton.setIconTint(ColorAdapters.toColorStateList(bButtonColor));
            this.primaryButton.setStrokeColor(ColorAdapters.toColorStateList(bButtonColor));
            ImageLoader.setButtonTint(secondaryButton, bButtonColor);
        }
        if (dirtyFlagsBprimaryIcon != 0L) {
            this.primaryButton.setIcon(bPrimaryIcon);
        }
        // The enabled flags go to ImageLoader.setVisible, the same helper the image uses for
        // imageVisible.
        if (dirtyFlagBprimaryEnabled != 0L) {
            ImageLoader.setVisible(this.primaryButton, bPrimaryEnabled);
        }
        if (dirtyFlagBsecondaryText != 0L) {
            TextBindingAdapter.setText(this.secondaryButton, bSecondaryText);
        }
        if (dirtyFlagsBsecondaryIcon != 0L) {
            this.secondaryButton.setIcon(bSecondaryIcon);
        }
        if (dirtyFlagsBsecondaryEnabled != 0L) {
            ImageLoader.setVisible(this.secondaryButton, bSecondaryEnabled);
        }
        if (dirtyFlagsBtitle != 0L) {
            TextBindingAdapter.setText(this.titleView, bTitle);
        }
        if (dirtyFlagsBtitleColor != 0L) {
            this.titleView.setTextColor(bTitleColor);
        }
    }
    /**
     * True while any bit is set, whether from a setter, from invalidateAll or from the initial
     * -1L.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Replaces the flags with 0x20000 alone; that bit is inside every mask in executeBindings, so
     * the next pass re-applies all seventeen values.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 131072L;
        }
        requestRebind();
    }
    /**
     * Slots 0 to 6 of the mapped array are card, container, image, title, label, primary button
     * and secondary button. The local field count of 0 means no observable objects are watched, so
     * changes arrive only through the setters.
     */
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (MaterialCardView) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[6]
                , (AppCompatTextView) bindings[3]
        );
        // Clears the tags that mapBindings used to locate each view.
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.labelView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }
}
