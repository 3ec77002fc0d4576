/*
 * Base binding that exposes one FrameLayout as a public final field, stored once by the
 * constructor, and declares no variables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
// views
 public final android.widget.FrameLayout frame ;
protected FrameLayoutBinding(Object bindingComponent ,View root ,int localFieldCount ,android.widget.FrameLayout frame ){
super(bindingComponent,root,localFieldCount);
this .frame =frame ;
} }
