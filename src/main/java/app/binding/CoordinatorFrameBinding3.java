/*
 * Binds a CoordinatorLayout root with one FrameLayout child and no variables. executeBindings
 * therefore has nothing to write and only clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class CoordinatorFrameBinding3 extends FrameLayoutBinding {
 private static final ViewDataBinding.IncludedLayouts sIncludes =null ;
 private  static final SparseIntArray sViewsWithIds ;
 static {
 sViewsWithIds=new SparseIntArray();
// The frame has no binding expression and is found by its id at slot 1; slot 0 is the root.
sViewsWithIds.put(R.id.frame, 1);}
   private long dirtyFlags=-1;
private  final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout; public CoordinatorFrameBinding3(androidx.databinding.DataBindingComponent bindingComponent ,View root ){
this(bindingComponent,root,mapBindings(bindingComponent,root,2,sIncludes,sViewsWithIds));} private  CoordinatorFrameBinding3(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindings){
super(bindingComponent,root,0 ,(android.widget.FrameLayout) bindings[1] );
 this .rootLayout =(androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
 this .rootLayout.setTag(null ); setRootTag (root);
 invalidateAll ();} @Override protected  void executeBindings(){
synchronized (this ){
this .dirtyFlags =0;
}} @Override public  void invalidateAll(){
synchronized (this ){
// Setting 0x1 keeps hasPendingBindings true until the next executeBindings pass resets the flags
// to zero.
dirtyFlags =0x1L ;
}requestRebind ();} @Override public  boolean hasPendingBindings(){
synchronized (this ){
return dirtyFlags !=0 ;
}}}
