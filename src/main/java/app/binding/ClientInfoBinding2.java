/*
 * Shows a client's name and account code in two text views inside a linear layout. The client
 * field lives in the ClientInfoBinding superclass. executeBindings reads it once, extracts both
 * strings when the dirty bits match, and writes them through TextBinder. invalidateAll marks bit
 * 0x2, so the first pass always writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.Client;

public class ClientInfoBinding2 extends ClientInfoBinding {

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout linearLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ClientInfoBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClientInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the name view and slot 1 the phone view; slot 0 is the root layout kept
        // below.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.phoneView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Client client = super.client;
        // 0x3 covers bit 0x1 and the full-rebind bit 0x2.
        final long clientDirty = mDirtyFlags & 0x3L;
        String name = null;
        String accountCode = null;
        // With a null client both strings stay null, and null is passed for both views.
        if (clientDirty != 0L && client != null) {
            name = client.getName();
            accountCode = client.getAccountCode();
        }
        if (clientDirty != 0L) {
            TextBinder.setText(this.nameView, name);
            // phoneView receives the client's account code.
            TextBinder.setText(this.phoneView, accountCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing, so the next executeBindings rewrites both texts.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
