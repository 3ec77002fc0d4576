package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.Client;

public class ClientItemBinding2 extends ClientItemBinding {
  @Nullable
  private static final ViewDataBinding.i_2 sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362735, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final AppCompatTextView mboundView1;

  @NonNull
  private final AppCompatTextView mboundView2;

  private long mDirtyFlags = -1L;

  public ClientItemBinding2(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, y(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ClientItemBinding2(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (FrameLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[3];
    this.mboundView2.setTag(null);
    this.linearLayout.setTag(null);
    F(root);
    v();
  }

  @Override
  public boolean t() {
    synchronized (this) {
    if (mDirtyFlags != 0) {
      return true;
    }
    return false;
    }
  }

  @Override
  public void v() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    B();
  }

  @Override
  public void setIconColor(int IconColor) {
    this.mIconColor = IconColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    b(12);
    super.B();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    b(31);
    super.B();
  }

  @Override
  public void setClient(@Nullable Client Client) {
    this.mClient = Client;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    b(33);
    super.B();
  }

  @Override
  protected void j() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    View.OnClickListener clickListener = mClickListener;
    int iconColor = mIconColor;
    Client client = mClient;

    java.lang.String clientGetName = null;
    java.lang.String clientGetUserName = null;

    if ((dirtyFlags & 0xcL) != 0) {
        // read client.name
        clientGetName = ((client) != (null)) ? client.getName() : null;
        // read client.userName
        clientGetUserName = ((client) != (null)) ? client.getUserName() : null;
        // read client.userName.toUpperCase()
        clientGetUserName = ((clientGetUserName) != (null)) ? clientGetUserName.toUpperCase() : null;
    }
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.TextBinder.b(this.mboundView1, clientGetName);
        BindingAdapters.TextBinder.b(this.mboundView2, clientGetUserName);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        BindingAdapters.BackgroundAdapters.a(this.linearLayout, BindingAdapters.TintBinder.b(iconColor));
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.linearLayout.setOnClickListener(clickListener);
    }
  }
}
