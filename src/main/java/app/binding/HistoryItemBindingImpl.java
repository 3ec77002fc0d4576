/*
 * Fills a history row from one History record. setHistory sets dirty bit 1 and invalidateAll sets
 * bit 2. Either bit makes executeBindings read phone, period, description and step count and write
 * them to their texts. The step count is turned into text and joined by a space to a localized
 * suffix. No views are id-mapped, so the four bound views take slots 1 to 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.challenge.History;

public class HistoryItemBindingImpl extends HistoryItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHistory(@Nullable History history){
        this.history = history;
        synchronized(this){mDirtyFlags |= 1L;}

        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long flags;
        synchronized(this){
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        History history = this.history;
        String descriptionValue = null;
        String periodValue = null;
        String phoneValue = null;
        Integer stepsValue = null;

        // Mask 3 is the record bit or the full-rebind bit. With a null record the three plain
        // strings stay null, so their texts are cleared.
        if((flags & (3L)) != 0L){
            if(history != null){
                descriptionValue = history.getDescription();
                periodValue = history.getPeriod();
                phoneValue = history.getPhone();
                stepsValue = history.getSteps();
            }
        }

        String stepsValues = null;
        if((flags & (3L)) != 0L){
            // Example: 1200 steps with suffix s gives the text "1200 s". The suffix is read
            // through the step view's resources, so it follows the current configuration.
            stepsValues = (stepsValue != null ? stepsValue.toString() : null) + " " + stepsText.getResources().getString(R.string.history_steps_suffix);
        }

        if((flags & (3L)) != 0L){
            TextBinder.setText(phoneText, phoneValue);
            TextBinder.setText(periodText, periodValue);
            TextBinder.setText(descriptionText, descriptionValue);
            TextBinder.setText(stepsText, stepsValues);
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
            // Bit 2 alone is the full rebind, and it is accepted by every mask-3 test.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Slot mapping: 3 phone, 1 period, 4 description, 2 steps. Slot 0 is the root layout.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.phoneText.setTag(null);
        this.periodText.setTag(null);
        this.descriptionText.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        this.stepsText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
