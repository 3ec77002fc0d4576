package base;

/** A {@link BaseListAdapter} for a screen: keeps the screen's view (its contract), which the rows call back. */
public abstract class BaseListAdapter2<T> extends BaseListAdapter<T> {

    private final Object iView;

    protected BaseListAdapter2(Object iView) {
        this.iView = iView;
    }

    public Object getIView() {
        return iView;
    }

    public Object getModel() {
        return iView;
    }
}
