/*
 * View node carrying a filter list, filter text, length and item limits and a set of text
 * validators; replacing the filters through its setter asks the layout root to redo this node.
 */
package io.formulary.elements;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import io.formulary.LayoutRoot;
import io.formulary.model.ListItem;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public class FilterableNode extends ViewNode {
    public String filterName;
    public List<? extends ListItem> filters;
    public String filterText;
    public String placeholder;
    public int maxItems;
    public int maxLength;
    public int minLength;
    public Set<? extends Function1<? super String, Boolean>> validators;

    // Registers a default text node with the layout root.
    static {
        LayoutRoot companion = LayoutRoot.Companion;
        LayoutRoot.register(new TextNode());
    }

    /**
     * Filter text starts empty, filters and validators start as empty collections, and all three
     * limits start at -1.
     */
    public FilterableNode() {
        this.filterText = "";
        this.filters = EmptyList.INSTANCE;
        this.validators = EmptySet.INSTANCE;
        this.minLength = -1;
        this.maxLength = -1;
        this.maxItems = -1;
    }

    /**
     * Rejects a null list, stores it and then calls requestLayout, which does nothing if the
     * node's root has no layout context.
     */
    public final void setFilters(List<? extends ListItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "value");
        this.filters = list;
        this.requestLayout();
    }
}
