/*
 * Binds a card layout in which one click listener is set on both icon views and the label fills
 * the caption text view. Setters mark bit 0x1 for the listener or 0x2 for the label, then request
 * a rebind. invalidateAll sets 0x4, which both masks include, so a full pass applies both values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import md.esempla.mtc.R;

public class ClickableCardBinding extends CardItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 0x1 is the listener, 0x2 the label and 0x4 a full rebind. The value starts as -1 until
     * the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ClickableCardBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, ClickableCardBinding.includes, ClickableCardBinding.viewsWithIds));
    }

    static {
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.card, 4);
    }

    @Override
    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Property id 96 notifies observers that the label changed.
        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener listener = this.listener;
        final String label = this.label;
        final long n = dirtyFlags & 0x6L;
        // Mask 0x5 matches a listener change or a full rebind and sets the same listener on both
        // icons. A null listener removes their click handling.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.leftIcon.setOnClickListener(listener);
            this.rightIcon.setOnClickListener(listener);
        }
        // Mask 0x6 matches a label change or a full rebind. A null label is passed straight to the
        // caption.
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.caption, (CharSequence)label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    private ClickableCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 4 is the card found through viewsWithIds. Slots 1 to 3 hold the two icons and the
        // caption, and slot 0 holds the container.
        super(bindingComponent, view, 0, (CardView)array[4], (AppCompatImageView)array[1], (androidx.appcompat.widget.AppCompatImageView)array[2], (ConstraintLayout)array[0], (TextView)array[3]);
        this.leftIcon.setTag((Object)null);
        this.rightIcon.setTag((Object)null);
        this.container.setTag((Object)null);
        this.caption.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
