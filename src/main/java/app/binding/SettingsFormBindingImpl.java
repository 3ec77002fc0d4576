/*
 * Concrete binding for a radio-choice settings form, built on RadioFormBinding. Two setters mark
 * dirty bits: 0x1 for the selected id and 0x2 for the click listener. invalidateAll uses 0x4.
 * executeBindings attaches the listener to firstButton and submitButton when mask 0x6 matches, and
 * recolours both buttons from the selected id when mask 0x5 matches. So setting only the selected
 * id never reassigns the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import md.esempla.mtc.R;

public class SettingsFormBindingImpl extends RadioFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen views reached by id take slots 3 to 18 of the 19-entry mapBindings array. Slots
        // 0 to 2 are left for tagged views, with bindings[0] cast to the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.label_text, 4);
        sViewsWithIds.put(R.id.menu_image, 5);
        sViewsWithIds.put(R.id.option_layout, 6);
        sViewsWithIds.put(R.id.cont_radio, 7);
        sViewsWithIds.put(R.id.phone_radio, 8);
        sViewsWithIds.put(R.id.otp_layout, 9);
        sViewsWithIds.put(R.id.otp_edit, 10);
        sViewsWithIds.put(R.id.otp_text, 11);
        sViewsWithIds.put(R.id.password_layout, 12);
        sViewsWithIds.put(R.id.password_edit, 13);
        sViewsWithIds.put(R.id.submit_image, 14);
        sViewsWithIds.put(R.id.username_layout, 15);
        sViewsWithIds.put(R.id.username_edit, 16);
        sViewsWithIds.put(R.id.username_text, 17);
        sViewsWithIds.put(R.id.validation_text, 18);
    }

    private final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SettingsFormBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Writes the parent's field, then sets bit 0x2 under the lock so a concurrent
        // executeBindings cannot drop it.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * For example, setSelectedId(3) sets bit 0x1. The next pass matches mask 0x5 and recolours the
     * buttons, but misses 0x6, so the listeners are left as they were.
     */
    @Override
    public void setSelectedId(int selectedId) {
        this.mSelectedId = selectedId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags, dirtyFlagsNot;
        // Reads and clears the flags in one locked step. Changes made during this pass stay marked
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int selectedId = this.mSelectedId;
        View.OnClickListener clickListener = this.mClickListener;

        dirtyFlagsNot = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0) {
            firstButton.setOnClickListener(clickListener);
            submitButton.setOnClickListener(clickListener);
        }
        if (dirtyFlagsNot != 0) {
            // setBackgroundTintList on View exists only from API 21. On older platforms the
            // selected id has no visible effect.
            if (getBuildSdkInt() >= 21) {
                firstButton.setBackgroundTintList(TintBinder.getColorStateList(selectedId));
                submitButton.setBackgroundTintList(TintBinder.getColorStateList(selectedId));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits in both masks, so one full pass reapplies the listeners and the tints
            // together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Casts each slot to the type the RadioFormBinding constructor expects at that position. A
     * layout whose view types differ would fail here with a ClassCastException.
     */
    private SettingsFormBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TextInputEditText) bindings[16]
                , (TextInputLayout) bindings[15]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[17]
                , (AppCompatRadioButton) bindings[8]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[12]
                , (AppCompatButton) bindings[2]
                , (TextInputEditText) bindings[11]
                , (AppCompatTextView) bindings[9]
                , (TextInputLayout) bindings[10]
                , (LinearLayout) bindings[4]
                , (AppCompatRadioButton) bindings[7]
                , (RadioGroup) bindings[6]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[18]
                , (AppCompatButton) bindings[1]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the two buttons bound in executeBindings get their binding tags
        // cleared.
        this.firstButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
