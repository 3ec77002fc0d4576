/*
 * Binds a multi-section form whose root is a coordinator layout, mapping 22 views into
 * FormBinding2's fields. Two variables drive it. A click handler is attached to sectionOne,
 * sectionTwo, submitButton and cancelButton. An int step becomes the background tint of the two
 * buttons. Each setter marks its own dirty bit and requests a rebind, and executeBindings updates
 * only the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class FormBinding3 extends FormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 5 to 21; slots 0 to 4 have no id entry here.
        sViewsWithIds.put(R.id.section_one, 5);
        sViewsWithIds.put(R.id.section_description, 6);
        sViewsWithIds.put(R.id.second_section_description, 7);
        sViewsWithIds.put(R.id.second_section_layout, 8);
        sViewsWithIds.put(R.id.second_section_toggle, 9);
        sViewsWithIds.put(R.id.radio_phone, 10);
        sViewsWithIds.put(R.id.radio_account, 11);
        sViewsWithIds.put(R.id.second_section_toggle_local, 12);
        sViewsWithIds.put(R.id.second_section_toggle_local_description, 13);
        sViewsWithIds.put(R.id.second_section_toggle_local_field_container, 14);
        sViewsWithIds.put(R.id.note_description, 15);
        sViewsWithIds.put(R.id.notes, 16);
        sViewsWithIds.put(R.id.attach_description, 17);
        sViewsWithIds.put(R.id.attach_one, 18);
        sViewsWithIds.put(R.id.attach_two, 19);
        sViewsWithIds.put(R.id.attach_three, 20);
        sViewsWithIds.put(R.id.information, 21);
    }

    // views
    private final CoordinatorLayout mCoordinatorLayout;
    // bits of the values changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public FormBinding3(DataBindingComponent component, View root) {
        // 22 slots, indices 0 through 21, match the highest mapped index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds));
    }

    private FormBinding3(DataBindingComponent component, View root, Object[] bindings) {
        // Casts follow the parameter order of FormBinding2's constructor, not slot order; moving
        // one puts a view into the wrong parameter or fails the cast at construction.
        super(component, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
                , (android.widget.RadioGroup) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        this.sectionOne.setTag(null);
        this.sectionTwo.setTag(null);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit 0x4 set, so the first pass applies both the
        // listeners and the tint.
        invalidateAll();
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x2 marks the handler; the 0x6 mask in executeBindings picks it up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setStep(int Step) {
        // Bit 0x1 marks the step; the 0x5 mask picks it up.
        this.step = Step;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask under the lock means a setter running during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // variables
        int mStep = this.step;
        View.OnClickListener mClickHandler = this.mClickHandler;
        // Mask 0x6 is the handler bit 0x2 plus the rebind bit 0x4, so a step change alone leaves
        // the listeners untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.sectionOne.setOnClickListener(mClickHandler);
            this.sectionTwo.setOnClickListener(mClickHandler);
            this.submitButton.setOnClickListener(mClickHandler);
            this.cancelButton.setOnClickListener(mClickHandler);
        }
        // Mask 0x5 is the step bit plus the rebind bit; setStep(0xFF00FF00) leaves 0x1, and 0x1 &
        // 0x5 = 0x1, so both buttons get a color state list built from that int.
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setBackgroundTintList exists from API 21, so older builds skip the tint
            // entirely.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.submitButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mStep));
                this.cancelButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mStep));
            }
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
