/*
 * Exposes six views of a store-category item as public final fields. A StoreCategory and a click
 * listener are held in protected fields for subclasses. No setters are declared for those two
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.options.StoreCategory;

public abstract class StoreCategoryBinding extends ViewDataBinding {
// views
 public final androidx.appcompat.widget.AppCompatImageView icon ;
 public final android.widget.FrameLayout frame ;
 public final android.widget.LinearLayout body ;
 public final android.widget.TextView title ;
 public final android.widget.TextView subtitle ;
 public final android.widget.LinearLayout container ;
// variables
  protected StoreCategory category ;
  protected android.view.View.OnClickListener clickListener ;
/**
 * Arguments are stored by name, so a subclass must keep this order: container comes first, and the
 * two TextViews sit side by side.
 */
protected StoreCategoryBinding(Object bindingComponent ,View root ,int localFieldCount ,android.widget.LinearLayout container ,androidx.appcompat.widget.AppCompatImageView icon ,android.widget.FrameLayout frame ,android.widget.TextView title ,android.widget.TextView subtitle ,android.widget.LinearLayout body ){
super(bindingComponent,root,localFieldCount);
this .container =container ;
this .icon =icon ;
this .frame =frame ;
this .title =title ;
this .subtitle =subtitle ;
this .body =body ;
} }
