/*
 * Holds the views of an account-unit layout and the values bound into them. The constructor stores
 * eighteen view references once. Six abstract setters are the declared way to supply three further
 * AccountUnit objects, the unit itself, a name and a click listener. A concrete subclass stores
 * these in the protected fields and pushes them into the views. Callers read views through the
 * public final fields and change content through the setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.units.AccountUnit;

public abstract class AccountUnitBinding3 extends ViewDataBinding {
// views
 public final androidx.appcompat.widget.AppCompatImageView icon ;
 /**
  * The view fields are final and assigned in the constructor, so a binding instance keeps the same
  * view objects for its whole life.
  */
 public final androidx.constraintlayout.widget.Barrier barrier ;
 public final androidx.constraintlayout.widget.ConstraintLayout firstLayout ;
 public final androidx.constraintlayout.widget.ConstraintLayout secondLayout ;
 public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout ;
 public final TextView firstText ;
 public final androidx.constraintlayout.widget.ConstraintLayout fourthLayout ;
 public final androidx.constraintlayout.widget.ConstraintLayout fifthLayout ;
 public final androidx.constraintlayout.widget.Barrier secondBarrier ;
 public final TextView secondText ;
 public final TextView thirdText ;
 public final TextView fourthText ;
 public final TextView fifthText ;
 public final TextView sixthText ;
 public final TextView seventhText ;
 public final TextView eighthText ;
 public final TextView ninthText ;
 public final TextView tenthText ;
// variables
  protected AccountUnit thirdUnit ;
  protected String name ;
  protected AccountUnit fourthUnit ;
  protected AccountUnit secondUnit ;
  protected android.view.View.OnClickListener clickListener ;
  protected AccountUnit unit ;
/**
 * Each argument is stored into the field of the same name, so a subclass must pass views in
 * exactly this order. Swapping two arguments of the same type, such as two TextViews or two
 * Barriers, still compiles but wires the wrong view to a field.
 */
protected AccountUnitBinding3(Object bindingComponent ,View root ,int localFieldCount ,androidx.appcompat.widget.AppCompatImageView icon ,androidx.constraintlayout.widget.Barrier barrier ,androidx.constraintlayout.widget.ConstraintLayout firstLayout ,androidx.constraintlayout.widget.ConstraintLayout secondLayout ,androidx.constraintlayout.widget.ConstraintLayout thirdLayout ,TextView firstText ,androidx.constraintlayout.widget.ConstraintLayout fourthLayout ,androidx.constraintlayout.widget.ConstraintLayout fifthLayout ,androidx.constraintlayout.widget.Barrier secondBarrier ,TextView secondText ,TextView thirdText ,TextView fourthText ,TextView fifthText ,TextView sixthText ,TextView seventhText ,TextView eighthText ,TextView ninthText ,TextView tenthText ){
// localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable fields
// from it; a subclass with no observed fields passes 0.
super(bindingComponent,root,localFieldCount);
this .icon =icon ;
this .barrier =barrier ;
this .firstLayout =firstLayout ;
this .secondLayout =secondLayout ;
this .thirdLayout =thirdLayout ;
this .firstText =firstText ;
this .fourthLayout =fourthLayout ;
this .fifthLayout =fifthLayout ;
this .secondBarrier =secondBarrier ;
this .secondText =secondText ;
this .thirdText =thirdText ;
this .fourthText =fourthText ;
this .fifthText =fifthText ;
this .sixthText =sixthText ;
this .seventhText =seventhText ;
this .eighthText =eighthText ;
this .ninthText =ninthText ;
this .tenthText =tenthText ;
} public abstract void setThirdUnit(AccountUnit thirdUnit );
/**
 * Every setter is abstract, so how the value is stored and when the views refresh is decided by
 * the concrete subclass.
 */
public abstract void setName(String name );
public abstract void setFourthUnit(AccountUnit fourthUnit );
public abstract void setSecondUnit(AccountUnit secondUnit );
public abstract void setClickListener(android.view.View.OnClickListener clickListener );
public abstract void setUnit(AccountUnit unit );
}
