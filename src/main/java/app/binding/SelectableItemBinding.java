/*
 * Shows a selectable item's title, subtitle and tint color, and makes the item itself the click
 * handler of the container. setItem stores the model, marks bit 1, notifies observers and requests
 * a rebind. executeBindings takes and clears the bits under the lock and, on any pending bit,
 * rewrites the texts, background and listener together. The constructor passes check box, icon and
 * container to the superclass, keeps the root and two text views, and invalidates so the first
 * pass fills everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.accounts.ui.ItemModels;
import md.esempla.mtc.R;

public class SelectableItemBinding extends CheckableItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 marks a new item, and bit 2, set by invalidateAll, forces a full refresh.
     */
    private long dirtyFlags;
    private final LinearLayout mboundView0;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;

    public SelectableItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewsWithIds));
    }

    @Override
    public void setItem(ItemModels.SelectableItemModel selectableItemModel) {
        this.item = selectableItemModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemModels.SelectableItemModel selectableItemModel = this.item;
        // Mask 3 combines both bits, so any pending change rewrites every bound view.
        long itemDirty = dirty & 3;
        int tint;
        String subtitle;
        String title;
        if (itemDirty != 0 && selectableItemModel != null) {
            tint = selectableItemModel.getTint();
            subtitle = selectableItemModel.getSubtitle();
            title = selectableItemModel.getTitle();
        } else {
            // With no item the tint falls back to 0, so the background below becomes a transparent
            // color drawable and both texts are cleared.
            subtitle = null;
            tint = 0;
            title = null;
        }
        if (itemDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            // convertColorToDrawable wraps the int color in a ColorDrawable, so a tint of
            // 0xFFFF0000 gives an opaque red background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(tint));
            // The model itself serves as the listener, so its type must implement
            // View.OnClickListener. A null item removes the listener.
            this.container.setOnClickListener(selectableItemModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private SelectableItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MaterialCheckBox) bindings[5], (AppCompatImageView) bindings[4], (FrameLayout) bindings[1]);
        // Replaced by invalidateAll at the end, which sets only bit 2 and so runs the whole pass
        // once.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[2];
        this.titleView = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[3];
        this.subtitleView = appCompatTextView2;
        appCompatTextView2.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The icon and check box, slots 4 and 5, are found by id. Slots 0 to 3 are found through
        // tags, which the constructor clears.
        sparseIntArray.put(R.id.icon2, 4);
        viewsWithIds.put(R.id.checkBox2, 5);
    }
}
