package base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row over a data binding: keeps the binding (its root is the row view) and the item
 * bound last, and answers the row's clicks (the layouts take the holder as their click listener;
 * subclasses override {@link #onClick}).
 */
public abstract class BaseViewHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private final B binding;
    @Nullable
    private T item;

    public BaseViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public B getBinding() {
        return binding;
    }

    /** Remembers the item shown by the row; subclasses set the binding's variables after it. */
    public void bind(T item) {
        this.item = item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void bindItem(T item) {
        this.item = item;
    }

    /** The item bound last, or null before the first bind. */
    @Nullable
    public T getItem() {
        return item;
    }

    @Nullable
    public T getBoundItem() {
        return item;
    }

    @Nullable
    public T getCurrentItem() {
        return item;
    }

    @NonNull
    public Context getContext() {
        return itemView.getContext();
    }

    @NonNull
    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    @Nullable
    public Drawable getDrawable(int resId) {
        return AppCompatResources.getDrawable(getContext(), resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    @Override
    public void onClick(View v) {
    }
}
