/*
 * Concrete data binding for an eSIM screen. It finds nine views in the inflated root, passes two
 * text views up to the EsimBinding base, and keeps one layout and six buttons itself. Setters
 * store their value, mark a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose inputs changed. All six
 * buttons share one click listener; the phone text follows the account, and the status text
 * follows the eSIM's SKU code.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EsimBindingImpl extends EsimBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mBack;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mSend;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mTerminal;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mMail;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mShare;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mCopy;

    public EsimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine view slots, indices 0 to 8; since sViewsWithIds is null, every
        // slot is filled from a binding tag rather than an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EsimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8 and 7 are the only views passed up; every other view argument of the base
        // constructor is null.
        super(bindingComponent, root, 0
            , null, null, null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , null, null, null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , null, null, null, null, null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is mapped, so the lookup tag does not stay on the
        // view.
        this.mboundView0.setTag(null);
        this.mBack = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mBack.setTag(null);
        this.mSend = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mSend.setTag(null);
        this.mTerminal = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mTerminal.setTag(null);
        this.mMail = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mMail.setTag(null);
        this.mShare = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mShare.setTag(null);
        this.mCopy = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mCopy.setTag(null);
        this.phoneNumberView.setTag(null);
        this.statusView.setTag(null);
        // setRootTag marks the root so this binding can be found from it later; invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Every mask in executeBindings includes it, so
                // the next pass refreshes the listeners and both texts even if no setter ran.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x10 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setExpired(@Nullable java.lang.Boolean Expired) {
        this.mExpired = Expired;
    }

    @Override
    public void setEsim(@Nullable md.esempla.mtc.api.model.options.EsimResponse Esim) {
        // The value is stored before the bit is set under the lock, so a pass that later sees the
        // bit under the same lock also sees the new eSIM.
        this.mEsim = Esim;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Unlike the other setters, this one notifies BR._all rather than a single property id.
        notifyPropertyChanged(md.esempla.mtc.BR._all);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(md.esempla.mtc.BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setAccount(@Nullable md.esempla.mtc.api.model.account.MtcAccount Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(md.esempla.mtc.BR.account);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setter called while this pass
            // runs sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.options.EsimResponse esim = mEsim;
        android.view.View.OnClickListener clickListener = mClickListener;
        md.esempla.mtc.api.model.account.MtcAccount account = mAccount;
        java.lang.String esimSkuCode = null;
        java.lang.String accountPhoneNumber = null;

        // Example: after setEsim alone, dirtyFlags is 0x1. 0x1 & 0x11 is nonzero, so the SKU is
        // read and statusView is updated. 0x1 & 0x14 and 0x1 & 0x12 are both zero, so the phone
        // text and the listeners are left as they were.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null eSIM leaves esimSkuCode null, and that null is still passed on to statusView
            // below.
            if (esim != null) {
                // read esim.skuCode
                esimSkuCode = esim.getSkuCode();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (account != null) {
                // read account.phoneNumber
                accountPhoneNumber = account.getPhoneNumber();
            }
        }
        // A null listener is passed through as well, replacing whatever listener each of the six
        // buttons had.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mBack.setOnClickListener(clickListener);
            this.mSend.setOnClickListener(clickListener);
            this.mTerminal.setOnClickListener(clickListener);
            this.mMail.setOnClickListener(clickListener);
            this.mShare.setOnClickListener(clickListener);
            this.mCopy.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            app.binding.TextBinder.setText(this.phoneNumberView, accountPhoneNumber);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.binding.TextBinder.setText(this.statusView, esimSkuCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): esim
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): account
        flag 3 (0x8L): expired
        flag 4 (0x10L): null
    flag mapping end*/
}
