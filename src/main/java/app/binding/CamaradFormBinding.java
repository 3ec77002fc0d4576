/*
 * Declares the abstract binding for the camarad item layout, holding the icon, text input layout
 * and edit text found there, plus protected fields for six bound variables. Callers get an
 * instance from either inflate overload. Both overloads end in inflateInternal with the same
 * layout resource. Data then goes in through the six abstract setters, and a subclass decides how
 * each setter stores its value and refreshes the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import md.esempla.mtc.R;

public abstract class CamaradFormBinding extends androidx.databinding.ViewDataBinding {
    protected md.esempla.mtc.api.model.options.CamaradNumber mNumber;
    protected app.account.FragmentHost mDetail;
    protected String mLabel;
    protected String mValue;
    protected android.view.View.OnClickListener mClickHandler;
    protected md.esempla.mtc.api.model.options.CamaradInfo mInfo;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEdit;


    /**
     * Stores the three view references once. The base constructor receives the binding component,
     * the root view and the count of observable local fields.
     */
    protected CamaradFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView iconView
            , TextInputLayout inputLayout
            , TextInputEditText inputEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
    }

    /**
     * Behaves like the four-argument form with DataBindingUtil's default component passed in.
     */
    public static CamaradFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CamaradFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<CamaradFormBinding>inflateInternal(inflater, R.layout.camarad_item_layout, root, attachToRoot, bindingComponent);
    }

    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);

    public abstract void setLabel(String Label);

    public abstract void setInfo(md.esempla.mtc.api.model.options.CamaradInfo Info);

    public abstract void setDetail(app.account.FragmentHost Detail);

    public abstract void setNumber(md.esempla.mtc.api.model.options.CamaradNumber Number);

    public abstract void setValue(String Value);
}
