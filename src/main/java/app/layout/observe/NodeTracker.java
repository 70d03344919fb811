package app.layout.observe;

import app.layout.RootContext;
import io.formulary.elements.ViewNode;
import lib.collection.CompactSet;

public final class NodeTracker {

     public final CompactSet<String> changes;

     public final ViewNode node;

     public NodeTracker(ViewNode node){
         changes = new CompactSet(0);
         this.node = node;
     }

     /**
      * Called when an observed property is read, so this holds names read, not names written.
      */
     public final void recordChange(String name){
        changes.add(name);
     }

    public final void notifyParent(){
        ViewNode lastInstance = node;

        // When the node has no root context, the change is dropped silently.
        RootContext option = lastInstance.findRootContext();
        if (option!=null) {
            ((RootContext)option).onNodeChanged(lastInstance);
        }
     }
}
