package io.formulary;

import app.layout.observe.StateStore;
import io.formulary.elements.ViewNode;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The context at the top of a form's node tree: the data every node below it shares, and the
 * notice that a node changed and its view needs laying out again. Each node type registers a
 * prototype once, when its class loads.
 */
public class LayoutRoot {
    public static final LayoutRoot Companion = new LayoutRoot(new StateStore());
    private static final Set<Class<? extends ViewNode>> nodeTypes = new LinkedHashSet<>();

    public final StateStore dataMap;

    public LayoutRoot(StateStore dataMap) {
        this.dataMap = dataMap;
    }

    public static void register(ViewNode prototype) {
        nodeTypes.add(prototype.getClass());
    }

    public static boolean isRegistered(Class<?> type) {
        return nodeTypes.contains(type);
    }

    /** A node below this root changed; the base root keeps no views, a form re-lays its own. */
    public void invalidate(ViewNode node) {
    }
}
