/*
 * Concrete binding for the account list layout. The constructor locates the views, registers the
 * included header as a child binding and marks everything dirty. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * the bits under the lock and pushes only changed values: the text into the text view, and the
 * account and listener into the header, whose pending work it then executes at once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;

public class AccountListBindingImpl extends AccountListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones so a pass is pending until the constructor's invalidateAll narrows it to
     * 0x40; the bits are 0x4 text, 0x8 account, 0x10 listener and 0x40 full refresh.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinator;
    static {
        // Slot 0, the root, includes toolbar_layout, whose binding lands in slot 2 of the six-slot
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_layout"},
                new int[]{2},
                new int[]{R.layout.toolbar_layout});
        // These views are found by id rather than by tag: the refresh layout goes to slot 3, the
        // container to 4 and the recycler view to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    public AccountListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[3]
                , (AccountHeaderBinding) bindings[2]
        );
        // Clears the tags that were used to locate these views.
        this.textView.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // Links the header to this binding; hasPendingBindings and executeBindings below also
        // consult it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Header changes count too, so this reports pending work until the header has also been
        // rebound.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setAccount(@Nullable MtcAccount account) {
        this.account = account;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        md.esempla.mtc.api.model.account.MtcAccount account = this.account;
        android.view.View.OnClickListener listener = this.listener;
        java.lang.String customBindingAdapterText = null;
        // Each mask pairs a setter's bit with 0x40, so a full refresh rebinds everything; after
        // only setAccount, dirtyFlags is 0x8, giving 0x8 here and 0 for the listener mask, so only
        // the header's setAccount runs.
        long dirtyFlagsAccount = dirtyFlags & 0x48L;
        long dirtyFlagsListener = dirtyFlags & 0x50L;

        if ((dirtyFlags & 0x44L) != 0) {
                customBindingAdapterText = text;
        }

        if ((dirtyFlags & 0x44L) != 0) {
            TextBinder.setText(this.textView, customBindingAdapterText);
        }
        // The fixed header appearance is applied only on a full refresh, since no setter of this
        // class changes it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                                        getRoot().getContext()
                                    , R.drawable.ic_toolbar_icon));
            this.toolbar.setBadgeCount(getColorFromResource(getRoot(), R.color.toolbar_badge_color));
            this.toolbar.setExpanded(false);
            this.toolbar.setSelected(true);
        }
        if (dirtyFlagsAccount != 0) {
            this.toolbar.setAccount(account);
        }
        if (dirtyFlagsListener != 0) {
            this.toolbar.setListener(listener);
        }
        // Runs the header's pending bindings now, so the values just set on it reach its views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

}
