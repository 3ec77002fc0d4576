/*
 * Binds a client's name into a title view that sits above a list. setClient stores the client and
 * marks bit 0x2, and invalidateAll marks bit 0x4. executeBindings reads the name only when either
 * bit is set. The list is found by id and is exposed here, not bound.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.api.model.account.Client;

public class ClientItemBinding4 extends ClientTitleBinding {
    /**
     * All bits start set, so a pass is pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 2);
    }
    @Override
    public void setClient(Client client) {
        this.mClient = client;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public ClientItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.account.Client client = this.mClient;
        // 0x6 joins the client bit 0x2 with the full-refresh bit 0x4. For example, flags of 0x2
        // after setClient give 0x2, so the title is rebound.
        long dirtyFlagsAnd6 = (dirtyFlags) & 0x6L;
        java.lang.String clientName = null;
        if ((dirtyFlagsAnd6) != 0) {
            // A null client leaves clientName null, and that null is still handed to
            // TextBinder.setText.
            if(client!=null) {
                clientName = client.getName();
            }
        }
        if ((dirtyFlagsAnd6) != 0) {
            TextBinder.setText(this.mTitle, clientName);
        }
    }
    @Override
    public boolean hasPendingBindings()  {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll()  {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Slot 0 is the root LinearLayout, slot 1 is the tagged title view, and slot 2 is the list
     * found by id.
     */
    private ClientItemBinding4(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        super(dataBindingComponent, mRoot, 0
            , (AppCompatTextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
}
