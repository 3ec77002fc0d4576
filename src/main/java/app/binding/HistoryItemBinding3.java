/*
 * Binding for a history list item with title, subtitle and amount text views inside a linear
 * container, plus one bindable history record. The two static inflate methods create the view from
 * R.layout.history_gb_item. The three-argument form delegates with a null component, and the
 * four-argument form hands everything to inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.HistoryBdu;

public abstract class HistoryItemBinding3 extends ViewDataBinding {
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final LinearLayout container;
    public final AppCompatTextView amount;
    protected HistoryBdu history;

    protected HistoryItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatTextView title, AppCompatTextView subtitle,
                                  LinearLayout container, AppCompatTextView amount) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.amount = amount;
    }

    public static HistoryItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up but not passed on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static HistoryItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // As with LayoutInflater, a parent given with attachToRoot false only supplies layout
        // params; the cast throws ClassCastException if the layout's binding is another type.
        return (HistoryItemBinding3)inflateInternal(inflater, R.layout.history_gb_item, root, attachToRoot, component);
    }

    public abstract void setHistory(@Nullable HistoryBdu history);

}
