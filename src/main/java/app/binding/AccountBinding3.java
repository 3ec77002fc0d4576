/*
 * Binds an account's name and phone number, a tint color and a click listener onto the account
 * item views. Each tracked setter stores its value, sets its own bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the views whose bits are set. Bit 16, set by invalidateAll, makes every bound view refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BackgroundAdapters;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;

public class AccountBinding3 extends AccountBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    private final AppCompatTextView nameText;
    private final AppCompatTextView phoneText;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The avatar has no bound expression, so it is found by R.id.icon2 and placed in slot 4 of
        // the bindings array.
        sparseIntArray.put(R.id.icon2, 4);
    }

    public AccountBinding3(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a five-slot array, and the private constructor
        // casts those slots into the typed fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAccount(MtcAccount mtcAccount) {
        account = mtcAccount;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTintColor(int color) {
        tintColor = color;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLabel(String s) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads label, so this call alone changes no view.
        label = s;
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        String phoneNumber;
        // The bits are read and cleared in one locked step, so a setter that runs during the pass
        // marks its bit for the next pass instead of having it wiped.
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long j = flags;
        View.OnClickListener onClickListener = clickListener;
        int color = tintColor;
        String saName = null;
        MtcAccount mtcAccount = account;
        // Mask 24 is the account bit 8 plus the full-refresh bit 16. If neither is set, or the
        // account is null, both strings stay null, so a null account clears both texts.
        if((j & 24L) == 0L || mtcAccount == null) {
            phoneNumber = null;
        }
        else {
            saName = mtcAccount.getSaName();
            phoneNumber = mtcAccount.getPhoneNumber();
        }
        if((24L & j) != 0L) {
            TextBinder.setText(this.nameText, saName);
            TextBinder.setText(this.phoneText, phoneNumber);
        }
        // Mask 20 is tint 4 plus 16, and mask 17 is click 1 plus 16. Example: after only
        // setTintColor, flags is 4, so 4 & 20 is nonzero and only the container background is
        // reapplied.
        if((j & 20L) != 0L) {
            adapters.BackgroundAdapters.setBackground(this.container, TintBinder.convertColorToDrawable(color));
        }
        if((j & 17L) != 0L) {
            this.container.setOnClickListener(onClickListener);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    private AccountBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, ((AppCompatImageView)bindings[4]), ((FrameLayout)bindings[1]));
        // The value -1 marks every bit, but invalidateAll replaces it with 16 straight away and
        // schedules the first full pass.
        mDirtyFlags = -1L;
        LinearLayout root = (LinearLayout)bindings[0];
        mRoot = root;
        // Clears the tag markers that mapBindings used to find the bound views.
        root.setTag(null);
        AppCompatTextView nameView = (AppCompatTextView)bindings[2];
        nameText = nameView;
        nameView.setTag(null);
        AppCompatTextView phoneView = (AppCompatTextView)bindings[3];
        phoneText = phoneView;
        phoneView.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
