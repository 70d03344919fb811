/*
 * Node of a layout tree that holds its children with parent back-links, observed flags such as
 * show, enabled and gravity, per-name event listeners and cleanup callbacks. Events sent with
 * dispatchUp climb the parent chain to the root and then spread to the whole tree through
 * dispatchDown, while setProp and propagateProps push props from a node to all its descendants.
 * findRootContext walks to the topmost node and returns its layout context, which requestLayout
 * invalidates and the lazily created data store shares. Props, data and the change tracker are
 * lazy, so each is built on first access and then kept.
 */
package io.formulary.elements;

import android.view.View;

import kotlin.reflect.KProperty;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.formulary.AlignSelf;
import io.formulary.LayoutRoot;
import app.layout.NodeState;
import app.action.ActionHolder;
import app.layout.observe.StateStore;
import app.layout.observe.NodeTracker;
import app.layout.observe.ObservedProperty;
import app.layout.event.Event2;
import io.formulary.model.Dimension;
import java.util.LinkedHashMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.collection.ArrayMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public abstract class ViewNode {
    /**
     * Property references passed to the delegates, indexed by the accessors: 0 instanceWatcher, 1
     * data, 2 props, 3 requestFocus, 4 isFocusable, 5 gravity, 6 measureWhenInvisible, 7 show, 8
     * enabled, 9 onClick.
     */
    public static final KProperty[] delegates;
    public int depth;
    /**
     * At most one listener per event name; both dispatch directions look it up here.
     */
    public final ArrayMap<String, Function1<Event2<?>, Unit>> listeners;
    public final Margins margins;
    public Dimension widthLayout;
    public Dimension heightLayout;
    /**
     * Set by dispose.
     */
    public boolean detached;
    public Function0<Unit> clickCallback;
    public final ObservedProperty enabled$delegate;
    /**
     * Run in list order by dispose.
     */
    public final List<Function0<Unit>> pending;
    public final ObservedProperty requestFocus$delegate;
    public boolean measured;
    public List<ViewNode> children = new ArrayList<>();
    public Function1<? super Event2<?>, Unit> onChildChanged;
    public final ObservedProperty measureWhenInvisible$delegate;
    public AlignSelf alignSelf = AlignSelf.FLEX_START;
    /**
     * Only the root's value is used by findRootContext; contexts set on inner nodes are skipped.
     */
    public LayoutRoot context;
    public String tag;
    public final ObservedProperty show$delegate;
    public Map<String, ? extends ActionHolder> actions;
    public final ObservedProperty gravity$delegate;
    public ViewNode parent;
    public Integer width;
    /**
     * Starts empty, so getView returns null until setView supplies a reference, and again once the
     * view has been collected.
     */
    public WeakReference<View> viewRef = new WeakReference<>(null);
    public final Lazy onClick$delegate;
    public final ObservedProperty isFocusable$delegate;
    public final Lazy data$delegate;
    public final Lazy instanceWatcher$delegate;
    public final Lazy props$delegate;
    public Function0<Unit> onDetach;
    public Integer height;
    public final Paddings paddings;

    static {

        KProperty[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "instanceWatcher", "getInstanceWatcher$formulary_formularyRelease()Lio/formulary/data/InstanceWatcher;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "data", "getData$formulary_formularyRelease()Lio/formulary/data/DataMap;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "props", "getProps()Lio/formulary/Props;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "requestFocus", "getRequestFocus()Z")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "isFocusable", "isFocusable()Z")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "gravity", "getGravity()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "measureWhenInvisible", "getMeasureWhenInvisible()Z")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "show", "getShow()Z")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "enabled", "getEnabled()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewNode.class), "onClick", "getOnClick()Lkotlin/jvm/functions/Function0;"))};
        delegates = properties;
    }

    /**
     * Appends the child and points it at this node; the child is not removed from any previous
     * parent's list, and adding the same node twice lists it twice.
     */
    public final void addChild(ViewNode viewNode) {
        Intrinsics.checkParameterIsNotNull(viewNode, "child");
        List<ViewNode> children = this.children;
        children.add(viewNode);
        viewNode.parent = this;
        this.children = children;
    }

    // Bubbles the event up to the root, which then broadcasts it down the tree.
    public final void dispatchUp(String str, Event2<?> event) {
        // Every node on the way up, including the starting one, runs its own listener before
        // passing the event on.
        Function1 function = this.listeners.get(str);

        if (null != function) {
            function.invoke(event);
        }

        ViewNode viewNode = this.parent;

        // At the root the event goes down to all children. For a chain root A, B, C starting at C,
        // listeners run C, B, A and then B, C again, so nodes below the root on the path see the
        // event twice while the root sees it once.
        if (viewNode != null) {
            viewNode.dispatchUp(str, event);
        } else {
            for (ViewNode child : this.children) {
                child.dispatchDown(str, event);
            }
        }
    }

    /**
     * Preorder walk: the node's listener runs before the listeners of its descendants.
     */
    public final void dispatchDown(String str, Event2<?> event) {
        Function1 function = this.listeners.get(str);

        if (null != function) {
            function.invoke(event);
        }
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ViewNode) iterator.next()).dispatchDown(str, event);
        }
    }

    /**
     * Marks the node detached first, then runs the pending callbacks in order and onDetach last;
     * pending is not cleared and children are not disposed.
     */
    public final void dispose() {
        this.detached = true;
        Iterator iterator = this.pending.iterator();

        while (iterator.hasNext()) {
            ((Function0) iterator.next()).invoke();
        }
        final Function0<Unit> dispose = this.onDetach;

        if (null != dispose) {
            dispose.invoke();
        }
    }

    /**
     * The recursion returns the topmost node's context, or null if that node has none.
     */
    public final LayoutRoot findRootContext() {
        ViewNode parent = this.parent;

        if (parent == null) {
            return this.context;
        }
        return parent.findRootContext();
    }

    public final View getView() {
        return (View)this.viewRef.get();
    }

    /**
     * True only when this node and every ancestor show; a shown child under a hidden parent gives
     * false.
     */
    public final boolean isVisibleInHierarchy() {
        boolean visible = true;

        if (this.parent == null) {
            return this.getShow();
        } else if (!this.getShow()) {
            visible = false;
        } else {
            ViewNode parent = this.parent;

            if (null != parent) {
                visible = parent.isVisibleInHierarchy();
            }
        }
        return visible;
    }

    // Copies this node's props into every child and then recurses.
    public final void propagateProps() {
        // Each child gets a full copy of this node's props, overwriting keys the two share, before
        // the same is done from that child to its own children; keys that only the child has are
        // kept.
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ViewNode child = (ViewNode) iterator.next();

            for (Map.Entry<String, Object> entry : getProps().store.entrySet()) {
                NodeState childProps = child.getProps();
                final String name = entry.getKey();
                Object value = entry.getValue();
                Objects.requireNonNull(childProps);

                Intrinsics.checkParameterIsNotNull(name, "name");
                childProps.store.put(name, value);
                // Every copied key is recorded on the child's tracker, whether or not the value
                // changed.
                NodeTracker instanceWatcher = childProps.node.getInstanceWatcher();
                instanceWatcher.recordChange(name);
            }
            child.propagateProps();
        }
    }

    /**
     * Asks the root's layout context to invalidate this node; with no context nothing happens.
     */
    public final void requestLayout() {
        LayoutRoot context = this.findRootContext();

        if (null != context) {
            context.invalidate(this);
        }
    }

    public final void setAlignSelf(AlignSelf alignSelf) {
        Intrinsics.checkParameterIsNotNull(alignSelf, "<set-?>");
        this.alignSelf = alignSelf;
    }

    public final void setView(WeakReference<View> weakReference) {
        Intrinsics.checkParameterIsNotNull(weakReference, "<set-?>");
        this.viewRef = weakReference;
    }

    // Stores the prop, notifies its listeners on change and passes it on to all children.
    public final void setProp(Pair<String, ? extends Object> prop) {
        Intrinsics.checkParameterIsNotNull(prop, "prop");
        String str = (String)prop.getFirst();
        Object obj = prop.getSecond();
        NodeState props = this.getProps();
        Objects.requireNonNull(props);
        Intrinsics.checkParameterIsNotNull(str, "name");

        // The comparison is null-safe equality, so storing an equal value neither notifies the
        // tracker nor calls listeners.
        if (!Intrinsics.areEqual(props.store.get(str), obj)) {
            Object oldValue = props.store.get(str);
            props.store.put(str, obj);
            NodeTracker instanceWatcher = props.node.getInstanceWatcher();
            // The tracker is told before the listeners run.
            instanceWatcher.notifyParent();

            if (!Intrinsics.areEqual(oldValue, obj)) {
                // The listeners for this name receive the name, the old value and the new one.
                List<Function3<String, Object, Object, Unit>> function3s = (List<Function3<String, Object, Object, Unit>>) props.listeners.get(str);

                if (null != function3s) {
                    Iterator iterator = function3s.iterator();
                    while (iterator.hasNext()) {
                        ((Function3) iterator.next()).invoke(str, oldValue, obj);
                    }
                }
            }
        }

        // Children are visited even when this node's value was unchanged, so each descendant
        // compares against its own store; a child holding a different value still updates.
        for (ViewNode child : this.children) {
            child.setProp(prop);
        }
    }

    public final void setLayoutWidth(Dimension dimension) {
        Intrinsics.checkParameterIsNotNull(dimension, "<set-?>");
        this.widthLayout = dimension;
    }

    /**
     * The first call decides between the root's shared store and a store of its own; the result is
     * kept even if the node is later moved.
     */
    public final StateStore getData() {
        return (StateStore)this.data$delegate.getValue();
    }

    public final NodeTracker getInstanceWatcher() {
        return (NodeTracker)this.instanceWatcher$delegate.getValue();
    }

    /**
     * One props object per node, created on first access.
     */
    public final NodeState getProps() {
        return (NodeState)this.props$delegate.getValue();
    }

    public final boolean getShow() {
        // Index 7 is show, which starts true.
        return (Boolean) this.show$delegate.getValue(this, delegates[7]);
    }

    public final boolean isFocusable() {
        return (Boolean) this.isFocusable$delegate.getValue(this, delegates[4]);
    }

    public final void setShow(boolean show) {
        this.show$delegate.setValue(this, delegates[7], Boolean.valueOf(show));
    }

    public final boolean getEnabled() {
        return (Boolean) this.enabled$delegate.getValue(this, delegates[8]);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled$delegate.setValue(this, delegates[8], Boolean.valueOf(enabled));
    }

    /**
     * Unboxes the stored Integer.
     */
    public final int getGravity() {
        return (Integer) this.gravity$delegate.getValue(this, delegates[5]);
    }

    public final Dimension getLayoutWidth() {
        return this.widthLayout;
    }

    /**
     * All four sides start at Dimension(0).
     */
    public static final class Margins {
        public Dimension left;
        public Dimension top;
        public Dimension right;
        public Dimension bottom;

        public Margins() {
            this.left = new Dimension(0);
            this.top = new Dimension(0);
            this.right = new Dimension(0);
            this.bottom = new Dimension(0);
        }
    }

    /**
     * All four sides start at Dimension(0).
     */
    public static final class Paddings {
        public Dimension left;
        public Dimension top;
        public Dimension right;
        public Dimension bottom;

        public Paddings() {
            this.left = new Dimension(0);
            this.top = new Dimension(0);
            this.right = new Dimension(0);
            this.bottom = new Dimension(0);
        }
    }

    public ViewNode() {
        final class InstanceWatcherInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new NodeTracker(ViewNode.this);
            }

            public InstanceWatcherInitializer() {
                super(0);
            }
        }
        // The tracker is created on first use and kept.
        this.instanceWatcher$delegate = LazyKt.lazy(new InstanceWatcherInitializer());
        // Shares the root's data map when there is one.
        final class DataMapInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                LayoutRoot layoutRoot = ViewNode.this.findRootContext();
                if (layoutRoot != null) {
                    StateStore store = layoutRoot.dataMap;
                    if (store != null) {
                        return store;
                    }
                }
                // Without a root store, the node gets a new empty store tied to itself.
                return new StateStore(new LinkedHashMap<>(), ViewNode.this);
            }

            public DataMapInitializer() {
                super(0);
            }
        }
        // Because the store is chosen on first access, a node read before it is attached to a root
        // keeps a private store.
        this.data$delegate = LazyKt.lazy(new DataMapInitializer());
        final class PropsInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new NodeState(ViewNode.this);
            }

            public PropsInitializer() {
                super(0);
            }
        }
        this.props$delegate = LazyKt.lazy(new PropsInitializer());
        this.requestFocus$delegate = new ObservedProperty<>(false);
        this.isFocusable$delegate = new ObservedProperty<>(true);
        this.widthLayout = new Dimension(-2);
        this.heightLayout = new Dimension(-2);
        this.gravity$delegate = new ObservedProperty<>(8388611);
        this.measureWhenInvisible$delegate = new ObservedProperty<>(false);
        this.show$delegate = new ObservedProperty<>(true);
        this.enabled$delegate = new ObservedProperty<>(true);
        this.actions = new HashMap<>();
        // Depth starts at 1 and is not changed by this class.
        this.depth = 1;
        this.margins = new Margins();
        this.paddings = new Paddings();
        // onClick defaults to the no-op callback.
        this.clickCallback = NoOpCallback.INSTANCE;
        final class OnClickInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ViewNode.this.clickCallback;
            }

            public OnClickInitializer() {
                super(0);
            }
        }
        // onClick reads clickCallback only on its first access, so a later reassignment of
        // clickCallback does not reach it.
        this.onClick$delegate = LazyKt.lazy(new OnClickInitializer());
        this.listeners = new ArrayMap<>();
        // Pending callbacks start empty.
        this.pending = new ArrayList<>();
    }
}
