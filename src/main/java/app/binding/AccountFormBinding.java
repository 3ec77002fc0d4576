package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import md.esempla.mtc.R;

public class AccountFormBinding extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to their slots in the bindings array. Slots 0 to 8 are the root and the
     * views with binding tags, so the ids here start at 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.secondRow, 9);
        sViewsWithIds.put(R.id.radioGroup, 10);
        sViewsWithIds.put(R.id.firstRadio, 11);
        sViewsWithIds.put(R.id.secondRadio, 12);
        sViewsWithIds.put(R.id.thirdRadio, 13);
        sViewsWithIds.put(R.id.fifthInputLayout, 14);
        sViewsWithIds.put(R.id.fifthInput, 15);
        sViewsWithIds.put(R.id.thirdInputLayout, 16);
        sViewsWithIds.put(R.id.thirdInput, 17);
        sViewsWithIds.put(R.id.seventhInput, 18);
        sViewsWithIds.put(R.id.secondInput, 19);
        sViewsWithIds.put(R.id.fourthInput, 20);
        sViewsWithIds.put(R.id.sixthInput, 21);
        sViewsWithIds.put(R.id.firstInput, 22);
        sViewsWithIds.put(R.id.guide, 23);
        sViewsWithIds.put(R.id.thirdIcon, 24);
        sViewsWithIds.put(R.id.firstRow, 25);
        sViewsWithIds.put(R.id.closeIcon, 26);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 showSecond, 0x2 showFirst, 0x4 clickListener, 0x8 invalidate-all. Starting at -1
     * sets every bit, so the first pass applies every value.
     */
    private long mDirtyFlags = -1L;
    public AccountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the slot count, one past the highest index used, 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setShowSecond(boolean firstChecked) {
        this.showSecond = firstChecked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setShowFirst(boolean secondChecked) {
        this.showFirst = secondChecked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then marks a new rebind and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean firstChecked = this.showSecond;
        boolean secondChecked = this.showFirst;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int firstInputVISIBLEViewGONE = 0;
        int secondInputVISIBLEViewGONE = 0;

        // 0x9 means showSecond or invalidate-all. The 0x40 and 0x80 bits are set only on the local
        // copy and are not read again in this method.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(firstChecked) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                secondInputVISIBLEViewGONE = ((firstChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa means showFirst or invalidate-all.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(secondChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                firstInputVISIBLEViewGONE = ((secondChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // One value drives all five input layouts. False gives GONE, so the hidden layouts give up
        // their space.
        if ((dirtyFlags & 0xaL) != 0) {
            this.firstInputLayout.setVisibility(firstInputVISIBLEViewGONE);
            this.secondInputLayout.setVisibility(firstInputVISIBLEViewGONE);
            this.fourthInputLayout.setVisibility(firstInputVISIBLEViewGONE);
            this.sixthInputLayout.setVisibility(firstInputVISIBLEViewGONE);
            this.seventhInputLayout.setVisibility(firstInputVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.thirdContainer.setVisibility(secondInputVISIBLEViewGONE);
        }
        // 0xc means clickListener or invalidate-all. A null listener clears the click handling on
        // both labels.
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstLabel.setOnClickListener(clickListener);
            this.secondLabel.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags instead of OR-ing them in. Bit 0x8 alone matches every mask
            // in executeBindings, so all views are refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private AccountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the parameter order of the super constructor. The root, slot 0, is
        // kept in rootLayout below.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[26]
            , (LinearLayout) bindings[25]
            , (AppCompatRadioButton) bindings[11]
            , (TextInputEditText) bindings[22]
            , (TextInputLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextInputEditText) bindings[19]
            , (TextInputLayout) bindings[4]
            , (Guideline) bindings[23]
            , (TextInputEditText) bindings[17]
            , (TextInputLayout) bindings[16]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[24]
            , (TextInputEditText) bindings[20]
            , (TextInputLayout) bindings[5]
            , (TextInputEditText) bindings[15]
            , (TextInputLayout) bindings[14]
            , (AppCompatRadioButton) bindings[12]
            , (RadioGroup) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (TextInputEditText) bindings[21]
            , (TextInputLayout) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (TextInputEditText) bindings[18]
            , (TextInputLayout) bindings[3]
            , (AppCompatRadioButton) bindings[13]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.firstInputLayout.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthInputLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.sixthInputLayout.setTag(null);
        this.secondLabel.setTag(null);
        this.seventhInputLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }
}
