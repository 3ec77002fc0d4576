/*
 * Binds a Client list row. Each setter stores a value, sets its bit in mDirtyFlags, notifies a
 * property id and requests a rebind; executeBindings later copies the marked values into the
 * views. The flag word is read and cleared under the object's lock, so a setter that runs during a
 * pass leaves its bit for the next pass. Clicks on the icon reach _internalCallbackOnClick through
 * the ClickCallback built with this binding as its listener. invalidateAll sets bit 0x200, which
 * every mask in executeBindings includes, so it refreshes all views.
 */
package app.binding;

import md.esempla.mtc.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import md.esempla.mtc.api.model.account.Client;

public class ClientItemBinding3 extends ClientFormBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four layout ids to slots 7 to 10 of the array that mapBindings fills; slots 0 to 6 are
     * the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_list, 7);
        sViewsWithIds.put(R.id.client_name, 8);
        sViewsWithIds.put(R.id.horizontal_guideline, 9);
        sViewsWithIds.put(R.id.client_value, 10);
    }

    private final LinearLayout rootLayout3;
    private final View.OnClickListener clickCallback;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x200.
     */
    private long mDirtyFlags = -1L;

    public ClientItemBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ClientItemBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // The slot order must match the base constructor's parameters; a slot cast to the wrong
        // widget type throws ClassCastException at construction.
        super(bindingComponent, root, 0, (AppCompatTextView) mapBindings[3], (AppCompatTextView) mapBindings[2],
                (Guideline) mapBindings[9], (AppCompatTextView) mapBindings[10], (ConstraintLayout) mapBindings[1],
                (AppCompatImageView) mapBindings[4], (RecyclerView) mapBindings[7], (AppCompatCheckBox) mapBindings[6],
                (AppCompatEditText) mapBindings[5], (AppCompatTextView) mapBindings[8]);
        this.actionView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout3 = (LinearLayout) mapBindings[0];
        this.rootLayout3.setTag(null);
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.inputField.setTag(null);
        this.setRootTag(root);
        // The id 1 passed here is not checked by _internalCallbackOnClick.
        this.clickCallback = new ClickCallback(this, 1);
        // Marks everything dirty so the first pass binds all views, including the icon's click
        // callback, which only the 0x200 bit attaches.
        this.invalidateAll();
    }

    @Override
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setTintColor(final int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x100 drives the root layout's click listener (mask 0x300). The other setters
            // use 0x1, 0x4, 0x8, 0x10, 0x40 and 0x80.
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setClient(final Client client) {
        this.client = client;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setName(final String name) {
        this.name = name;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSelected(final boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setTextColor(final int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int viewId, final View view) {
        final View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            // The listener is read at click time, so a later setClickListener takes effect for the
            // icon without a rebind. The listener receives rootLayout, not the clicked icon, and a
            // null listener makes the click do nothing.
            clickListener.onClick(ClientItemBinding3.this.rootLayout);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock; the view updates below run outside it, on the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final int textColor = this.textColor;
        final String description = this.description;
        final String name = this.name;
        final boolean enabled = this.enabled;
        final boolean selected = this.selected;
        final Client client = this.client;
        final View.OnClickListener clickListener = this.clickListener;
        float sumSelected = 0.0f;
        final long flagsTacselected = dirtyFlags & 0x210L;
        Drawable tacselected = null;
        // When enabled is true the icon background is the tacselected drawable, otherwise
        // tacnormal; both are loaded with AppCompatResources from the icon's context.
        if (flagsTacselected != 0) {
            if (flagsTacselected != 0) {
                if (enabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            Context context;
            int drawableId;
            if (enabled) {
                context = this.iconView.getContext();
                drawableId = R.drawable.tacselected;
            } else {
                context = this.iconView.getContext();
                drawableId = R.drawable.tacnormal;
            }
            tacselected = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
        }
        final long flagsTameItem = 0x240L & dirtyFlags;
        final long flagsClient = 0x280L & dirtyFlags;
        boolean clientSelected = false;
        String string2 = null;
        if (flagsClient != 0) {
            // A null client leaves sumSelected at 0.0f and clientSelected false, so the field
            // shows "0.0" and the box is unchecked; a sum of 12.5f shows "12.5".
            if (client != null) {
                sumSelected = client.getSumSelected();
                clientSelected = client.getSelected();
            }
            string2 = String.valueOf(sumSelected);
        }
        final long flagsOnClick = 0x300L & dirtyFlags;
        if ((dirtyFlags & 0x208L) != 0) {
            TextBinder.setText(this.actionView, name);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            TextBinder.setText(this.subtitleView, description);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.subtitleView.setTextColor(textColor);
        }
        // Only the root layout gets the raw listener; the icon gets clickCallback instead.
        if (flagsOnClick != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            DrawableBinder.setBackground(this.iconView, tacselected);
        }
        // Only invalidateAll sets 0x200, so the callback is attached on that pass and not on
        // passes driven by setters.
        if ((dirtyFlags & 0x200L) != 0) {
            this.iconView.setOnClickListener(this.clickCallback);
        }
        if (flagsClient != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, clientSelected);
            TextBinder.setText(this.inputField, string2);
        }
        if (flagsTameItem != 0) {
            // The input field is editable only while selected is true.
            this.inputField.setEnabled(selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        this.requestRebind();
    }
}
