/*
 * Binding for an account list screen that holds a container, a message text view, a recycler view,
 * a swipe-refresh layout and an included header binding, plus three bindable values.
 * AccountListBindingImpl maps its layout's views into these fields. It pushes the text into the
 * text view and the account and listener into the header.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import md.esempla.mtc.api.model.account.MtcAccount;

public abstract class AccountListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatTextView textView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The header is a binding, not a view, so its values are set through its setters and it has to
     * be rebound along with this one.
     */
    public final AccountHeaderBinding toolbar;
    protected View.OnClickListener listener;
    protected MtcAccount account;
    protected String text;

    protected AccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout container, AppCompatTextView textView,
                              RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                              AccountHeaderBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setAccount(@Nullable MtcAccount account);

    public abstract void setListener(@Nullable View.OnClickListener listener);

    public abstract void setText(@Nullable String text);

}
