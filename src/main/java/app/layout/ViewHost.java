/*
 * Holder of a root ViewGroup plus name-keyed values and no-argument callbacks, both kept in
 * insertion order.
 */
package app.layout;

import android.view.ViewGroup;

import kotlin.collections.EmptySet;
import io.formulary.elements.SortableItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public  final class ViewHost {
    public final Map<String ,Object> values = new LinkedHashMap();

    public final Map<String , Function0<Unit>> callbacks = new LinkedHashMap();

    /**
     * Final and set to Kotlin's shared read-only empty set, so it stays empty.
     */
    public final Set<SortableItem> subscribers = EmptySet.INSTANCE;

    public ViewGroup rootView;
}
