/*
 * Shows one PackageSpec as a name and a price inside a frame, and hides the frame when there is no
 * spec. setPackageSpec stores the object, sets bit 0x1 and requests a rebind. On bit 0x1 or the
 * initial 0x2, executeBindings reads the name and value and writes them along with the frame's
 * visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class PackageSpecItemBinding extends PackageSpecItemBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout container;

    private long mDirtyFlags = -1L;
    public PackageSpecItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all three views come from binding tags: the frame at slot 0 and the two
        // texts at slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PackageSpecItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String packageSpecGetValue = null;
        java.lang.String packageSpecGetName = null;
        int packageSpecINT3 = 0;
        boolean packageSpecNull = false;
        // These defaults remain when neither bit is set, and in that case no view is touched.
        md.esempla.mtc.api.model.account.PackageSpec packageSpec = null;

        long dirtyFlags0x3L = dirtyFlags & 0x3L;
        if (dirtyFlags0x3L != 0) {
            packageSpec = this.packageSpec;
            // The null test guards both getters, so a null spec is never dereferenced.
            packageSpecNull= (packageSpec) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if(packageSpecNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            packageSpecGetValue = packageSpecNull ? null
                : packageSpec.getValue();
            packageSpecGetName = packageSpecNull ? null
                : packageSpec.getName();
            // Example: a non-null spec gives 0 (View.VISIBLE) together with its getName and
            // getValue results. Setting null later gives 8 (View.GONE) and passes null text to
            // TextBinder.setText for both views.
            packageSpecINT3 = packageSpecNull ? 8 : 0;
        }
        if ((dirtyFlags0x3L) != 0) {
            TextBinder.setText(this.nameText, packageSpecGetName);
                this.container.setVisibility(packageSpecINT3);
                TextBinder.setText(this.priceText, packageSpecGetValue);
        }
    }

    @Override
    public void setPackageSpec(md.esempla.mtc.api.model.account.PackageSpec PackageSpec) {
        // Changes made inside the object later appear only on a pass started by setPackageSpec or
        // invalidateAll, because only these set the bits.
        this.packageSpec = PackageSpec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): packageSpec
        flag 1 (0x2L): null
        flag 2 (0x4L): !(packageSpecNull)
        flag 3 (0x8L): packageSpecNull
    flag mapping end*/
}
