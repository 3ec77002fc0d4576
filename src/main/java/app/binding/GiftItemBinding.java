/*
 * Holds the three views of a gift list item and its bindable gift and position. The static inflate
 * methods build the binding from R.layout.gift_item_layout, and subclasses implement the two
 * setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.promo.Gift;

public abstract class GiftItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @Bindable
    protected Gift gift;
    /**
     * position is a primitive int, so it defaults to zero and cannot be null, unlike gift.
     */
    @Bindable
    protected int position;

    protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView titleView, AppCompatImageView iconView,
            AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the fixed layout into root, attaching it only when attachToRoot
        // is true, and returns the binding typed as GiftItemBinding.
        return ViewDataBinding.<GiftItemBinding>inflateInternal(inflater, R.layout.gift_item_layout, root, attachToRoot, component);
    }

    public abstract void setGift(@Nullable Gift gift);

    /**
     * Takes a primitive int, so callers cannot clear the position with null.
     */
    public abstract void setPosition(int position);
}
