/*
 * Toolbar-list binding with no variables. The constructor finds all four views by id, clears the
 * root's tag and invalidates. executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ToolbarListImplBinding extends ToolbarListBinding2 {
 private static final ViewDataBinding.IncludedLayouts sIncludes =null ;
 private  static final SparseIntArray sViewsWithIds ;
 static {
 sViewsWithIds=new SparseIntArray();
// The view registered under R.id.container fills slot 3, which is passed as the content parameter;
// the toolbar, refresh layout and recycler take slots 1, 2 and 4.
sViewsWithIds.put(R.id.toolbar, 1);sViewsWithIds.put(R.id.refreshLayout, 2);sViewsWithIds.put(R.id.container, 3);sViewsWithIds.put(R.id.recyclerView, 4);}
   private long dirtyFlags=-1;
private  final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout; public ToolbarListImplBinding(androidx.databinding.DataBindingComponent bindingComponent ,View root ){
this(bindingComponent,root,mapBindings(bindingComponent,root,5,sIncludes,sViewsWithIds));} private  ToolbarListImplBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindings){
super(bindingComponent,root,0 ,(android.widget.LinearLayout) bindings[3],(androidx.recyclerview.widget.RecyclerView) bindings[4],(androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2],(androidx.appcompat.widget.Toolbar) bindings[1] );
 this .rootLayout =(androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
 // Only the root's tag is cleared because every other view was found by id rather than by a
 // binding tag.
 this .rootLayout.setTag(null ); setRootTag (root);
 invalidateAll ();} @Override protected  void executeBindings(){
synchronized (this ){
this .dirtyFlags =0;
}} @Override public  void invalidateAll(){
synchronized (this ){
dirtyFlags =0x1L ;
}requestRebind ();} @Override public  boolean hasPendingBindings(){
synchronized (this ){
return dirtyFlags !=0 ;
}}}
