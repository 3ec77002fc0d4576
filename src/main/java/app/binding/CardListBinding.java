/*
 * ListItemBinding2 subclass that keeps a title, an icon drawable and a badge drawable. Each setter
 * marks one dirty bit and requests a rebind. executeBindings then routes each changed value to one
 * view: the icon becomes the background of the private actionBar, the badge goes to mImage through
 * DrawableBinder, and the title text goes to mLabel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class CardListBinding extends ListItemBinding2 {
 private static final ViewDataBinding.IncludedLayouts sIncludes =null ;
 private  static final SparseIntArray sViewsWithIds ;
 static {
 sViewsWithIds=new SparseIntArray();
// The card and the recycler carry no binding expression, so they are found by id at slots 4 and 5
// of the six-slot array.
sViewsWithIds.put(R.id.mCard, 4);sViewsWithIds.put(R.id.recyclerView, 5);}
// views
   private  final androidx.appcompat.widget.LinearLayoutCompat actionBar ;
   private long dirtyFlags=-1;
private  final android.widget.LinearLayout rootLayout ; public CardListBinding(androidx.databinding.DataBindingComponent bindingComponent ,View root ){
this(bindingComponent,root,mapBindings(bindingComponent,root,6,sIncludes,sViewsWithIds));} private  CardListBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindings){
super(bindingComponent,root,0 ,(androidx.recyclerview.widget.RecyclerView) bindings[5],(androidx.appcompat.widget.AppCompatImageView) bindings[2],(androidx.cardview.widget.CardView) bindings[4],(androidx.appcompat.widget.AppCompatTextView) bindings[3] );
 this.rootLayout =(android.widget.LinearLayout) bindings[0];
 // actionBar is held only by this class because no parent constructor parameter receives it; it is
 // bound by expression at slot 1.
 this.rootLayout.setTag(null ); this.actionBar =(androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
 this.actionBar.setTag(null );
 this.mImage .setTag(null ); this.mLabel .setTag(null ); setRootTag (root);
 invalidateAll ();} @Override public  void setIcon(android.graphics.drawable.Drawable icon){
 this.mIconDrawable =icon;
// Bit map: title 0x1, icon 0x2, badge 0x4, full invalidation 0x8. setBadge sets 0x4, which among
// the three masks matches only 0xc, so just mImage is redrawn.
synchronized (this ){dirtyFlags |=0x2L ;}notifyPropertyChanged (14 );
super.requestRebind ();} @Override public  void setBadge(android.graphics.drawable.Drawable badge){
 this.mBadgeDrawable =badge;
synchronized (this ){dirtyFlags |=0x4L ;}notifyPropertyChanged (132 );
super.requestRebind ();} @Override public  void setTitle(String title){
 this.mName =title;
synchronized (this ){dirtyFlags |=0x1L ;}notifyPropertyChanged (133 );
super.requestRebind ();} @Override protected  void executeBindings(){
long dirtyFlags;
synchronized (this ){dirtyFlags=this .dirtyFlags;
this .dirtyFlags =0;
}String name =mName;
android.graphics.drawable.Drawable iconDrawable =mIconDrawable;
android.graphics.drawable.Drawable badgeDrawable =mBadgeDrawable;
if((dirtyFlags&0xaL )!=0 ){adapters.BackgroundAdapters.setBackground(actionBar ,iconDrawable);
}if((dirtyFlags&0xcL )!=0 ){app.binding.DrawableBinder.setDrawable(mImage ,badgeDrawable);
}if((dirtyFlags&0x9L )!=0 ){app.binding.TextBinder .setText(mLabel ,name);
}} @Override public  void invalidateAll(){
synchronized (this ){
dirtyFlags =0x8L ;
}requestRebind ();} @Override public  boolean hasPendingBindings(){
synchronized (this ){
return dirtyFlags !=0 ;
}}}
