/*
 * Holds the views and three bindable strings for a list item with an icon and a details layout:
 * title, subtitle and amount. Subclasses implement the setters that write these strings to their
 * text views. The static inflate methods inflate the item layout and return its binding object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public abstract class ReceiptBinding extends ViewDataBinding {

    /**
     * Each string is null until its setter runs.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String amount;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Plain ImageView, unlike the AppCompat text views. Nothing binds it here.
     */
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView amountView;
    @NonNull
    public final LinearLayout detailsLayout;

    /**
     * Only stores the references the subclass supplies; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ReceiptBinding(final Object bindingComponent, final View root,
                             final int localFieldCount, final AppCompatTextView titleView,
                             final ImageView iconView, final ConstraintLayout rootLayout,
                             final AppCompatTextView subtitleView, final AppCompatTextView amountView,
                             final LinearLayout detailsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.detailsLayout = detailsLayout;
    }

    /**
     * Goes through the four-argument overload with a null binding component.
     */
    public static ReceiptBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ReceiptBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The cast requires the layout's registered binding to be a ReceiptBinding or a subclass
        // of it.
        return (ReceiptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.intallment_detail_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setTitle(@Nullable final String title);

    public abstract void setSubtitle(@Nullable final String subtitle);

    public abstract void setAmount(@Nullable final String amount);
}
