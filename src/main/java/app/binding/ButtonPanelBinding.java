/*
 * Binding over the inherited SearchBarBinding views, driven by three setters for a primary text, a
 * secondary text and a click handler. Each setter marks a dirty bit and requests a rebind.
 * executeBindings then loads an image from the primary text, writes the secondary text to mHeader
 * and attaches the handler to six views. dirtyFlags is read and written under synchronized(this)
 * in the setters, executeBindings, invalidateAll and hasPendingBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ButtonPanelBinding extends SearchBarBinding {
 private static final ViewDataBinding.IncludedLayouts sIncludes =null ;
 private  static final SparseIntArray sViewsWithIds ;
 static {
 sViewsWithIds=new SparseIntArray();
// Six views with no binding expression are found by id at slots 8 to 13. Slots 0 to 7 hold the
// root and the seven views whose tags are cleared below, which gives the 14 passed to mapBindings.
sViewsWithIds.put(R.id.mTitleView, 8);sViewsWithIds.put(R.id.refreshLayout, 9);sViewsWithIds.put(R.id.contentLayout, 10);sViewsWithIds.put(R.id.mSubtitleView, 11);sViewsWithIds.put(R.id.card, 12);sViewsWithIds.put(R.id.mInput, 13);}
   private long dirtyFlags=-1;
private  final androidx.constraintlayout.widget.ConstraintLayout rootLayout; public ButtonPanelBinding(androidx.databinding.DataBindingComponent bindingComponent ,View root ){
this(bindingComponent,root,mapBindings(bindingComponent,root,14,sIncludes,sViewsWithIds));} private  ButtonPanelBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindings){
super(bindingComponent,root,0 ,(androidx.appcompat.widget.AppCompatImageView) bindings[2],(androidx.cardview.widget.CardView) bindings[12],(androidx.appcompat.widget.AppCompatTextView) bindings[8],(androidx.appcompat.widget.AppCompatImageView) bindings[3],(androidx.appcompat.widget.AppCompatButton) bindings[7],(androidx.appcompat.widget.AppCompatTextView) bindings[11],(androidx.constraintlayout.widget.ConstraintLayout) bindings[10],(androidx.appcompat.widget.AppCompatImageView) bindings[1],(androidx.appcompat.widget.AppCompatEditText) bindings[13],(androidx.appcompat.widget.AppCompatTextView) bindings[5],(androidx.appcompat.widget.AppCompatButton) bindings[6],(androidx.appcompat.widget.AppCompatTextView) bindings[4],(androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9] );
 this.mImage .setTag(null ); this.mIcon .setTag(null ); this.mButton .setTag(null ); this.rootLayout =(androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
 this.rootLayout.setTag(null ); this.mBadge .setTag(null ); this.mDescription .setTag(null ); this.mAction .setTag(null ); this.mHeader .setTag(null ); setRootTag (root);
 invalidateAll ();} @Override public  void setPrimaryText(String primText){
 this.mPrimaryText =primText;
// Bit map: primary text 0x1, secondary text 0x2, click handler 0x4, full invalidation 0x8.
synchronized (this ){dirtyFlags |=0x1L ;}notifyPropertyChanged (19 );
super.requestRebind ();} @Override public  void setClickHandler(android.view.View.OnClickListener clickHandler){
 this.mClickHandler =clickHandler;
synchronized (this ){dirtyFlags |=0x4L ;}notifyPropertyChanged (31 );
super.requestRebind ();} @Override public  void setSecondaryText(String secText){
 this.mSecondaryText =secText;
synchronized (this ){dirtyFlags |=0x2L ;}notifyPropertyChanged (129 );
super.requestRebind ();} @Override protected  void executeBindings(){
long dirtyFlags;
synchronized (this ){dirtyFlags=this .dirtyFlags;
this .dirtyFlags =0;
}String primaryText =mPrimaryText;
String secondaryText =mSecondaryText;
android.view.View.OnClickListener clickHandler =mClickHandler;
// After setPrimaryText only 0x1 is set. 0x1 & 0x9 is nonzero, so ImageUrlLoader.loadImage runs
// with the new text. 0x1 & 0xc and 0x1 & 0xa are zero, so the listeners and the header text are
// left alone.
if((dirtyFlags&0x9L )!=0 ){app.binding.ImageUrlLoader .loadImage(mImage ,primaryText);
}if((dirtyFlags&0xcL )!=0 ){this .mIcon.setOnClickListener (clickHandler);
this .mButton.setOnClickListener (clickHandler);
this .mBadge.setOnClickListener (clickHandler);
this .mDescription.setOnClickListener (clickHandler);
this .mAction.setOnClickListener (clickHandler);
this .mHeader.setOnClickListener (clickHandler);
}if((dirtyFlags&0xaL )!=0 ){app.binding.TextBinder .setText(mHeader ,secondaryText);
}} @Override public  void invalidateAll(){
synchronized (this ){
// 0x8 is part of every mask, so invalidation reapplies the image, all six listeners and the header
// text.
dirtyFlags =0x8L ;
}requestRebind ();} @Override public  boolean hasPendingBindings(){
synchronized (this ){
return dirtyFlags !=0 ;
}}}
