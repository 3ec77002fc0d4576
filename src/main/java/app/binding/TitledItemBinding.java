/*
 * Holds the title, subtitle, extra text, icon, arrow and container views of a titled row, plus the
 * click listener and label string that a concrete binding applies. The constructor stores the
 * views passed by the subclass. In the abstract setters, a subclass such as TitledActionBinding
 * records a new value, marks it dirty and requests a rebind, then reads the protected fields in
 * its binding pass.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitledItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView extra;
    /**
     * Both stay null until their setter runs; TitledActionBinding still assigns a null listener to
     * its views when it binds.
     */
    protected OnClickListener clickListener;
    protected String label;

    protected TitledItemBinding(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView subtitle, AppCompatImageView arrow,
                                LinearLayout container, AppCompatImageView icon,
                                AppCompatTextView title, AppCompatTextView extra) {
        super(bindingComponent, root, localFieldCount);
        this.subtitle = subtitle;
        this.arrow = arrow;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.extra = extra;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    public abstract void setLabel(@Nullable String label);
}
