/*
 * Per-node state for one ViewNode. Named values live in store and are read back through lookup,
 * while listeners maps a name to a list of three-argument callbacks, kept in insertion order.
 */
package app.layout;

import io.formulary.elements.ViewNode;
import androidx.collection.ArrayMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public  final class NodeState {

    public final Map<String, List<Function3<String ,Object, Object, Unit>>> listeners = new LinkedHashMap();

     /**
      * ArrayMap.get gives null for a name that was never stored.
      */
     public final Object lookup(String name){
         return store.get(name);
     }

     /**
      * Starts with room for one entry and grows as names are added.
      */
     public final ArrayMap<String, Object> store = new ArrayMap<>(1);

     public final ViewNode node;

     public NodeState(ViewNode node){
         this.node = node;
     }
}
