/*
 * ActionItemBinding subclass with a click handler and a subtitle. The setters set bit 0x1 or 0x2
 * and request a rebind. executeBindings then attaches the handler to both the frame and its text
 * and writes the subtitle into mText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ClickableTextBinding extends ActionItemBinding {
 private static final ViewDataBinding.IncludedLayouts sIncludes =null ;
 private  static final SparseIntArray sViewsWithIds ;
 static {
 // No view is located by id alone, so the map is null and the two-slot array holds just the root
 // frame and the text, both bound by expression.
 sViewsWithIds=null ;}
   private long dirtyFlags=-1;
 public ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent ,View root ){
this(bindingComponent,root,mapBindings(bindingComponent,root,2,sIncludes,sViewsWithIds));} private  ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindings){
super(bindingComponent,root,0 ,(android.widget.FrameLayout) bindings[0],(androidx.appcompat.widget.AppCompatTextView) bindings[1] );
 this.mFrame .setTag(null ); this.mText .setTag(null ); setRootTag (root);
 invalidateAll ();} @Override public  void setClickHandler(android.view.View.OnClickListener clickHandler){
 this.mClickHandler =clickHandler;
synchronized (this ){dirtyFlags |=0x1L ;}notifyPropertyChanged (31 );
super.requestRebind ();} @Override public  void setSubtitle(String subtitle){
 this.mSubtitle =subtitle;
synchronized (this ){dirtyFlags |=0x2L ;}notifyPropertyChanged (96 );
super.requestRebind ();} @Override protected  void executeBindings(){
long dirtyFlags;
synchronized (this ){dirtyFlags=this .dirtyFlags;
this .dirtyFlags =0;
}android.view.View.OnClickListener clickHandler =mClickHandler;
String subtitle =mSubtitle;
if((dirtyFlags&0x5L )!=0 ){this .mFrame.setOnClickListener (clickHandler);
this .mText.setOnClickListener (clickHandler);
}if((dirtyFlags&0x6L )!=0 ){app.binding.TextBinder .setText(mText ,subtitle);
}} @Override public  void invalidateAll(){
synchronized (this ){
// 0x4 is in both masks, 0x5 and 0x6, so invalidation reapplies both the handler and the text.
dirtyFlags =0x4L ;
}requestRebind ();} @Override public  boolean hasPendingBindings(){
synchronized (this ){
return dirtyFlags !=0 ;
}}}
