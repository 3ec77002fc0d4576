package base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A {@link BaseViewHolder} that also keeps the screen's view (its contract), for the row's callbacks. */
public abstract class BaseBindingViewHolder<B extends ViewDataBinding, T> extends BaseViewHolder<B, T> {

    private final Object iView;

    public BaseBindingViewHolder(@NonNull B binding, Object iView) {
        super(binding);
        this.iView = iView;
    }

    public Object getIView() {
        return iView;
    }
}
