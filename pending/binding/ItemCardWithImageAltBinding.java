/*
 * Pushes the values held in ItemCardWithImageLayoutBase onto a card layout with an image, a tinted
 * container, a title and two buttons. executeBindings takes and clears dirtyFlags under the lock
 * and updates only the views whose mask is hit, in the same way as ItemCardBinding but without a
 * label and with cardTint in place of containerTint. invalidateAll sets the 0x20000 bit that every
 * mask includes. The constructors locate seven views, one of them by id, then schedule a full
 * first pass.
 */
package binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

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
import res.IdRes;
import images.ImageLoader;

public class ItemCardWithImageAltBinding extends ItemCardWithImageLayoutBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // The container id is the only one looked up directly; the view found lands in slot 6 of
        // the mapped array, which the private constructor passes as rootFrame.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.container, 6);
    }
    /**
     * Starts with every bit set so the first pass applies all values; 0x20000 is the bit
     * invalidateAll sets.
     */
    private long dirtyFlags = -1L;
    public ItemCardWithImageAltBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills seven slots, with no included layouts and one id-mapped view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }
    /**
     * The flags are copied and cleared under the lock, so bits set during this pass survive and
     * trigger the next one.
     */
    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean bPrimaryEnabled = this.primaryEnabled;
        int bButtonColor = this.buttonColor;
        String bSecondaryText = this.secondaryText;
        Drawable bSecondaryIcon = this.secondaryIcon;
        boolean bImageVisible = this.imageVisible;
        int bCardColor = this.cardColor;
        Drawable bPrimaryIcon = this.primaryIcon;
        int bImageAlpha = this.imageAlpha;
        String bPrimaryText = this.primaryText;
        View.OnClickListener bClickListener = this.clickListener;
        String bTitle = this.title;
        int bCardTint = this.cardTint;
        int bTitleColor = this.titleColor;
        boolean bSecondaryEnabled = this.secondaryEnabled;
        Drawable bImageDrawable = this.imageDrawable;
        // Each mask is a property bit plus 0x20000; 131074 is 0x20002 for buttonColor. 143360 is
        // 0x23000 and covers both 0x2000 and 0x1000, so either bit re-applies cardTint.
        long dirtyFlagBprimaryEnabled = dirtyFlags & 131073L;
        long dirtyFlagBbuttonColor = dirtyFlags & 131074L;
        long dirtyFlagBsecondaryText = dirtyFlags & 131080L;
        long dirtyFlagsBsecondaryIcon = dirtyFlags & 131088L;
        long dirtyFlagsBimageVisible = dirtyFlags & 131104L;
        long dirtyFlagsBcardColor = dirtyFlags & 131136L;
        long dirtyFlagsBprimaryIcon = dirtyFlags & 131200L;
        long dirtyFlagsBimageAlpha = dirtyFlags & 131328L;
        long dirtyFlagsBprimaryText = dirtyFlags & 132096L;
        long dirtyFlagsBclickListener = dirtyFlags & 133120L;
        long dirtyFlagsBtitle = dirtyFlags & 135168L;
        long dirtyFlagsBcardTint = dirtyFlags & 143360L;
        long dirtyFlagsBtitleColor = dirtyFlags & 147456L;
        long dirtyFlagsBsecondaryEnabled = dirtyFlags & 163840L;
        // 196608 is 0x30000: imageDrawable's 0x10000 bit or a full invalidate.
        if ((dirtyFlags & 196608L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.imageView, bImageDrawable);
        }
        if (dirtyFlagsBimageAlpha != 0L) {
            ImageLoader.setImageTint(this.imageView, bImageAlpha);
        }
        if (dirtyFlagsBimageVisible != 0L) {
            ImageLoader.setVisible(imageView, bImageVisible);
        }
        if (dirtyFlagsBcardTint != 0L) {
            // cardTint becomes the container's background tint via a colour state list, while
            // cardColor below sets the card's own background colour.
            BackgroundAdapters.setBackgroundTint(this.container, ColorAdapters.toBackgroundColorStateList(bCardTint));
        }
        if (dirtyFlagsBcardColor != 0L) {
            this.card.setCardBackgroundColor(bCardColor);
        }
        // Both buttons get the same listener, so it must distinguish them by the clicked View.
        if (dirtyFlagsBclickListener != 0L) {
            this.primaryButton.setOnClickListener(bClickListener);
            this.secondaryButton.setOnClickListener(bClickListener);
        }
        if (dirtyFlagsBprimaryText != 0L) {
            TextBindingAdapter.setText(this.primaryButton, bPrimaryText);
        }
        // One colour feeds the primary button's text, icon tint and stroke and, through
        // ImageLoader.setButtonTint, the secondary button.
        if (dirtyFlagBbuttonColor != 0L) {
            this.primaryButton.setTextColor(bButtonColor);
            this.primaryButton.setIconTint(ColorAdapters.toColorStateList(bButtonColor));
            this.primaryButton.setStrokeColor(ColorAdapters.toColorStateList(bButtonColor));
            ImageLoader.setButtonTint(this.secondaryButton, bButtonColor);

        }
        if (dirtyFlagsBprimaryIcon != 0L) {
            this.primaryButton.setIcon(bPrimaryIcon);
        }
        // primaryEnabled and secondaryEnabled go to ImageLoader.setVisible, like imageVisible does
        // for the image.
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
     * True while any bit is set, from the initial -1L or from invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * 0x20000 falls inside all fifteen masks, so the next pass re-applies every value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 131072L;
        }
        requestRebind();
    }
    /**
     * Slots are 0 card, 1 container, 2 image, 3 title, 4 primary button, 5 secondary button and 6
     * the frame found by id; only the six other views have their tags cleared below.
     */
    private ItemCardWithImageAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (MaterialCardView) bindings[0]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[5]
                , (AppCompatTextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        // Registers this binding on the root view, then invalidateAll schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }
}
