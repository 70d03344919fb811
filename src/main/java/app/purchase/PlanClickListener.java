/*
 * Click handler bound to a single plan. On each click it passes the plan's id and then its price
 * to the two-argument callback and ignores the clicked View. PlanAdapter creates a new one on
 * every bind and hands its invoke to the subscribe button as the OnClickListener.
 */
package app.purchase;

import android.view.View;

import br.com.jalvenex.data.model.Plan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlanClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final Function2<String, String, Unit> clickListener;

    public final Plan plan;

    @Override
    public Unit invoke(View view) {
        final Plan plan = this.plan;
        clickListener.invoke(plan.getId(), plan.getPrice());
        return Unit.INSTANCE;
    }

    public PlanClickListener(Function2<? super String, ? super String, Unit> clickListener, Plan plan) {
        super(1);
        this.clickListener = (Function2<String, String, Unit>) clickListener;
        this.plan = plan;
    }
}
