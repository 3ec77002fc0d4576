/*
 * Binds one units-details row from an AccountUnitsDetails value. setUnits stores the value and
 * marks bit 0x1, invalidateAll marks 0x2, and executeBindings reads the pay date, price and
 * description and writes them into three text views. Guidelines, a barrier and a divider are
 * located by id and never bound.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import md.esempla.mtc.api.model.units.AccountUnitsDetails;

public class UnitsDetailsBinding2 extends UnitsDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layouts are included, so sIncludes is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two guidelines, the barrier and the divider go into slots 4 to 7. They are located
        // only so they can be handed to the superclass.
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    /**
     * Bit 0x1 marks new units and 0x2 a full invalidation; mask 0x3 tests both.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public UnitsDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight is the slot count, indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UnitsDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order maps slot 3, barrier, slot 1, divider, both guidelines
        // and slot 2, in that sequence.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (Barrier) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (ImageView) bindings[7]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (AppCompatTextView) bindings[2]
        );
        this.text.setTag(null);
        this.text1.setTag(null);
        this.unitsTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs, which sets the three texts to null until units arrive.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setUnits(@Nullable AccountUnitsDetails Units) {
        this.mUnits = Units;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock shared with setUnits, so a change made
        // during the pass triggers another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.units.AccountUnitsDetails units = this.mUnits;
        java.lang.String unitsGetPriceGetRootContext = null;
        java.lang.String unitsGetPayDateGetRootContext = null;
        java.lang.String unitsGetDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Pay date and price need a Context from the root view. A null units skips all
                // three reads and leaves the texts null.
                if (units != null) {
                    // read units.getPayDate(getRoot().getContext())
                    unitsGetPayDateGetRootContext = units.getPayDate(getRoot().getContext());
                    // read units.getPrice(getRoot().getContext())
                    unitsGetPriceGetRootContext = units.getPrice(getRoot().getContext());
                    // read units.getDescription()
                    unitsGetDescription = units.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The view names do not follow the content: text gets the pay date, text1 the
            // description and unitsTitle the price.
            TextViewBindingAdapter.setText(this.text, unitsGetPayDateGetRootContext);
            TextViewBindingAdapter.setText(this.text1, unitsGetDescription);
            TextViewBindingAdapter.setText(this.unitsTitle, unitsGetPriceGetRootContext);
        }
    }
}
