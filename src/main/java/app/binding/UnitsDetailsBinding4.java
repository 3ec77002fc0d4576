/*
 * Binds a units details model into two text views. When the details are set, or on a full rebind,
 * it reads the model's name and its until-date text and writes them to the untilLabel and
 * nameValue views. setDetails raises bit 0x1 under the lock and requests a rebind. executeBindings
 * takes and clears the flags and acts when 0x1 or the rebind-all bit 0x4 is set.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.units.UnitsDetails;

public class UnitsDetailsBinding4 extends UnitsDetailsBinding3  {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Nine views (guides, balance texts, balance image and separator) are found by id into
        // slots 3 to 11; slots 0 to 2 hold the tagged views.
        VIEW_IDS.put(R.id.guideFirstLeft, 3);
        VIEW_IDS.put(R.id.guideLabelLeft, 4);
        VIEW_IDS.put(R.id.guideLabelTop, 5);
        VIEW_IDS.put(R.id.guideLabelRight, 6);
        VIEW_IDS.put(R.id.guideNameX, 7);
        VIEW_IDS.put(R.id.textDetailsBalance, 8);
        VIEW_IDS.put(R.id.labelBalance, 9);
        VIEW_IDS.put(R.id.imageBalance, 10);
        VIEW_IDS.put(R.id.viewSeparator, 11);
    }

    public UnitsDetailsBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private UnitsDetailsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 10, 4, 5, 6, 7, 1, 3, 0, 11, 8 and 2 are passed in that order as the parent's
        // twelve view arguments.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[9]
            , (ImageView) bindings[10]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[2]
            );
        // Only the three tagged views have their tags cleared; the views found by id are left
        // alone.
        this.untilLabel.setTag(null);
        this.secondBox.setTag(null);
        this.nameValue.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the single 0x5 mask, so a full rebind rewrites both texts.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag values
    // 0x1 details, 0x4 rebind all
    private long dirtyFlags = 0xffffffffffffffffL;
    // setters
    @Override
    public void setDetails(@Nullable md.esempla.mtc.api.model.units.UnitsDetails Details) {
        // The model is stored before bit 0x1 is raised under the lock, so the next pass reads the
        // new details.
        this.details = Details;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    // Methods

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        md.esempla.mtc.api.model.units.UnitsDetails details = this.details;
        java.lang.String detailsUntilDatePo = null;
        // With null details both strings stay null and are still passed to TextBinder.setText when
        // the mask matches.
        java.lang.String detailsNameUI = null;

        long dirtyFlagsAnd0x5L = dirtyFlags & 0x5L;


        if ((dirtyFlagsAnd0x5L) != 0) {
            if (details != null) {
                // The until-date text is built with the root view's context; the name is read
                // directly.
                detailsUntilDatePo = details.untilDate(this.getRoot().getContext());

                detailsNameUI = details.getName();
            }
        }
        // This is the same test as dirtyFlagsAnd0x5L, since nothing changes the local flags in
        // between.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBinder.setText(this.untilLabel, detailsNameUI);
            TextBinder.setText(this.nameValue, detailsUntilDatePo);
        }
    }
}
