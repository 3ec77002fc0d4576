/*
 * Declares the abstract binding base that holds a name text view and a phone text view, plus a
 * protected client field for a concrete binding to fill.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.Client;

public abstract class ClientInfoBinding extends ViewDataBinding {

    public final AppCompatTextView nameView;
    public final AppCompatTextView phoneView;
    protected Client client;

    protected ClientInfoBinding(final Object o, final View view, final int n, final AppCompatTextView nameView, final AppCompatTextView phoneView) {
        super(o, view, n);
        this.nameView = nameView;
        this.phoneView = phoneView;
    }
}
