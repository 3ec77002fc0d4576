/*
 * Abstract binding for a list item inflated from layout_client_pay_item. It exposes title,
 * subtitle, count and action text views, a check box, an edit field, an icon, a guideline, a
 * recycler view and the constraint root. It also declares setters for the item's client, texts,
 * flags and colors. The two inflate overloads build an instance; subclasses implement the setters
 * that move the protected state into the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.Client;

public abstract class ClientFormBinding extends ViewDataBinding {

    public final AppCompatTextView actionView;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    public final androidx.appcompat.widget.AppCompatTextView countView;
    public final AppCompatEditText inputField;
    public final Guideline guideline;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    protected View.OnClickListener clickListener;
    protected boolean selected;
    protected boolean enabled;
    protected Client client;
    protected String name;
    protected String description;
    protected String subtitle;
    protected int tintColor;
    protected int textColor;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * Arguments map by position: the first text view becomes actionView, the second subtitleView,
     * the third titleView and the fourth countView; the check box and edit field come after the
     * recycler view.
     */
    protected ClientFormBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, Guideline guideline, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatCheckBox appCompatCheckBox, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView4) {
        super(obj, view, i);
        this.actionView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.guideline = guideline;
        this.titleView = appCompatTextView3;
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.recyclerView = recyclerView;
        this.checkBox = appCompatCheckBox;
        this.inputField = appCompatEditText;
        this.countView = appCompatTextView4;
    }

    /**
     * The result of getDefaultComponent is discarded, and null is passed as the component to the
     * four-argument overload.
     */
    public static ClientFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ClientFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // inflateInternal inflates the layout resource and returns its binding, cast here; when z
        // is true the root is attached to viewGroup, following LayoutInflater semantics.
        return (ClientFormBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_client_pay_item, viewGroup, z, obj);
    }

    /**
     * Only the contract is declared here; storing values and updating views happen in subclasses.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setClient(Client client2);

    public abstract void setDescription(String str);

    public abstract void setEnabled(boolean z);

    public abstract void setName(String str);

    public abstract void setSelected(boolean z);

    public abstract void setSubtitle(String str);

    public abstract void setTextColor(int i);

    public abstract void setTintColor(int i);

}
