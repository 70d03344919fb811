package io.formulary.node

import app.action.ActionHolder
import io.formulary.Formulary
import io.formulary.elements.ColoredTextItem
import io.formulary.elements.FlexItem
import io.formulary.elements.SortableItem
import io.formulary.elements.TextNode
import io.formulary.elements.ViewNode
import io.formulary.model.Dimension

/** A form's building blocks: a component (a sortable group), its layouts, labels and inputs. */
fun component(block: SortableItem.() -> Unit): SortableItem = SortableItem().apply(block)

/** A group node, not yet attached to a parent. */
fun buildNode(block: SortableItem.() -> Unit): SortableItem = component(block)

/** Puts child under parent. */
fun attach(parent: ViewNode, child: ViewNode) = parent.addChild(child)

fun ViewNode.layout(block: FlexItem.() -> Unit): FlexItem = FlexItem().also { addChild(it) }.apply(block)

fun ViewNode.label(block: TextNode.() -> Unit): TextNode = TextNode().also { addChild(it) }.apply(block)

fun ViewNode.input(block: ColoredTextItem.() -> Unit): ColoredTextItem = ColoredTextItem().also { addChild(it) }.apply(block)

/** What a link in a label's text does when tapped. */
fun linkAction(action: () -> Unit): ActionHolder = object : ActionHolder({ action() }) {}

fun size(dp: Int) = Dimension(dp)

val Int.dimension: Dimension
    get() = Dimension(this)

/** The form this node is drawn in, which components subscribe to values of. */
fun ViewNode.findEventHandler(): Formulary? = findRootContext() as? Formulary

/** Runs listener for each event of that name that reaches this node. */
fun ViewNode.onEvent(name: String, listener: (app.layout.event.Event2<*>) -> Unit) {
    listeners[name] = { event -> listener(event) }
}

fun ViewNode.applyDimensions(dimensions: io.formulary.model.Dimensions) {
    layoutWidth = dimensions.width
    heightLayout = dimensions.height
}
