/*
 * Action-panel binding in which each setter stores a value, sets one dirty bit, calls
 * notifyPropertyChanged and requests a rebind. executeBindings later copies the stored values into
 * the views, touching only those whose bits are set. dirtyFlags is shared between the setters and
 * executeBindings under synchronized(this). The constructor ends with invalidateAll so that the
 * first pass writes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ActionPanelImplBinding extends ActionPanelBinding2 {
 private static final ViewDataBinding.IncludedLayouts sIncludes =null ;
 private  static final SparseIntArray sViewsWithIds ;
 static {
 sViewsWithIds=new SparseIntArray();
// Views with no binding expression are located by id: the recycler goes to slot 6 and the barrier
// to slot 7 of the array mapBindings returns, which is why that array is sized 8.
sViewsWithIds.put(R.id.recyclerView, 6);sViewsWithIds.put(R.id.fragment_quiz_view7, 7);}
   /**
    * Starts with every bit set, so hasPendingBindings reports true until the constructor's
    * invalidateAll narrows the flags to the all-bit 0x80.
    */
   private long dirtyFlags=-1;
private  final androidx.constraintlayout.widget.ConstraintLayout rootLayout; public ActionPanelImplBinding(androidx.databinding.DataBindingComponent bindingComponent ,View root ){
this(bindingComponent,root,mapBindings(bindingComponent,root,8,sIncludes,sViewsWithIds));} private  ActionPanelImplBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindings){
super(bindingComponent,root,0 ,(com.google.android.material.button.MaterialButton) bindings[3],(androidx.constraintlayout.widget.Barrier) bindings[7],(androidx.appcompat.widget.AppCompatTextView) bindings[2],(com.google.android.material.button.MaterialButton) bindings[4],(androidx.appcompat.widget.AppCompatTextView) bindings[1],(androidx.recyclerview.widget.RecyclerView) bindings[6],(com.google.android.material.button.MaterialButton) bindings[5] );
 // Clearing the tags on the expression-bound views in slots 0 to 5 removes the markers the binding
 // library used to find them; the id-found list and barrier keep theirs.
 this .positiveButton.setTag(null ); this .title.setTag(null ); this .rootLayout =(androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
 this .rootLayout.setTag(null ); this .negativeButton.setTag(null ); this .summary.setTag(null ); this .neutralButton.setTag(null ); setRootTag (root);
 invalidateAll ();} @Override public  void setEnabled(boolean enabled){
 this.enabled =enabled;
// Bit map: visible 0x1, checked 0x2, enabled 0x4, clickListener 0x8, selected 0x10, description
// 0x20, label 0x40, and 0x80 for invalidateAll.
synchronized (this ){dirtyFlags |=0x4L ;}notifyPropertyChanged (13 );
super.requestRebind ();} @Override public  void setClickListener(android.view.View.OnClickListener clickListener){
 this.clickListener =clickListener;
synchronized (this ){dirtyFlags |=0x8L ;}notifyPropertyChanged (31 );
super.requestRebind ();} @Override public  void setLabel(String label){
 this.label =label;
synchronized (this ){dirtyFlags |=0x40L ;}notifyPropertyChanged (84 );
super.requestRebind ();} @Override public  void setSelected(boolean selected){
 this.selected =selected;
synchronized (this ){dirtyFlags |=0x10L ;}notifyPropertyChanged (85 );
super.requestRebind ();} @Override public  void setChecked(boolean checked){
 this.checked =checked;
synchronized (this ){dirtyFlags |=0x2L ;}notifyPropertyChanged (102 );
super.requestRebind ();} @Override public  void setDescription(String description){
 this.description =description;
synchronized (this ){dirtyFlags |=0x20L ;}notifyPropertyChanged (122 );
super.requestRebind ();} @Override public  void setVisible(boolean visible){
 this.visible =visible;
synchronized (this ){dirtyFlags |=0x1L ;}notifyPropertyChanged (130 );
super.requestRebind ();} @Override protected  void executeBindings(){
long dirtyFlags;
// The flags are read and zeroed under one lock, so a setter running during this pass sets a fresh
// bit that survives for the next pass instead of being lost.
synchronized (this ){dirtyFlags=this .dirtyFlags;
this .dirtyFlags =0;
}android.view.View.OnClickListener clickListener =this .clickListener;
String label =this .label;
boolean selected =this .selected;
boolean checked =this .checked;
boolean enabled =this .enabled;
String description =this .description;
boolean visible =this .visible;
// Each mask is the property's bit plus 0x80. After setLabel only 0x40 is set: 0x40 & 0xc0 is
// nonzero, so the title text is rewritten, while 0x40 & 0x88 is zero and the three button
// listeners are not reset.
if((dirtyFlags&0x88L )!=0 ){this .positiveButton.setOnClickListener (clickListener);
this .negativeButton.setOnClickListener (clickListener);
this .neutralButton.setOnClickListener (clickListener);
}if((dirtyFlags&0xc0L )!=0 ){app.binding.TextBinder .setText(title ,label);
}if((dirtyFlags&0x84L )!=0 ){app.binding.ImageUrlLoader .setState(positiveButton ,enabled);
}if((dirtyFlags&0x90L )!=0 ){app.binding.ImageUrlLoader .setState(title ,selected);
}if((dirtyFlags&0x82L )!=0 ){app.binding.ImageUrlLoader .setState(negativeButton ,checked);
}if((dirtyFlags&0xa0L )!=0 ){app.binding.TextBinder .setText(summary ,description);
}if((dirtyFlags&0x81L )!=0 ){app.binding.ImageUrlLoader .setState(neutralButton ,visible);
}} @Override public  void invalidateAll(){
synchronized (this ){
// 0x80 appears in every mask in executeBindings, so a full invalidation reapplies all seven view
// bindings in one pass.
dirtyFlags =0x80L ;
}requestRebind ();} @Override public  boolean hasPendingBindings(){
synchronized (this ){
return dirtyFlags !=0 ;
}}}
