package io.formulary

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import app.dropdown.DropDownAdapter
import app.dropdown.FormEditText
import app.flex.layout.InputBinder
import app.flex.layout.NodeStyler
import app.flex.layout.SpinnerSelectionListener
import app.flex.layout.TemplateTextRenderer
import app.layout.ViewHost
import app.layout.event.Event2
import app.layout.observe.StateStore
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import io.formulary.elements.ColoredTextItem
import io.formulary.elements.FilterableNode
import io.formulary.elements.FlexItem
import io.formulary.elements.TextNode
import io.formulary.elements.ViewNode
import io.formulary.model.ListItem
import io.formulary.model.ValidationState

/**
 * A form: the root context of a node tree, its value store (shared by every node below the root),
 * and the views it draws the tree with inside the host's view group. Fields report their validity
 * with "validationState" events; the form keeps the last report of each field and publishes
 * whether all visible fields are valid under KEY_ALL_FIELDS_VALID.
 */
class Formulary(private val host: ViewHost) : LayoutRoot(StateStore()) {

    private val validity = LinkedHashMap<String, ValidationState>()
    /** The value each input last took from its props, so only a new value replaces what was typed. */
    private val applied = java.util.WeakHashMap<ViewNode, Any?>()
    private val styler = NodeStyler()

    /** The form's values by field key. */
    val store: StateStore
        get() = dataMap

    operator fun get(key: String): Any? = dataMap.get(key)

    fun setValue(key: String, value: Any?) = dataMap.set(key, value)

    fun observe(key: String, listener: (String, Any?, Any?) -> Unit) {
        dataMap.listeners.getOrPut(key) { mutableListOf() }.add(listener)
    }

    /** The same as observe, under the name the list components use. */
    fun register(key: String, listener: (String, Any?, Any?) -> Unit) = observe(key, listener)

    /** True when no visible field's last report was invalid. */
    fun isValid(): Boolean = validity.values.all { it.valid || it.node?.isVisibleInHierarchy() == false }

    /** Draws the tree into the host's view group, replacing what it held. */
    fun render(root: ViewNode) {
        root.context = this
        root.listeners["validationState"] = { event ->
            (event.payload as? ValidationState)?.let {
                validity[it.key.ifEmpty { it.node?.tag ?: "" }] = it
                setValue(KEY_ALL_FIELDS_VALID, isValid())
            }
        }
        val container = host.rootView
        container.removeAllViews()
        val top = FlexboxLayout(container.context).apply { flexDirection = FlexDirection.COLUMN }
        container.addView(top, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        draw(root, top)
        ready(root)
    }

    private fun draw(node: ViewNode, parent: FlexboxLayout) {
        val context = parent.context
        val view: View = when (node) {
            is FilterableNode -> spinner(context, node)
            is ColoredTextItem -> FormEditText(context)
            is TextNode -> TextView(context)
            else -> FlexboxLayout(context).apply {
                flexDirection = FlexDirection.COLUMN
                alignItems = (node as? FlexItem)?.align?.value ?: AlignItems.STRETCH.value
            }
        }
        styler.applyNodeStyle(parent, node, view)
        styler.addChildView(node, parent, view)
        if (node is FlexItem && node.justifyContent == JustifyContent.STRETCH || node.widthLayout.value == -1) {
            (view.layoutParams as FlexboxLayout.LayoutParams).alignSelf = AlignSelf.STRETCH.value
        }
        when (node) {
            is ColoredTextItem -> {
                applied[node] = node.props.store[node.textHint ?: ""]
                InputBinder().bind(view as FormEditText, node)
            }
            is TextNode -> TemplateTextRenderer().renderText(node, view as TextView)
            is FilterableNode -> Unit
            else -> node.children.sortedBy { it.depth }.forEach { draw(it, view as FlexboxLayout) }
        }
        show(node)
    }

    /** Once drawn, each node's own hook runs (components subscribe to the form's values there). */
    private fun ready(node: ViewNode) {
        node.onDetach?.invoke()
        node.children.forEach { ready(it) }
    }

    private fun spinner(context: Context, node: FilterableNode): Spinner {
        val spinner = Spinner(context, Spinner.MODE_DROPDOWN)
        val adapter = DropDownAdapter(context, node.minLength)
        adapter.setDropDownViewResource(node.maxLength)
        spinner.adapter = adapter
        fill(node, spinner, adapter)
        spinner.onItemSelectedListener = SpinnerSelectionListener(adapter, node, spinner)
        return spinner
    }

    /** The list node's items (the placeholder first), with its selected index or the item its key holds. */
    private fun fill(node: FilterableNode, spinner: Spinner, adapter: DropDownAdapter) {
        adapter.selectable = true
        adapter.clear()
        node.placeholder?.let { adapter.add(ListItem(it, null, false, true)) }
        adapter.addAll(node.filters)
        val held = node.props.store[node.filterName]
        val index = (0 until adapter.count).firstOrNull { i ->
            val item = adapter.getItem(i)!!
            held != null && (item == held || item.value == held || item.title == held.toString())
        } ?: node.maxItems
        if (index in 0 until adapter.count) spinner.setSelection(index, false)
        adapter.selectable = false
    }

    private fun show(node: ViewNode) {
        node.view?.visibility = if (node.show) View.VISIBLE else View.GONE
        node.view?.isEnabled = node.enabled
    }

    /** A node changed: its view follows (shown or not, enabled, its list, its text). */
    override fun invalidate(node: ViewNode) {
        val view = node.view ?: return
        show(node)
        when {
            node is FilterableNode && view is Spinner -> fill(node, view, view.adapter as DropDownAdapter)
            node is ColoredTextItem -> {
                val value = node.props.store[node.textHint ?: ""]
                if (value != applied[node]) {
                    applied[node] = value
                    if (value != null && value.toString() != (view as TextView).text.toString()) view.setText(value.toString())
                }
            }
            node is TextNode -> TemplateTextRenderer().renderText(node, view as TextView)
        }
    }

    companion object {
        const val KEY_ALL_FIELDS_VALID = "allFieldsValid"
    }
}

/** Tells the nodes above and around this one about an event. */
fun ViewNode.dispatch(name: String, payload: Any?) = dispatchUp(name, Event2(payload, null, this))
