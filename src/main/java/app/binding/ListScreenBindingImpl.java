package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListScreenBindingImpl extends ListScreenBinding2 {
  @Nullable
  private static final ViewDataBinding.i_2 sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362908, 1);
    sViewsWithIds.put(2131362828, 2);
    sViewsWithIds.put(2131361946, 3);
    sViewsWithIds.put(2131362256, 4);
    sViewsWithIds.put(2131362640, 5);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ListScreenBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListScreenBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[3],
        (AppCompatTextView) bindings[4], (RecyclerView) bindings[5],
        (SwipeRefreshLayout) bindings[2], (Toolbar) bindings[1]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    F(root);
    v();
  }

  @Override
  public boolean t() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void v() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    B();
  }

  @Override
  protected void j() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
