/*
 * Kotlin delegated property for ViewNode fields, tied to the node's instance watcher. Each read
 * records the property's name on the watcher. A write that changes the value stores it and then
 * notifies the watcher, and writing an equal value does nothing.
 */
package app.layout.observe;

import kotlin.properties.ReadWriteProperty;
import io.formulary.elements.ViewNode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ObservedProperty<T> implements ReadWriteProperty<ViewNode, T> {

     public T value;

    public ObservedProperty(T initialValue){
        super();
        value = initialValue;
    }

    @Override
    public T getValue(ViewNode thisRef, KProperty<?> property) {
        thisRef.getInstanceWatcher().recordChange(property.getName());
        return value;
    }

    @Override
    public void setValue(ViewNode thisRef, KProperty<?> property, T value) {
        // Null-aware comparison: two nulls are equal, otherwise equals decides.
        if(!Intrinsics.areEqual(this.value, value)){
            this.value = value;
            thisRef.getInstanceWatcher().notifyParent();
        }
    }

}
