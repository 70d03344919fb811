/*
 * Declares the view handles for an in-app plan item: the plan button, the period text and the
 * price text. The constructor accepts six views but stores only these three, dropping the divider,
 * the benefits list and the plan name view. The static inflate and bind methods build or wrap
 * item_inapp_plan through ViewDataBinding and cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemInappPlanBinding extends ViewDataBinding {
  public final MaterialButton planButton;

  public final TextView periodText;

  public final TextView priceText;

  public ItemInappPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btPlan, ImageView divider, RecyclerView rvBenefits, TextView tvPeriod,
      TextView tvPlan, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planButton = btPlan;
    this.periodText = tvPeriod;
    this.priceText = tvPrice;
  }

  public static ItemInappPlanBinding inflate(LayoutInflater inflater) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // With no parent, the root is returned unattached.
    return (ItemInappPlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inapp_plan, null, false, null);
  }

  public static ItemInappPlanBinding bind(View view) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return (ItemInappPlanBinding) ViewDataBinding.bind(null, view, R.layout.item_inapp_plan);
  }
}
