/*
 * Binds the change_account_item layout. It exposes a FrameLayout and an icon image view, and it
 * holds a click listener, an icon color and a Client to bind. inflate inflates
 * R.layout.change_account_item and casts the result. The three setters are left to a subclass,
 * which decides how each value reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.Client;

public abstract class ClientItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView iconView;

  protected View.OnClickListener mClickListener;

  /**
   * Stays 0 until setIconColor is called.
   */
  protected int mIconColor;

  protected Client mClient;

  protected ClientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.frameLayout = frameLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setIconColor(int iconColor);

  public abstract void setClient(@Nullable Client client);

  @NonNull
  public static ClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and the overload below is called with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while change_account_item inflates to a subclass of ClientItemBinding.
    return (ClientItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.change_account_item, root, attachToRoot, component);
  }
}
