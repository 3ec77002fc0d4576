/*
 * Binds a card layout that holds a list: it maps the card root, an image view, a text view and a
 * recycler view from the inflated hierarchy, and keeps one click handler wired to addButton.
 * Setting the handler marks a dirty bit and requests a rebind, and executeBindings applies it
 * later.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class CardItemBinding4 extends ListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 and 1 have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_field, 2);
        sViewsWithIds.put(R.id.list_layout, 3);
    }

    // views
    private final CardView mCardView;
    // bits of the values changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public CardItemBinding4(DataBindingComponent component, View root) {
        // mapBindings fills a four-slot array, matching slot indices 0 to 3 used below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBinding4(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.addButton.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, the full-rebind bit, so the first pass sets the
        // listener even if no handler was given.
        invalidateAll();
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        View.OnClickListener ClickHandler = this.mClickHandler;
        // Mask 0x3 covers the handler bit 0x1 and the rebind bit 0x2; after invalidateAll, 0x2 &
        // 0x3 = 0x2, so the listener, possibly null, is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addButton.setOnClickListener(ClickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
