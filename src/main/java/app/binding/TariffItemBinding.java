/*
 * Binds a tariff entry into a frame layout holding three text views. setTarif stores the entry and
 * sets bit 1, and invalidateAll sets bit 2; executeBindings acts when either bit is present. It
 * reads the amount and unit type through the root view's context and the name from the entry. It
 * then hides the container when the entry is null and shows it otherwise.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.options.Tarif;

public class TariffItemBinding extends TarifItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by binding tag, so no id map is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout container;
    private long mDirtyFlags = -1L;

    public TariffItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills four slots, with slot 0 holding the container.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTarif(@Nullable Tarif tarif) {
        this.tarif = tarif;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Tarif tarif_ = this.tarif;

        // These defaults apply when tarif is null; null text empties each view.
        int gone = 0;
        String amount = null;
        String price = null;
        String description = null;

        if ((flags & 3L) != 0L) {
            if (tarif_ != null) {
                // The amount is later shown in nameView and the tariff name in priceView.
                amount = tarif_.getAmount(getRoot().getContext());
                price = tarif_.getTarifName();
                description = tarif_.unitType(getRoot().getContext());
            }
            // visible_ is true only when tarif is null, and that case selects View.GONE. Example:
            // setTarif(null) leaves flags 1, so the texts are cleared and the container is hidden.
            boolean visible_ = tarif_ == null;

            if ((flags & 3L) != 0L) {
                flags |= visible_ ? 8L : 4L;
            }
            gone = visible_ ? View.GONE : View.VISIBLE;
        }
        // Visibility and all three texts are written together, so a null tariff clears the texts
        // as well as hiding the container.
        if ((flags & 3L) != 0L) {
            container.setVisibility(gone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, amount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceView, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the 3L mask, so the first pass runs even if setTarif was never called,
            // and with no tariff the container starts hidden.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private TariffItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
