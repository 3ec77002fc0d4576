/*
 * Exposes typed references to the text, image, guideline and container views of a unit detail item
 * and declares setDetails for the UnitsDetails model it displays. The static inflate methods are
 * the entry point. The three-argument form delegates with a null binding component, and the
 * four-argument form inflates R.layout.unit_detail_item through ViewDataBinding.inflateInternal
 * and casts the result. The model handed to setDetails is kept in the protected details field for
 * the subclass's binding pass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.UnitsDetails;

public abstract class UnitsDetailsBinding3 extends ViewDataBinding {

    @NonNull
    public final Guideline bottomGuide;
    @NonNull
    public final Guideline endGuide;
    @NonNull
    public final ConstraintLayout firstBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView nameValue;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final ConstraintLayout secondBox;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final Guideline topGuide;
    @NonNull
    public final AppCompatTextView untilLabel;
    @NonNull
    public final AppCompatTextView untilValue;
    /**
     * Null until setDetails is called; the subclass reads it when it binds.
     */
    protected UnitsDetails details;

    /**
     * Parameter order differs from field declaration order; subclasses pass views in this
     * parameter order, so swapping two views of the same type compiles but binds the wrong one.
     */
    protected UnitsDetailsBinding3(Object bindingComponent, View root, int localFieldCount,
                                   AppCompatTextView title, ImageView icon, Guideline startGuide,
                                   Guideline topGuide, Guideline endGuide, Guideline bottomGuide,
                                   AppCompatTextView untilLabel, ConstraintLayout firstBox,
                                   ConstraintLayout secondBox, LinearLayout row,
                                   AppCompatTextView untilValue, AppCompatTextView nameValue) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.startGuide = startGuide;
        this.topGuide = topGuide;
        this.endGuide = endGuide;
        this.bottomGuide = bottomGuide;
        this.untilLabel = untilLabel;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.row = row;
        this.untilValue = untilValue;
        this.nameValue = nameValue;
    }

    @NonNull
    public static UnitsDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static UnitsDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // UnitsDetailsBinding3.
        return (UnitsDetailsBinding3) inflateInternal(inflater, R.layout.unit_detail_item, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setDetails(@Nullable UnitsDetails details);
}
