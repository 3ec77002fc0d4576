/*
 * Binds eight variables into a card of views through a dirty-bit scheme. Each setter stores its
 * value in a field, sets one bit in mDirtyFlags under the object's lock, notifies observers and
 * requests a rebind. executeBindings then takes and clears all bits in one locked step. It updates
 * only the views whose own bit, or the full-refresh bit 0x100 set by invalidateAll, is present.
 * The private constructor casts the views found by mapBindings into the base class fields and ends
 * with invalidateAll, so the first pass fills every view.
 */
package app.binding;

import md.esempla.mtc.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class ClientDetailsBinding extends ClientDetailsBaseBinding {
    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x100.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 8 is the only view found by id; the rest of the nine-entry array is matched through
        // binding tags, which the private constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.dummy, 8);
    }
    public ClientDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        // The title argument is kept in the status field under bit 0x80, and executeBindings
        // writes that field into statusView.
        this.status = title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // The subtitle argument is kept in the title field under bit 0x40, which drives titleView.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setAmount(String amount) {
        // The amount argument is kept in the subtitle field under bit 0x1, which drives
        // amountView.
        this.subtitle = amount;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setStatus(String status) {
        // The status argument is kept in the amount field under bit 0x8, which drives dateView.
        this.amount = status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setCount(int count) {
        // Under bit 0x4 this int is applied as a text color to three views, not shown as text.
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setImage(Drawable image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        android.graphics.drawable.Drawable image = this.image;
        int count = this.count;
        java.lang.String amount = this.amount;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean selected = this.selected;
        java.lang.String title = this.title;
        java.lang.String status = this.status;
        // Each mask pairs one setter's bit with 0x100, so a view updates when its own variable
        // changed or when invalidateAll asked for everything. For example, after setImage alone
        // the flags are 0x2, so only the 0x102 test passes and only imageView is touched.
        long dirtyFlagsAnd101 = dirtyFlags & 0x101L;
        long dirtyFlagsAnd102 = dirtyFlags & 0x102L;
        long dirtyFlagsAnd104 = dirtyFlags & 0x104L;
        long dirtyFlagsAnd108 = dirtyFlags & 0x108L;
        long dirtyFlagsAnd120 = dirtyFlags & 0x120L;
        long dirtyFlagsAnd140 = dirtyFlags & 0x140L;
        long dirtyFlagsAnd180 = dirtyFlags & 0x180L;
        // 0x110 joins the listener bit 0x10 with the full-refresh bit 0x100.
        if ((dirtyFlags & 0x110L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlagsAnd120) != 0) {
            ImageUrlLoader.setState(this.actionButton, selected);
        }
        if ((dirtyFlagsAnd140) != 0) {
            TextBinder.setText(this.titleView, title);
        }
        if ((dirtyFlagsAnd104) != 0) {
            this.titleView.setTextColor(count);
            this.countView.setTextColor(count);
            this.dateView.setTextColor(count);
        }
        if ((dirtyFlagsAnd101) != 0) {
            TextBinder.setText(this.amountView, subtitle);
        }
        if ((dirtyFlagsAnd180) != 0) {
            TextBinder.setText(this.statusView, status);
        }
        if ((dirtyFlagsAnd102) != 0) {
            DrawableBinder.setDrawable(this.imageView, image);
        }
        if ((dirtyFlagsAnd108) != 0) {
            TextBinder.setText(this.dateView, amount);
        }
    }
    @Override
    public boolean hasPendingBindings()  {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll()  {
        synchronized (this) {
            // Assigning instead of OR-ing drops any older bits, which loses nothing because 0x100
            // is part of every mask in executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    /**
     * The casts follow the mapBindings slots. Slot 0 is the CardView root, slot 8 is the view
     * found by id, and slots 1 to 7 are the tagged views. They are passed in the order of the base
     * constructor's parameters, not in slot order.
     */
    private ClientDetailsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        super(dataBindingComponent, mRoot, 0
            , (AppCompatButton) bindings[7]
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
        this.imageView.setTag(null);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        // setRootTag records this binding on the root view so the library can find the binding
        // from that view.
        setRootTag(mRoot);
        // Sets the full-refresh bit and schedules the first executeBindings pass.
        invalidateAll();
    }
}
