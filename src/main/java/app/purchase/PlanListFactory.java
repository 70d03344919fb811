/*
 * Returns a new empty ArrayList of plans each time it runs. PlanAdapter uses it to initialize its
 * lazy plan list, so each adapter gets its own list.
 */
package app.purchase;

import br.com.jalvenex.data.model.Plan;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlanListFactory extends Lambda<List<Plan>> implements Function0<List<Plan>> {
    public static final PlanListFactory INSTANCE = new PlanListFactory();

    @Override
    public List<Plan> invoke() {
        return new ArrayList<>();
    }

    public PlanListFactory() {
        super(0);
    }
}
