/*
 * Abstract holder for a coordinator root that contains a content frame and a SnowfallView; it only
 * stores the three view references and declares no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.jetradarmobile.snowfall.SnowfallView;

public abstract class SnowfallBaseBinding extends ViewDataBinding {
    public final FrameLayout mFrame;
    public final CoordinatorLayout mRoot;
    public final SnowfallView mSnowfall;
    /**
     * The views are stored as passed, taken by the subclass from its mapped slots.
     */
    protected SnowfallBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, CoordinatorLayout root, SnowfallView snowfall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFrame = frame;
        this.mRoot = root;
        this.mSnowfall = snowfall;
    }
}
