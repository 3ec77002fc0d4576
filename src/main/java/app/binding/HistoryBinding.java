/*
 * Binding for the lp_history_item layout: four text views and the card around them, plus one
 * history variable. The static inflate methods build it from that layout through
 * ViewDataBinding.inflateInternal and cast the result; setHistory is left to the concrete class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.LPHistory;

public abstract class HistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView llamadas;

  @NonNull
  public final AppCompatTextView dataUsed;

  @NonNull
  public final CardView historyCard;

  @NonNull
  public final AppCompatTextView smsSend;

  @NonNull
  public final AppCompatTextView text;

  protected LPHistory mHistory;

  protected HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView llamadas, AppCompatTextView dataUsed, CardView historyCard,
      AppCompatTextView smsSend, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llamadas = llamadas;
    this.dataUsed = dataUsed;
    this.historyCard = historyCard;
    this.smsSend = smsSend;
    this.text = text;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Hands a null component to the four-argument overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout resource is bound to a HistoryBinding subclass;
    // attachToRoot decides whether the inflated view is added to root.
    return ((HistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lp_history_item, root, attachToRoot, component));
  }

  public abstract void setHistory(@Nullable LPHistory history);
}
