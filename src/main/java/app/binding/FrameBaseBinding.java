/*
 * Abstract base that holds the FrameLayout of a frame binding in a public final field, set once by
 * the subclass constructor.
 */
package app.binding;

public abstract class FrameBaseBinding extends
        androidx.databinding.ViewDataBinding {

    public final android.widget.FrameLayout frame;

    protected FrameBaseBinding(java.lang.Object _bindingComponent,
                               android.view.View _root, int _localFieldCount,
                               android.widget.FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

}
