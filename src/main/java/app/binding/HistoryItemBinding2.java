/*
 * Declares the four text views and the nullable History variable of a challenge history row.
 * Static factories inflate that row layout into this binding type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.challenge.History;

public abstract class HistoryItemBinding2 extends ViewDataBinding {

    public final AppCompatTextView phoneText;
    public final AppCompatTextView periodText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView stepsText;
    @Nullable
    protected History history;

    protected HistoryItemBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatTextView phoneText, AppCompatTextView periodText, AppCompatTextView descriptionText, AppCompatTextView stepsText){
        super(bindingComponent, root, localFieldCount);
        this.phoneText = phoneText;
        this.periodText = periodText;
        this.descriptionText = descriptionText;
        this.stepsText = stepsText;
    }

    /**
     * The subclass stores the record and schedules a rebind that fills all four texts.
     */
    public abstract void setHistory(@Nullable History history);

    /**
     * Convenience overload that inflates with a null binding component.
     */
    public static HistoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static HistoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent){
        // inflateInternal inflates history_challenge_item and returns its binding. The cast holds
        // only if that layout's binding is this type, and attachToRoot decides whether the row is
        // added to root.
        return (HistoryItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.history_challenge_item, root, attachToRoot, bindingComponent);
    }
}
