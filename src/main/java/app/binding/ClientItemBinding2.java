/*
 * Fills one client row: the client's name and upper-cased user name go into two text views, and an
 * icon color and a click listener go onto a frame. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the mask and updates only
 * the views whose bits are set; 8 is the full-refresh bit.
 */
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

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.Client;

public class ClientItemBinding2 extends ClientItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the second icon view is found by id, into slot 4; slots 0 to 3 are the root, the frame
    // and the two text views cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon2, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final AppCompatTextView mboundView1;

  @NonNull
  private final AppCompatTextView mboundView2;

  private long mDirtyFlags = -1L;

  public ClientItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ClientItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count; slot 4 is handed on as the image view and slot 1 as the
    // frame.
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
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
    if (mDirtyFlags != 0) {
      return true;
    }
    return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8 matches each of the 0xc, 0xa and 0x9 tests below, so one pass sets both texts, the
      // background and the listener.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void setIconColor(int IconColor) {
    // Bit 0x2 is matched only by 0xa, so a color change redraws the frame background and leaves
    // the texts alone.
    this.mIconColor = IconColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setClient(@Nullable Client Client) {
    this.mClient = Client;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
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

    // Example: a client with name "Main" and user name "abc" shows "Main" and "ABC". A null
    // client, or a null user name, leaves the matching text null. The upper-casing uses
    // String.toUpperCase() with the default locale.
    if ((dirtyFlags & 0xcL) != 0) {
        // read client.name
        clientGetName = ((client) != (null)) ? client.getName() : null;
        // read client.userName
        clientGetUserName = ((client) != (null)) ? client.getUserName() : null;
        // read client.userName.toUpperCase()
        clientGetUserName = ((clientGetUserName) != (null)) ? clientGetUserName.toUpperCase() : null;
    }
    if ((dirtyFlags & 0xcL) != 0) {
        TextBinder.setText(this.mboundView1, clientGetName);
        TextBinder.setText(this.mboundView2, clientGetUserName);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        adapters.BackgroundAdapters.setBackground(this.frameLayout, TintBinder.convertColorToDrawable(iconColor));
    }
    // Bit 0x1 or a full refresh; a null listener clears any earlier one from the frame.
    if ((dirtyFlags & 0x9L) != 0) {
        this.frameLayout.setOnClickListener(clickListener);
    }
  }
}
