/*
 * Binds one AccountUnitsDetails value to five text views of a units layout. Its other children,
 * four guidelines and an icon, are only located by id. Two dirty bits exist, 1 for the details
 * variable and 2 for a full rebind, and either one triggers the same recompute of all five
 * strings. Most getters take the root view's Context, while the description is read directly. A
 * null details object clears every text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.AccountUnitsDetails;

public class AccountUnitsDetailsBinding extends AccountUnitsBinding {

    /**
     * There are no included layouts. Slots 6 to 10 are id-only views, leaving slots 1 to 5 for the
     * bound texts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.bottomGuide, 6);
        sViewsWithIds.put(R.id.middleGuide, 7);
        sViewsWithIds.put(R.id.startGuide, 8);
        sViewsWithIds.put(R.id.topGuide, 9);
        sViewsWithIds.put(R.id.icon, 10);
    }

    @Override
    public void setAccountUnits(AccountUnitsDetails accountUnits){
        this.accountUnits = accountUnits;

        // Bit 1 marks the details. Any change recomputes all five texts, since they come from one
        // object.
        synchronized(this){ mDirtyFlags |= 1L;}

        notifyPropertyChanged(165);
        super.requestRebind();
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AccountUnitsDetailsBinding(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings(){
        long flags;
        String unit;
        String reported;
        String description;
        String available;
        String periodic;
        synchronized(this){
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AccountUnitsDetails accountUnits = this.accountUnits;
        // Mask 3 covers the variable bit and the full-rebind bit. Outside it the strings stay
        // null, and the same guard below skips writing them.
        if((flags & 3L) != 0L){
            if(accountUnits != null){
                description = accountUnits.getDescription();
                available = accountUnits.getAvailable(getRoot().getContext());
                unit = accountUnits.getUnit(getRoot().getContext());
                periodic = accountUnits.getPeriodic(getRoot().getContext());
                reported = accountUnits.getReported(getRoot().getContext());
            } else {
                description = null;
                available = null;
                unit = null;
                periodic = null;
                reported = null;
            }
        } else{
            description = null;
            available = null;
            unit = null;
            periodic = null;
            reported = null;
        }

        // periodic goes to labelView, available to valueView, description to amountView, reported
        // to totalView and unit to footerView. With a null details object, null is written to
        // each.
        if((flags & 3L) != 0L){
            TextBinder.setText(labelView, periodic);
            TextBinder.setText(valueView, available);
            TextBinder.setText(amountView, description);
            TextBinder.setText(totalView, reported);
            TextBinder.setText(footerView, unit);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags != 0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Bit 2 alone is the full rebind and passes both mask-3 tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private AccountUnitsDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // localFieldCount 0 means nothing is observed, so updates arrive only through
        // setAccountUnits.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (ImageView) bindings[10], (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.amountView.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        this.totalView.setTag(null);
        this.footerView.setTag(null);

        setRootTag(root);
        // Schedules the first bind, which fills the texts from whatever accountUnits holds then,
        // or clears them if it is unset.
        invalidateAll();
    }
}
