/*
 * Exposes a title, subtitle, icon and RecyclerView from an inflated layout and declares setters
 * for a click listener, title, subtitle and color index. The static inflate methods are the entry
 * point. The three-argument form forwards with a null binding component. The four-argument form
 * has ViewDataBinding.inflateInternal inflate R.layout.layout_account_item and casts the binding
 * it returns to this type. Values handed to the setters are kept in the protected fields for the
 * concrete subclass to read when it binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.R;

public abstract class ListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Integer last passed to setColorIndex; as a Java int field it reads 0 until a value is set.
     */
    protected int colorIndex;
    protected OnClickListener clickListener;
    protected String title;
    protected String subtitle;

    protected ListFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                  AppCompatTextView titleView, AppCompatTextView subtitleView,
                                  AppCompatImageView icon, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.icon = icon;
        this.list = list;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null binding component, keeping the
        // caller's root and attach flag unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object bindingComponent) {
        // The cast requires the binding created for this layout to be a ListFragmentBinding
        // subclass; any other binding type throws ClassCastException here.
        return (ListFragmentBinding) inflateInternal(inflater, R.layout.layout_account_item, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setColorIndex(int colorIndex);
}
