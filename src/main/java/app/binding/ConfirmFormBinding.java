/*
 * Binds a form layout made of a button, a label and an input field, where the click listener is
 * the only bound value. setListener sets bit 0x1 and requests a rebind. executeBindings attaches
 * the listener to the button when that bit or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ConfirmFormBinding extends InputFieldBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Holds the root linear layout from slot 0, since the parent constructor does not receive it.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ConfirmFormBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, ConfirmFormBinding.includes, ConfirmFormBinding.viewsWithIds));
    }

    static {
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.label2, 2);
        ConfirmFormBinding.viewsWithIds.put(R.id.input, 3);
    }

    @Override
    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener listener = this.listener;
        // Mask 0x3 covers a listener change or a full rebind. The label and the input are not
        // updated here.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.button.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    private ConfirmFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The button comes from slot 1, the input field from slot 3 and the label from slot 2. The
        // root layout in slot 0 is read below.
        super(bindingComponent, view, 0, (AppCompatButton)array[1], (EditText)array[3], (AppCompatTextView)array[2]);
        this.button.setTag((Object)null);
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
