/*
 * Keeps four option row containers and a slot for one click listener in a four-choice layout. A
 * concrete subclass supplies the rows to the constructor and implements setClickListener;
 * OptionActionBinding attaches the same listener to every row in its binding pass.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FourOptionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout fourth;
    @NonNull
    public final LinearLayout first;
    @NonNull
    public final LinearLayout second;
    @NonNull
    public final LinearLayout third;
    /**
     * Shared with subclasses; holds the listener until the next binding pass copies it onto the
     * rows.
     */
    protected OnClickListener clickListener;

    protected FourOptionBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout first, LinearLayout second, LinearLayout third,
                                LinearLayout fourth) {
        super(bindingComponent, root, localFieldCount);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
