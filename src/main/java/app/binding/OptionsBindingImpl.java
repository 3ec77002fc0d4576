/*
 * Concrete data binding for an options screen with a view pager. It maps fourteen view slots from
 * the root, passes a text view and the ViewPager up to the OptionsBinding base, and keeps the root
 * layout and eleven buttons. Only the listener and one-number setters mark dirty bits and request
 * a rebind. executeBindings takes and clears those bits under the lock, gives all eleven buttons
 * the same click listener, and writes the one-number tariff description into second2.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OptionsBindingImpl extends OptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The pager is found by R.id.viewpager rather than by a binding tag, and lands in slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton backButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton activateEsim;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton activateShared;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton deactivateEsim;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton sendCode;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton requestCode;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton activateLink;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton deactivateLink;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton esimLink;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton previousPage;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton nextPage;

    public OptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13: the tagged views fill 0 to 12 and the pager found by id fills
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 12, a text view, and slot 13, the ViewPager, go up to the base; every other
        // view argument of the base constructor is null.
        super(bindingComponent, root, 0
            , null, null, null, null, null, null, null, null, null, null, null, null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , null, null, null, null
            , (androidx.viewpager.widget.ViewPager) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.backButton.setTag(null);
        this.activateEsim = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.activateEsim.setTag(null);
        this.activateShared = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.activateShared.setTag(null);
        this.deactivateEsim = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.deactivateEsim.setTag(null);
        this.sendCode = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.sendCode.setTag(null);
        this.requestCode = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.requestCode.setTag(null);
        this.activateLink = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.activateLink.setTag(null);
        this.deactivateLink = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.deactivateLink.setTag(null);
        this.esimLink = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.esimLink.setTag(null);
        this.previousPage = (androidx.appcompat.widget.AppCompatButton) bindings[10];
        this.previousPage.setTag(null);
        this.nextPage = (androidx.appcompat.widget.AppCompatButton) bindings[11];
        this.nextPage.setTag(null);
        // second2 belongs to the base class, but its tag is cleared here like the buttons'; the
        // pager's tag is left untouched.
        this.second2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidate bit and is part of both masks in executeBindings, so
                // the next pass rebinds every button listener and the tariff text.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAccount(@Nullable md.esempla.mtc.api.model.account.MtcAccount Account) {
        this.mAccount = Account;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        // The field is stored before the bit is set under the lock, so the next executeBindings,
        // which reads the bits under the same lock, also sees the new listener.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(md.esempla.mtc.BR.listener);
        super.requestRebind();
    }

    @Override
    public void setEsimInfo(@Nullable md.esempla.mtc.api.model.options.EsimResponse EsimInfo) {
        this.mEsimInfo = EsimInfo;
    }

    @Override
    public void setFlagOne(@Nullable java.lang.Boolean FlagOne) {
        this.mFlagOne = FlagOne;
    }

    @Override
    public void setFlagTwo(@Nullable java.lang.Boolean FlagTwo) {
        this.mFlagTwo = FlagTwo;
    }

    @Override
    public void setOneNumberInfo(@Nullable md.esempla.mtc.api.model.options.OneNumberResponse OneNumberInfo) {
        this.mOneNumberInfo = OneNumberInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(md.esempla.mtc.BR.oneNumberInfo);
        super.requestRebind();
    }

    @Override
    public void setFlagThree(@Nullable java.lang.Boolean FlagThree) {
        this.mFlagThree = FlagThree;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step, so changes made during this pass schedule a
            // new one instead of being lost.
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.options.OneNumberResponse oneNumberInfo = mOneNumberInfo;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String oneNumberInfoTariffDesc = null;

        // tariff_desc is read only when oneNumberInfo or the full-invalidate bit changed; with a
        // null oneNumberInfo, the text stays null and second2 receives null.
        if ((dirtyFlags & 0x81L) != 0) {
            if (oneNumberInfo != null) {
                // read oneNumberInfo.tariff_desc
                oneNumberInfoTariffDesc = oneNumberInfo.getTariff_desc();
            }
        }
        // Example: setListener alone leaves dirtyFlags at 0x2. 0x2 & 0x82 is nonzero, so all
        // eleven buttons get the listener. 0x2 & 0x81 is zero, so the tariff text is not
        // rewritten.
        if ((dirtyFlags & 0x82L) != 0) {
            this.backButton.setOnClickListener(listener);
            this.activateEsim.setOnClickListener(listener);
            this.activateShared.setOnClickListener(listener);
            this.deactivateEsim.setOnClickListener(listener);
            this.sendCode.setOnClickListener(listener);
            this.requestCode.setOnClickListener(listener);
            this.activateLink.setOnClickListener(listener);
            this.deactivateLink.setOnClickListener(listener);
            this.esimLink.setOnClickListener(listener);
            this.previousPage.setOnClickListener(listener);
            this.nextPage.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Same mask as the read above, so the text is written only in a pass that has just
            // recomputed it.
            app.binding.TextBinder.setText(this.second2, oneNumberInfoTariffDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oneNumberInfo
        flag 1 (0x2L): listener
        flag 7 (0x80L): null
    flag mapping end*/
}
