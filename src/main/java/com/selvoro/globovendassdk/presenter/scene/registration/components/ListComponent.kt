/*
 * Builds a labeled dropdown form component from a Field: its options come from the field's values,
 * and chosen enabled items go to an optional callback. listComponent puts a label and a
 * FilterableNode into one layout. Its onDetach block registers handlers for "estados" and
 * "cidades" events, which replace the node's options when those lists arrive. Before city options
 * are replaced, cleanSelectedItem resets the "cidade" prop.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.components

import br.com.quarerio.android.R
import com.selvoro.globovendassdk.domain.entity.Field
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.fullTitle
import io.formulary.JustifyContent
import io.formulary.node.component
import io.formulary.node.dimension
import app.layout.event.Event2 as Event
import io.formulary.node.label
import io.formulary.node.layout
import io.formulary.model.Dimensions
import io.formulary.node.applyDimensions
import io.formulary.node.findEventHandler
import io.formulary.model.ListItem
import io.formulary.model.ValueChange
import io.formulary.elements.FilterableNode
import io.formulary.elements.SortableItem

/**
 * The "cidade" prop is reset only when maxItems is nonzero; at zero it is left untouched.
 */
private fun cleanSelectedItem(listNode: FilterableNode) {
    // Limpa a cidade selecionada antes de carregar a nova lista de cidades
    if (listNode.maxItems != 0) {
        listNode.setProp(Pair("cidade", null))
    }
}

fun listComponent(
    field: Field,
    selectedItem: String? = null,
    onSelectedCallback: ((item: ListItem) -> Unit)? = null
): SortableItem {
    // The Elvis fallback applies only when values is null; a selectedItem not in the list gives
    // -1. Example: values ["A","B"] with "B" gives 1.
    val selectedItemIndex = field.values?.indexOf(selectedItem) ?: 0
    return component {

        depth = field.order ?: -1
        tag = field.id

        lateinit var listNode: FilterableNode

        layout {

            justifyContent = JustifyContent.STRETCH

            label {
                width = R.style.custom_label_style
                text = field.fullTitle()
            }


            listNode = FilterableNode().apply {
                tag = field.id
                applyDimensions(Dimensions)
                // A placeholder takes the first slot, so the index shifts by one: index 1 becomes
                // 2, and a missing item (-1) becomes 0.
                maxItems = if (field.placeholder.isNullOrEmpty()) {
                    selectedItemIndex
                } else {
                    selectedItemIndex + 1
                }
                width = R.style.spinner_default_style
                placeholder = field.placeholder ?: "Selecione"
                validators = field.validators()
                val itemSpinnerTyped = field.values?.map { ListItem(it) }
                // A null values list leaves the node with no options.
                this.setFilters(itemSpinnerTyped ?: listOf<ListItem>())
                this.filterName = field.id
                field.id?.let {
                    instanceWatcher.recordChange(it)
                }
                minLength = R.layout.item_spinner
                maxLength = android.R.layout.simple_spinner_dropdown_item
                this.setProp(Pair(field.id, ""))

                paddings.left = 22.dimension
                paddings.top = 20.dimension

                listeners["change"] = { event: Event<*> ->
                    val valueChange = event.payload as? ValueChange
                    if (valueChange!!.id === field.id) {
                        val change = valueChange.value
                        if (change is ListItem && !change.isDisabled) {
                            if (onSelectedCallback != null) {
                                onSelectedCallback.invoke(change)
                            }

                        }
                    }
                }
            }
            addChild(listNode)

        }

        // Atualiza as opções quando as listas de estados ou cidades são carregadas
        onDetach = {
            this@component.findEventHandler()?.register("estados") { name: String, source: Any?, data: Any? ->
                if (data is List<*> && data.isNotEmpty()) {
                    // Only a non-empty list whose first element is a ListItem replaces the
                    // options, and only for the "estado" field; other lists are ignored.
                    if (data[0] is ListItem && field.id == "estado") {
                        listNode.setFilters(data as List<ListItem>)
                    }
                }
            }
            this@component.findEventHandler()
                ?.register("cidades") { name: String, source: Any?, data: Any? ->
                    if (data is List<*> && data.isNotEmpty()) {
                        if (data[0] is ListItem && field.id == "cidade") {
                            // The previous city selection is cleared before the new city options
                            // are installed.
                            cleanSelectedItem(listNode)
                            listNode.setFilters(data as List<ListItem>)
                        }
                    }
                }
        }


    }
}
