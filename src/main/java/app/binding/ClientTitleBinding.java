/*
 * Abstract holder for a title text view and a RecyclerView, plus the Client that a subclass binds;
 * each subclass must implement setClient.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.api.model.account.Client;

public abstract class ClientTitleBinding extends ViewDataBinding {
    public final AppCompatTextView mTitle;
    public final RecyclerView mList;
    /**
     * The subclass setter writes this field, and its binding pass reads it.
     */
    protected Client mClient;
    protected ClientTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mList = list;
    }
    public abstract void setClient(Client client);
}
