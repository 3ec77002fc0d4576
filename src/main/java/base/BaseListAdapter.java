package base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * A RecyclerView list adapter fed with {@link #submitList}: the rows are diffed with the
 * subclass's {@link #areItemsTheSame} and {@link #areContentsTheSame} (both equals() unless
 * overridden). Subclasses create and bind the view holders.
 */
public abstract class BaseListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    protected BaseListAdapter() {
        this(new ItemCallback<>());
    }

    private BaseListAdapter(ItemCallback<T> callback) {
        super(callback);
        callback.adapter = this;
    }

    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem, newItem);
    }

    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    /** Rebinds the rows shown. */
    public void refreshItems() {
        notifyItemRangeChanged(0, getItemCount());
    }

    private static final class ItemCallback<T> extends DiffUtil.ItemCallback<T> {
        BaseListAdapter<T> adapter;

        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areContentsTheSame(oldItem, newItem);
        }
    }
}
