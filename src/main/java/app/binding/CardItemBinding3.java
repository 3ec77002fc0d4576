/*
 * Binds one card made of a CardView, an icon and a title. setLabel, setClickListener and setIcon
 * each store a value and set one dirty bit, and executeBindings rewrites only the views tied to
 * the bits it finds. Bit 3, set by invalidateAll, is part of all three masks, so a full pass sets
 * the listener, the drawable and the text together.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class CardItemBinding3 extends CardItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 is the label, bit 1 the listener, bit 2 the icon and bit 3 the full refresh. The
     * initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // container6 takes slot 3 and has no binding expression, so it is found only by id.
        sViewsWithIds.put(R.id.container6, 3);
    }

    public CardItemBinding3(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBinding3(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Zero included bindings, so nothing is registered with setContainedBinding.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.cardView.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 3 alone; any earlier setter bits are not needed because every mask in
            // executeBindings contains bit 3.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.label;
        View.OnClickListener clickListener = this.clickListener;
        Drawable icon = this.icon;

        // 0xa is bit 1 or 3. For example, after only setClickListener the flags are 0x2: 0x2 & 0xa
        // is nonzero but 0x2 & 0xc and 0x2 & 0x9 are zero, so only the listener is reattached.
        if ((dirtyFlags & 0xaL) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        // 0xc is bit 2 or 3; the icon goes to iconImage through DrawableBinder.
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.DrawableBinder.setDrawable(this.iconImage, icon);
        }
        // 0x9 is bit 0 or 3; the label goes to titleText through TextBinder.
        if ((dirtyFlags & 0x9L) != 0) {
            app.binding.TextBinder.setText(this.titleText, label);
        }
    }
}
