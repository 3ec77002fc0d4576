package base;

/** A {@link BaseListAdapter} for a screen: keeps the screen's view (its contract), which the rows call back. */
public abstract class ScreenListAdapter<T> extends BaseListAdapter<T> {

    /**
     * Held for the adapter's lifetime; getModel returns this same object.
     */
    private final Object iView;

    protected ScreenListAdapter(Object iView) {
        this.iView = iView;
    }

    public Object getIView() {
        return iView;
    }

    public Object getModel() {
        return iView;
    }
}
