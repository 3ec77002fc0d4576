/*
 * Exposes a toolbar, a swipe-refresh layout, a content LinearLayout and a RecyclerView as public
 * final fields set once in the constructor, with no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding2 extends ViewDataBinding {
// views
 public final android.widget.LinearLayout content ;
 public final androidx.recyclerview.widget.RecyclerView recyclerView ;
 public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout ;
 public final androidx.appcompat.widget.Toolbar toolbar ;
/**
 * localFieldCount passes unchanged to ViewDataBinding; the concrete subclass supplies 0.
 */
protected ToolbarListBinding2(Object bindingComponent ,View root ,int localFieldCount ,android.widget.LinearLayout content ,androidx.recyclerview.widget.RecyclerView recyclerView ,androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout ,androidx.appcompat.widget.Toolbar toolbar ){
super(bindingComponent,root,localFieldCount);
this .content =content ;
this .recyclerView =recyclerView ;
this .refreshLayout =refreshLayout ;
this .toolbar =toolbar ;
} }
