/*
 * Abstract data-binding holder for a card layout with an action button, an image and several text
 * views. The constructor stores the view references that a concrete binding resolves, and the
 * static inflate methods create the binding from the port_number_item layout. Model values live in
 * protected fields whose setters are abstract, so each subclass decides how a setter updates its
 * views.
 */
package app.binding;

import md.esempla.mtc.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ClientDetailsBaseBinding extends ViewDataBinding {

    /**
     * View references are public and final so callers can reach views directly; each is set once,
     * in the constructor, from the arguments in the order given.
     */
    public final AppCompatButton actionButton;
    public final CardView cardView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView amountView;
    public final AppCompatTextView statusView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView countView;
    public final AppCompatTextView dateView;
    /**
     * Nothing in this class assigns these fields, so they hold Java defaults (null, false, 0)
     * until a subclass setter writes them.
     */
    protected View.OnClickListener clickListener;
    protected String title;
    protected String subtitle;
    protected String amount;
    protected String status;
    protected boolean selected;
    protected int count;
    protected Drawable image;

    protected ClientDetailsBaseBinding(Object component, View root, int localFieldCount,
                                       AppCompatButton actionButton, CardView cardView,
                                       AppCompatTextView titleView, AppCompatTextView subtitleView,
                                       AppCompatTextView amountView, AppCompatTextView statusView,
                                       AppCompatImageView imageView, AppCompatTextView countView,
                                       AppCompatTextView dateView) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.statusView = statusView;
        this.imageView = imageView;
        this.countView = countView;
        this.dateView = dateView;
    }

    public static ClientDetailsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The default component is fetched, but inflation goes on without a component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attach, null);
    }

    /**
     * inflateInternal inflates port_number_item under parent and attaches it only when attach is
     * true; the cast throws ClassCastException if the layout's binding is not a subclass of this
     * type.
     */
    public static ClientDetailsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach, Object component) {
        return (ClientDetailsBaseBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.port_number_item, parent, attach, component);
    }

    /**
     * Each setter is abstract, so a subclass supplies both the storage and the view refresh.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setSelected(boolean selected);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setAmount(String amount);

    public abstract void setStatus(String status);

    public abstract void setCount(int count);

    public abstract void setImage(Drawable drawable);
}
