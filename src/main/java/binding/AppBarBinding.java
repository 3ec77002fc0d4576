/*
 * Abstract base for the app bar layout binding. It holds final references to the app bar,
 * container, coordinator, toolbar and logo, so callers can reach them without view lookups.
 * AppBarBindingImpl supplies these views from its bindings array.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding
{

    public final AppBarLayout appBar;

    public final FrameLayout container;

    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    public final AppCompatImageView logo;

    protected AppBarBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBar, FrameLayout container, CoordinatorLayout coordinator, Toolbar toolbar,
                            AppCompatImageView logo)
    {
        // localFieldCount is passed through to ViewDataBinding; AppBarBindingImpl passes 0.
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.logo = logo;
    }
}
