/*
 * Concrete binding for a list row with an icon, a title, a subtitle and an arrow. Each setter
 * stores its value, sets a dirty bit and requests a rebind; executeBindings later applies only the
 * parts whose bits are set. The click listener goes on the icon, title and arrow views, and text
 * goes through TextBinder. The setters and the binding pass share mDirtyFlags under the object's
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public class TextRowBinding extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * The bits are 0x1 for the click listener, 0x2 for the subtitle, 0x4 for the title and 0x8 for
     * everything. All bits start set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;
    public TextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views from layout tags into an array indexed 0 to 4. There are
        // no included layouts and no id-only views, so both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        String subtitle = this.subtitle;
        String title = this.title;

        // Each mask combines a property's bit with 0x8. After setTitle only 0x4 is set: 0x4 & 0xc
        // is nonzero, so the title is rebound, while 0x4 & 0x9 is zero, so the listeners are left
        // alone.
        if ((dirtyFlags & 0x9L) != 0) {
            this.icon.setOnClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
            this.arrow.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBinder.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBinder.setText(this.subtitleView, subtitle);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because 0x8 is part of all three masks, so the next
            // pass reapplies every property.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private TextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.titleView.setTag(null);
        // Index 0 is the root layout. The tags used for lookup are cleared, and invalidateAll
        // makes the first pass bind all values.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrow.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
