/*
 * RecyclerView adapter that shows one text row per Benefit. BenefitListFactory creates the list
 * lazily on first use, and it starts empty. getBenefits hands out that same mutable list, so code
 * that fills it must then notify the adapter for rows to appear.
 */
package app.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Benefit;
import br.com.quarerio.android.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BenefitsAdapter extends RecyclerView.Adapter {
   public final Lazy benefits$delegate = LazyKt.lazy(BenefitListFactory.instance);

   public final List<Benefit> getBenefits() {
      return (List)this.benefits$delegate.getValue();
   }

   public int getItemCount() {
      return this.getBenefits().size();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      BenefitViewHolder viewHolder = (BenefitViewHolder)holder;
      Benefit benefit = (Benefit)this.getBenefits().get(position);
      // The item_plan_benefit layout must contain a TextView with id tv_benefit, which receives
      // the label of the benefit at this position.
      View view = viewHolder.itemView.findViewById(R.id.tv_benefit);
      ((TextView)view).setText(benefit.getLabel());
   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_benefit, parent, false);
      return new BenefitViewHolder(view);
   }

   public static final class BenefitViewHolder extends RecyclerView.ViewHolder {
      public BenefitViewHolder(View itemView) {
         super(itemView);
      }
   }
}
