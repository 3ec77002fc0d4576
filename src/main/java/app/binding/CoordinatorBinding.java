/*
 * Holds the two views of a coordinator screen, the coordinator itself and a frame container, as
 * public final references set once in the constructor, with no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoordinatorLayout coordinator;

    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , CoordinatorLayout coordinator
        ) {
            super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.coordinator = coordinator;
    }

}
