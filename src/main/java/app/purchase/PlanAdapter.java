/*
 * RecyclerView adapter that shows one card per Plan, with price, recurrence, a subscribe button
 * and a nested benefits list. The plan list is an ArrayList that PlanListFactory creates lazily
 * and that starts empty. Changes to the list returned by getPlans() appear only after the adapter
 * is notified. A button click reports the plan's id and price to the listener given at
 * construction. All cards' benefit lists share one view pool, and each holder lazily owns one
 * BenefitsAdapter.
 */
package app.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Benefit;
import br.com.jalvenex.data.model.Plan;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;

public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
    public final Function2<String, String, Unit> clickListener;
    /**
     * Label for every subscribe button; null is shown as empty text, and it is read at bind time,
     * so a change affects only cards bound afterwards.
     */
    public String buyButtonName;

    /**
     * One pool shared by every card's nested benefits list, so benefit rows can be reused across
     * plan cards.
     */
    public final RecyclerView.RecycledViewPool viewPool;
    public final Lazy plans;

    public final List<Plan> getPlans() {
        return (List<Plan>) plans.getValue();
    }

    @Override
    public int getItemCount() {
        // Reading the count forces the lazy list; before any plans are added this is 0.
        return getPlans().size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        Plan item = getPlans().get(position);
        String buyButtonName = this.buyButtonName;
        String buyButtonName2 = buyButtonName == null ? "" : buyButtonName;

        RecyclerView.RecycledViewPool recyclerViewPool = viewPool;
        final Function2<String, String, Unit> clickListener = this.clickListener;
        View priceView = holder.itemView.findViewById(R.id.tv_price);
        TextView tvPrice = (TextView) priceView;
        View periodView = holder.itemView.findViewById(R.id.tv_period);
        TextView tvPeriod = (TextView) periodView;
        View subscribeView = holder.itemView.findViewById(R.id.button_subscribe);
        MaterialButton subsBtn = (MaterialButton) subscribeView;
        View benefitsView = holder.itemView.findViewById(R.id.rv_benefits);
        RecyclerView rvBenefits = (RecyclerView) benefitsView;
        tvPrice.setText(item.getPrice());
        // The recurrence is formatted into the plan_recurrence string resource.
        tvPeriod.setText(holder.itemView.getContext().getString(R.string.plan_recurrence, item.getRecurrence()));
        subsBtn.setText(buyButtonName2);
        subsBtn.setOnClickListener(
                new PlanClickListener(clickListener, item)::invoke);
        rvBenefits.setAdapter((BenefitsAdapter) holder.benefitsAdapter.getValue());
        rvBenefits.setNestedScrollingEnabled(false);
        rvBenefits.setRecycledViewPool(recyclerViewPool);
        final List<Benefit> benefits = item.getBenefits();
        // Null benefits skip the refresh entirely and leave the holder's adapter with its previous
        // contents; an empty list clears it.
        if (benefits != null) {
            BenefitsAdapter benefitsAdapter = (BenefitsAdapter) holder.benefitsAdapter.getValue();
            // Clearing and then adding replaces the contents in place, and notifyDataSetChanged
            // redraws the whole nested list.
            benefitsAdapter.getBenefits().clear();
            benefitsAdapter.getBenefits().addAll(benefits);
            benefitsAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only for layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inapp_plan, parent, false);
        return new PlanViewHolder(inflate);
    }

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter is built on first bind and then reused for every plan this holder displays.
         */
        public final Lazy benefitsAdapter = LazyKt.lazy(BenefitsAdapterFactory.INSTANCE);

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public PlanAdapter(Function2<? super String, ? super String, Unit> clickListener) {
        // The cast only narrows the wildcard generics; the same function object is stored.
        this.clickListener = (Function2<String, String, Unit>) clickListener;
        viewPool = new RecyclerView.RecycledViewPool();
        plans = LazyKt.lazy(PlanListFactory.INSTANCE);
    }
}
