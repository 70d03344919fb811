/*
 * Tracks the property names recorded for one ViewNode and asks that node's root context to
 * invalidate it. recordChange adds to a set, so repeated names collapse into one entry.
 * notifyParent does nothing when findRootContext returns null.
 */
package app.layout.observe;

import io.formulary.LayoutRoot;
import io.formulary.elements.ViewNode;
import androidx.collection.ArraySet;

public final class NodeTracker {

     public final ArraySet<String> changes;

     public final ViewNode node;

     public NodeTracker(ViewNode node){
         changes = new ArraySet<>(0);
         this.node = node;
     }

     public final void recordChange(String name){
        changes.add(name);
     }

    public final void notifyParent(){
        ViewNode lastInstance = node;

        LayoutRoot option = lastInstance.findRootContext();
        if (option!=null) {
            option.invalidate(lastInstance);
        }
     }
}
