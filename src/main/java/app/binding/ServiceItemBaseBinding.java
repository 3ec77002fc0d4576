/*
 * Abstract data-binding holder for a service row: it keeps a list, an icon, a card and a label,
 * and its static inflate methods build the binding from layout_client_pay_service. The subtitle,
 * two icon drawables and a ServiceTypeClient are held in protected fields with abstract setters,
 * so a subclass decides how they reach the views.
 */
package app.binding;

import md.esempla.mtc.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.api.model.account.ServiceTypeClient;

public abstract class ServiceItemBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final AppCompatImageView iconView;
    public final CardView cardView;
    public final AppCompatTextView labelView;
    /**
     * Nothing here assigns these fields; they stay null until an implementation's setter runs.
     */
    protected String subtitle;
    protected Drawable endIcon;
    protected ServiceTypeClient serviceType;
    protected Drawable startIcon;

    protected ServiceItemBaseBinding(Object component, View root, int localFieldCount,
                                     RecyclerView recyclerView, AppCompatImageView iconView,
                                     CardView cardView, AppCompatTextView labelView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.cardView = cardView;
        this.labelView = labelView;
    }

    public static ServiceItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The default component is fetched, but inflation goes on without a component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attach, null);
    }

    /**
     * inflateInternal attaches the new view to parent only when attach is true; the cast fails
     * with ClassCastException if the layout's binding is not a subclass of this type.
     */
    public static ServiceItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach, Object component) {
        return (ServiceItemBaseBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_client_pay_service, parent, attach, component);
    }

    public abstract void setStartIcon(Drawable startIcon);

    public abstract void setServiceType(ServiceTypeClient serviceType);

    public abstract void setEndIcon(Drawable endIcon);

    public abstract void setSubtitle(String subtitle);
}
