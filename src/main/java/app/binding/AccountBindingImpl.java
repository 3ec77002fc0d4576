/*
 * Maps the views of an account screen once, then pushes four variables into them in batched
 * passes. Each setter stores its value, ORs one bit into mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears the whole mask, updates only the views
 * tied to the set bits, and then runs the nested toolbar binding. Clicks on the two buttons come
 * back through _internalCallbackOnClick and go to the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ClickCallback;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;
import app.view.contract.ServiceUnitsView;

public class AccountBindingImpl extends AccountBinding implements ClickCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root, 1 to 3 are the state text and the two buttons, 4 is the toolbar
    // layout included on the root (index 0), and 5 to 7 are the views registered by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[]{"toolbar_layout"}, new int[]{4}, new int[]{R.layout.toolbar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  public AccountBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count handed to ViewDataBinding; each cast names the slot
    // mapBindings filled, so the slot table above and these indexes must change together.
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[2]
        , (LinearLayout) bindings[6]
        , (AppCompatButton) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (RecyclerView) bindings[7]
        , (SwipeRefreshLayout) bindings[5]
        , (AccountHeaderBinding) bindings[4]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.state.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    mCallback2 = new ClickCallback(this, 2);
    // Sets the full-refresh bit and schedules the first bind, so every view is filled even if no
    // setter is ever called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the mask instead of ORing into it: 0x80 alone matches every test in
      // executeBindings (0xc0, 0x82, 0x90, 0xa0), so one pass rewrites all views and reattaches
      // the click callbacks.
      mDirtyFlags = 0x80L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setAccount(@Nullable MtcAccount Account) {
    this.mAccount = Account;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x20 feeds only the 0xa0 check, so the listener goes to the toolbar; the two buttons
      // keep mCallback1 and mCallback2.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ServiceUnitsView ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x40 is part of the 0xc0 mask, so a new view model refreshes the first button's
      // caption, both buttons' colors and tints, and the second button's visibility.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing the mask under the same lock means a setter racing with this pass
      // either lands in this snapshot or sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String title = mTitle;
    MtcAccount account = mAccount;
    View.OnClickListener listener = mListener;
    ServiceUnitsView viewModel = mViewModel;

    int viewModelGetTextColor = 0;
    java.lang.String viewModelGetUnitsCaption = null;
    int viewModelGetSecondButtonVisibility = 0;

    // Example: after setViewModel alone the mask is 0x40, and 0x40 & 0xc0 is nonzero, so these
    // getters run. With a null view model the caption stays null and both ints stay 0, so the
    // buttons get color 0 and the second button gets visibility 0, which is View.VISIBLE.
    if ((dirtyFlags & 0xc0L) != 0) {
        // read viewModel.unitsCaption
        viewModelGetUnitsCaption = ((viewModel) != (null)) ? viewModel.getUnitsCaption() : null;
        if ((dirtyFlags & 0xc0L) != 0) {
            if (viewModel!= null) {
                // read viewModel.secondButtonVisibility
                viewModelGetSecondButtonVisibility = viewModel.getSecondButtonVisibility();
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if (viewModel!= null) {
                // read viewModel.textColor
                viewModelGetTextColor = viewModel.getTextColor();
            }
        }
    }
    // Runs only on a full refresh; the click callbacks and the fixed toolbar settings do not
    // depend on any variable, so partial passes skip them.
    if ((dirtyFlags & 0x80L) != 0) {
        this.firstButton.setOnClickListener(mCallback1);
        this.secondButton.setOnClickListener(mCallback2);
        this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_toolbar_icon));
        this.toolbar.setExpanded(false);
        this.toolbar.setSelected(true);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        TextBinder.setText(this.firstButton, viewModelGetUnitsCaption);
        this.firstButton.setTextColor(viewModelGetTextColor);
        this.secondButton.setTextColor(viewModelGetTextColor);
        this.secondButton.setVisibility(viewModelGetSecondButtonVisibility);
        // View.setBackgroundTintList exists from API 21, so older devices keep their default
        // button tint.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.firstButton.setBackgroundTintList(TintBinder.getColorStateList(viewModelGetTextColor));
            this.secondButton.setBackgroundTintList(TintBinder.getColorStateList(viewModelGetTextColor));
        }
    }
    if ((dirtyFlags & 0x82L) != 0) {
        TextBinder.setText(this.state, title);
    }
    if ((dirtyFlags & 0x90L) != 0) {
        this.toolbar.setAccount(account);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        this.toolbar.setListener(listener);
    }
    // Runs the toolbar's pending bind right after its account and listener are set, so both reach
    // its views in the same pass.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Both cases copy mViewModel into a local and do nothing when it is null, so a click before
    // setViewModel is dropped.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ServiceUnitsView viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFirstButtonClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ServiceUnitsView viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSecondButtonClick();
        }
        break;
      }
    }
  }
}
