/*
 * Holds the date, type, amount and status text views inside a card view for one transaction item,
 * plus a bindable Transaction. A subclass implements setTransaction to store the transaction and
 * fill the text views. The static inflate methods inflate the item layout and return its binding
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Transaction;

public abstract class TransactionCardBinding extends ViewDataBinding {

    /**
     * Null until setTransaction runs.
     */
    @Bindable
    protected Transaction transaction;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView typeView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView amountView;
    @NonNull
    public final AppCompatTextView statusView;

    /**
     * Only stores the references the subclass supplies; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected TransactionCardBinding(final Object bindingComponent, final View root,
                                     final int localFieldCount, final AppCompatTextView dateView,
                                     final AppCompatTextView typeView, final CardView cardView,
                                     final AppCompatTextView amountView, final AppCompatTextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.dateView = dateView;
        this.typeView = typeView;
        this.cardView = cardView;
        this.amountView = amountView;
        this.statusView = statusView;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static TransactionCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TransactionCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The cast requires the layout's registered binding to be a TransactionCardBinding or a
        // subclass of it.
        return (TransactionCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.transaction_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setTransaction(@Nullable final Transaction transaction);
}
