/*
 * Applies a text and a click listener to a card. The text goes to the title view, and one listener
 * is set on the button and all six images. Setters mark bits 0x1 and 0x2 in dirtyFlags under the
 * lock and request a rebind. executeBindings takes and clears those bits, updating only the groups
 * whose bit or the rebind-all bit 0x4 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardViewBinding extends CardBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // With no id map, all nine slots passed to mapBindings come from the tagged views of the
        // layout, slot 0 being the card itself.
        VIEW_IDS = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public CardViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private CardViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the main image, 8 the button, 2 to 6 the start, end, top, bottom and side
        // images, and 1 the title.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[7]
            , (AppCompatButton) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        this.image.setTag(null);

        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);

        this.button.setTag(null);
        this.imageStart.setTag(null);
        this.imageEnd.setTag(null);
        this.imageTop.setTag(null);
        this.imageBottom.setTag(null);
        this.imageSide.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the rebind-all bit is set; both masks in executeBindings include 0x4, so
                // the next pass sets both the listener and the text.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag values
    // 0x1 clickListener, 0x2 text, 0x4 rebind all
    private long dirtyFlags = 0xffffffffffffffffL;
    // setters
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    // Methods

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped to zero under the lock, so a setText during the pass marks 0x2
            // again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String text = this.text;

        // Example: setClickListener alone leaves 0x1, which passes the 0x5 test and fails the 0x6
        // test, so the title text is not rewritten.
        long dirtyFlagsAnd0x5L = dirtyFlags & 0x5L;
        long dirtyFlagsAnd0x6L = dirtyFlags & 0x6L;

        // The listener, possibly null, is set on the button and all six image views, but not on
        // the card root or the title.
        if ((dirtyFlagsAnd0x5L) != 0) {
            this.button.setOnClickListener(clickListener);
            this.image.setOnClickListener(clickListener);
            this.imageBottom.setOnClickListener(clickListener);
            this.imageEnd.setOnClickListener(clickListener);
            this.imageSide.setOnClickListener(clickListener);
            this.imageStart.setOnClickListener(clickListener);
            this.imageTop.setOnClickListener(clickListener);
        }
        if ((dirtyFlagsAnd0x6L) != 0) {
            TextBinder.setText(this.titleView, text);
        }
    }
}
