/*
 * Declares the views and variables shared by account row bindings; a concrete subclass supplies
 * the setters that record each change and push it into the views. Both inflate methods build a
 * binding from R.layout.account_item. The three-argument form hands a null component to the
 * four-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;

public abstract class AccountBaseBinding extends ViewDataBinding  {
    public final AppCompatImageView avatar;
    public final FrameLayout container;
    protected MtcAccount account;
    protected View.OnClickListener clickListener;
    protected String label;
    protected int tintColor;

    /**
     * Runs once per binding. The superclass records the root view and component, and then the
     * avatar and container views that the subclass has already located are stored.
     */
    protected AccountBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView avatar, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.container = container;
    }

    public abstract void setAccount(MtcAccount account);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setLabel(String label);

    public abstract void setTintColor(int color);

    /**
     * The value returned by getDefaultComponent is discarded, so the component that reaches
     * inflateInternal is always null.
     */
    public static AccountBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return AccountBaseBinding.inflate(inflater, parent, attachToParent, null);
    }

    public static AccountBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (AccountBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_item, parent, attachToParent, bindingComponent);
    }
}
