/*
 * Exposes a layout's progress bar as a public final field, which a subclass sets once through this
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding  {
    public final ProgressBar progressBar;

    protected ProgressBaseBinding(Object bindingComponent, View view, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = progressBar;
    }
}
