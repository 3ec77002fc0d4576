/*
 * Pushes values held in ListItemBinding's fields onto a card layout with an image, two buttons and
 * a title. executeBindings snapshots and clears dirtyFlags under the lock and updates only views
 * whose mask is hit, with 0x10000 here as the bit invalidateAll sets. Compared with
 * ItemCardWithImageAltBinding, it also sets the image from a resource id, tints the image with
 * secondaryColor and tints the root view's background with subtitleColor.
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

public class ItemCardWithImageBinding extends ListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The container id is mapped to slot 6, which becomes the FrameLayout argument to the
        // super constructor.
        viewsWithIds.put(IdRes.container, 6);
    }
    /**
     * -1L sets all bits so the first pass applies everything; bits 0x1 to 0x8000 each mark one
     * value and 0x10000 marks a full invalidate.
     */
    private long dirtyFlags = -1L;
    public ItemCardWithImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }
    @Override
    protected void executeBindings() {

        // Snapshot and clear under the lock, so a bit set during this pass is kept for the next
        // one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        boolean bButtonEnabled = this.buttonEnabled;
        int bButtonColor = this.buttonColor;
        String bSecondaryText = this.secondaryText;
        Drawable bSecondaryIcon = this.secondaryIcon;
        boolean bImageVisible = this.imageVisible;
        int bImageResId = this.imageResId;
        Drawable bButtonIcon = this.buttonIcon;
        int bSecondaryColor = this.secondaryColor;
        String bButtonText = this.buttonText;
        View.OnClickListener bClickListener = this.clickListener;
        String bTitleText = this.titleText;
        int bSubtitleColor = this.subtitleColor;
        int bTitleColor = this.titleColor;
        boolean bSecondaryEnabled = this.secondaryEnabled;
        Drawable bImageDrawable = this.imageDrawable;
        // Each mask is one value bit plus 0x10000; 65537 is 0x10001 for buttonEnabled and 98304 is
        // 0x18000 for imageDrawable. A flag of 0x1000 alone hits only 69632 (0x11000), so just the
        // subtitle tint is re-applied.
        long dirtyFlagBbuttonEnabled = dirtyFlags & 65537L;
        long dirtyFlagBbuttonColor = dirtyFlags & 65538L;
        long dirtyFlagBsecondaryText = dirtyFlags & 65544L;
        long dirtyFlagsBsecondaryIcon = dirtyFlags & 65552L;
        long dirtyFlagsBimageVisible = dirtyFlags & 65568L;
        long dirtyFlagsBimageResId = dirtyFlags & 65600L;
        long dirtyFlagsBbuttonIcon = dirtyFlags & 65664L;
        long dirtyFlagsBsecondaryColor = dirtyFlags & 65792L;
        long dirtyFlagsBbuttonText = dirtyFlags & 66048L;
        long dirtyFlagsBclickListener = dirtyFlags & 66560L;
        long dirtyFlagsBtitleText = dirtyFlags & 67584L;
        long dirtyFlagsBsubtitleColor = dirtyFlags & 69632L;
        long dirtyFlagsBtitleColor = dirtyFlags & 73728L;
        long dirtyFlagsBsecondaryEnabled = dirtyFlags & 81920L;
        if ((dirtyFlags & 98304L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.imageView, bImageDrawable);
        }
        if (dirtyFlagsBsecondaryColor != 0L) {
            // secondaryColor is the value passed to ImageLoader.setImageTint for the image.
            ImageLoader.setImageTint(this.imageView, bSecondaryColor);
        }
        if (dirtyFlagsBimageVisible != 0L) {
            ImageLoader.setVisible(imageView, bImageVisible);
        }
        if (dirtyFlagsBsubtitleColor != 0L) {
            // subtitleColor tints the background of this.root, converted to a colour state list
            // first.
            BackgroundAdapters.setBackgroundTint(this.root, ColorAdapters.toBackgroundColorStateList(bSubtitleColor));
        }
        if (dirtyFlagsBimageResId != 0L) {
            this.imageView.setImageResource(bImageResId);
        }
        // One listener for both buttons, so it must tell them apart by the clicked View.
        if (dirtyFlagsBclickListener != 0L) {
            this.button.setOnClickListener(bClickListener);
            this.secondaryButton.setOnClickListener(bClickListener);
        }
        if (dirtyFlagsBbuttonText != 0L) {
            TextBindingAdapter.setText(this.button, bButtonText);
        }
        // One colour drives the main button's text, icon tint and stroke and the secondary
        // button's tint.
        if (dirtyFlagBbuttonColor != 0L) {
            this.button.setTextColor(bButtonColor);
            this.button.setIconTint(ColorAdapters.toColorStateList(bButtonColor));
            this.button.setStrokeColor(ColorAdapters.toColorStateList(bButtonColor));
            ImageLoader.setButtonTint(this.secondaryButton, bButtonColor);

        }
        if (dirtyFlagsBbuttonIcon != 0L) {
            this.button.setIcon(bButtonIcon);
        }
        // buttonEnabled goes to ImageLoader.setVisible for the main button, as secondaryEnabled
        // does for the other.
        if (dirtyFlagBbuttonEnabled != 0L) {
            ImageLoader.setVisible(this.button, bButtonEnabled);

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
        if (dirtyFlagsBtitleText != 0L) {
            TextBindingAdapter.setText(this.titleView, bTitleText);
        }
        if (dirtyFlagsBtitleColor != 0L) {
            this.titleView.setTextColor(bTitleColor);
        }
    }
    /**
     * Reports whether any bit is still set since the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * 65536 is 0x10000, present in all fifteen masks, so the next pass re-applies every value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 65536L;
        }
        requestRebind();
    }
    /**
     * Slots are 0 card, 1 constraint layout, 2 image, 3 title, 4 main button, 5 secondary button
     * and 6 the frame found by id.
     */
    private ItemCardWithImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // this.root names a field, not the constructor's root parameter.
        this.root.setTag(null);
        this.card.setTag(null);
        this.button.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
