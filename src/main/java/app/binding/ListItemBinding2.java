/*
 * Abstract holder for the layout_client_service layout. It keeps final references to a list, an
 * image, a card and a label, plus a name and two drawables that a subclass binds through the
 * abstract setters. inflate creates the binding through ViewDataBinding.inflateInternal with that
 * layout id.
 */
package app.binding;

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
import md.esempla.mtc.R;

public abstract class ListItemBinding2 extends ViewDataBinding {
    public final RecyclerView mList;
    public final AppCompatImageView mImage;
    public final CardView mCard;
    public final AppCompatTextView mLabel;
    protected String mName;
    protected Drawable mIconDrawable;
    protected Drawable mBadgeDrawable;
    /**
     * The references arrive resolved from the subclass and stay fixed for the life of the binding.
     */
    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, AppCompatImageView image, CardView card, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mList = list;
        this.mImage = image;
        this.mCard = card;
        this.mLabel = label;
    }
    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is fetched but inflation runs without a component
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * root and attachToRoot are passed straight through; with attachToRoot false, the root
     * ViewGroup only supplies layout parameters and the new view is not added to it.
     */
    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_client_service, root, attachToRoot, component);
    }
    public abstract void setIcon(Drawable icon);
    public abstract void setBadge(Drawable badge);
    public abstract void setTitle(String title);
}
