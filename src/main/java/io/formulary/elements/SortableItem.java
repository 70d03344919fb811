/*
 * Flex item with default settings that orders itself against other sortable items by tag.
 */
package io.formulary.elements;

import kotlin.jvm.internal.Intrinsics;

public class SortableItem extends FlexItem implements Comparable {

    public SortableItem() {
        // Mask 7 takes all FlexItem defaults.
        super(0, null, null, 7);
    }

    @Override
    public String toString() {
        String simpleName = SortableItem.this.getClass().getSimpleName();
        return new StringBuilder().append('[') + simpleName + "] { show: " + getShow() + " }";
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a SortableItem throws ClassCastException.
        ViewNode other = (SortableItem) o;
        Intrinsics.checkParameterIsNotNull(other, "other");
        String str1 = other.tag;

        if (str1 == null) {
            str1 = "";
        }
        String str2 = this.tag;

        if (str2 == null) {
            str2 = "";
        }
        // Compares the other tag to this one, so the order is descending: with tags "a" and "b",
        // "b" sorts first; a null tag counts as an empty string.
        return str1.compareTo(str2);
    }
}
