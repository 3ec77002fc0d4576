/*
 * Exposes the seven views of an action panel as public final fields: three buttons, a title, a
 * summary, a list and a barrier. Seven abstract setters cover the panel's label, description,
 * click listener and four boolean flags. How those values are stored and how they affect the views
 * is left to a concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding2 extends ViewDataBinding {
// views
 public final androidx.appcompat.widget.AppCompatTextView title ;
 public final com.google.android.material.button.MaterialButton positiveButton ;
 public final com.google.android.material.button.MaterialButton negativeButton ;
 public final androidx.recyclerview.widget.RecyclerView actionList ;
 public final com.google.android.material.button.MaterialButton neutralButton ;
 public final androidx.constraintlayout.widget.Barrier barrier ;
 public final androidx.appcompat.widget.AppCompatTextView summary ;
// variables
  protected boolean enabled ;
  protected android.view.View.OnClickListener clickListener ;
  protected boolean selected ;
  protected boolean checked ;
  protected boolean visible ;
  protected String label ;
  protected String description ;
/**
 * The parameters come in a different order from the field declarations, with positiveButton first
 * and title third. A subclass must follow this parameter order. The three MaterialButton
 * parameters share a type, as do the two AppCompatTextView ones, so a swap would still compile.
 */
protected ActionPanelBinding2(Object bindingComponent ,View root ,int localFieldCount ,com.google.android.material.button.MaterialButton positiveButton ,androidx.constraintlayout.widget.Barrier barrier ,androidx.appcompat.widget.AppCompatTextView title ,com.google.android.material.button.MaterialButton negativeButton ,androidx.appcompat.widget.AppCompatTextView summary ,androidx.recyclerview.widget.RecyclerView actionList ,com.google.android.material.button.MaterialButton neutralButton ){
super(bindingComponent,root,localFieldCount);
this .positiveButton =positiveButton ;
this .barrier =barrier ;
this .title =title ;
this .negativeButton =negativeButton ;
this .summary =summary ;
this .actionList =actionList ;
this .neutralButton =neutralButton ;
} public abstract void setLabel(String label );
public abstract void setDescription(String description );
public abstract void setEnabled(boolean enabled );
public abstract void setClickListener(android.view.View.OnClickListener clickListener );
public abstract void setSelected(boolean selected );
public abstract void setChecked(boolean checked );
public abstract void setVisible(boolean visible );
}
