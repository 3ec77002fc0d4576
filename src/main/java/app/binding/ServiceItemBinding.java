/*
 * Binds a label, a foreground icon and a background drawable into a service row. setSubtitle marks
 * bit 0x1, setStartIcon bit 0x2, setEndIcon bit 0x8 and invalidateAll bit 0x10. executeBindings
 * tests each setter's bit together with 0x10. The start-icon argument is stored in endIcon and
 * ends up as the background, and the end-icon argument is stored in startIcon and ends up in
 * iconView.
 */
package app.binding;

import md.esempla.mtc.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.api.model.account.ServiceTypeClient;

public class ServiceItemBinding extends ServiceItemBaseBinding {
    /**
     * All bits start set, so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final LinearLayoutCompat backgroundLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_card, 4);
        // Slots 4 and 5, the image card and the list, are found by id; slots 0 to 3 come from
        // binding tags.
        sViewsWithIds.put(R.id.list, 5);
    }
    public ServiceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public void setStartIcon(Drawable startIcon) {
        this.endIcon = startIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setServiceType(ServiceTypeClient serviceType) {
        this.serviceType = serviceType;
    }
    @Override
    public void setEndIcon(Drawable endIcon) {
        this.startIcon = endIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local names follow what each value drives: the endIcon field feeds the background,
        // and the startIcon field feeds iconView.
        java.lang.String label = this.subtitle;
        android.graphics.drawable.Drawable backgroundStartIcon = this.endIcon;
        android.graphics.drawable.Drawable startIcon = this.startIcon;
        // Each mask joins one setter's bit with 0x10. For example, setEndIcon alone leaves 0x8, so
        // only the 0x18 test passes and only iconView changes.
        long dirtyFlagsAnd11 = dirtyFlags & 0x11L;
        long dirtyFlagsAnd12 = dirtyFlags & 0x12L;
        long dirtyFlagsAnd18 = dirtyFlags & 0x18L;
        if ((dirtyFlagsAnd12) != 0) {
            adapters.BackgroundAdapters.setBackground(this.backgroundLayout, backgroundStartIcon);
        }
        if ((dirtyFlagsAnd18) != 0) {
            DrawableBinder.setDrawable(this.iconView, startIcon);
        }
        if ((dirtyFlagsAnd11) != 0) {
            TextBinder.setText(this.labelView, label);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Slot 0 (the root) and slot 1 (the background layout) are kept in this class instead of being
     * passed up. Slots 2 and 3 are the tagged icon and label.
     */
    private ServiceItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        super(dataBindingComponent, mRoot, 0
            , (RecyclerView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (CardView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (LinearLayoutCompat) bindings[1];
        this.backgroundLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
}
