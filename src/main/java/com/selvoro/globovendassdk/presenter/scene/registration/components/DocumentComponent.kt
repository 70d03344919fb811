/*
 * Builds one form group for alternative document fields, such as several document types of which
 * the user fills only one. With more than one field it adds a titled dropdown listing each field
 * by title and id, plus an optional hidden helper label. Every field becomes a text component, and
 * only the first is visible at the start. Choosing an entry dispatches a changedDocType event up
 * with the entry id. Each text component's listener then shows it only when its tag is that same
 * object.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.components

import io.formulary.JustifyContent
import app.layout.event.Event2
import io.formulary.model.Dimension as LayoutWidth
import io.formulary.model.ListItem
import io.formulary.model.ValueChange as ListValue
import io.formulary.elements.FilterableNode
import io.formulary.elements.SortableItem
import io.formulary.elements.TextNode

import br.com.quarerio.android.R

import com.selvoro.globovendassdk.domain.entity.Field
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.alertInfo

import io.formulary.node.component
import io.formulary.node.label
import io.formulary.node.linkAction
import io.formulary.node.size

fun documentComponent(fields: List<Field>, title: String, context: RegistrationActivity): SortableItem = component {
    // fields must not be empty, because minByOrNull would return null and !! would throw; a null
    // order counts as -1 when picking the principal field.
    val principalDocument = fields.minByOrNull { it.order ?: -1}!!
    // For example, orders null and 2 pick the null one (-1 < 2), so depth becomes 1.
    depth = principalDocument.order ?: 1
    tag = ComponentType.DOCUMENT_GROUP.name
    // Set only when the helper label is built below, so the change listener may still see null and
    // then toggles nothing.
    var textNode:TextNode? = null
    if (fields.size > 1) {
        label {
            width = R.style.custom_label_style
            // An asterisk follows the title only when the principal field is required.
            text = "$title${if (principalDocument.required == true) "*" else ""}"
        }
        val docType = FilterableNode().apply {
            justifyContent = JustifyContent.STRETCH
            width = R.style.spinner_default_style
            layoutWidth = LayoutWidth.MATCH_PARENT
            filters = fields.map { ListItem(it.title, it.id) }
            minLength = R.layout.item_spinner
            maxLength = android.R.layout.simple_spinner_dropdown_item
            filterName = "documentType"
            instanceWatcher.recordChange("documentType")

            paddings.left = size(16)
            paddings.top = size(16)

            // Shows the helper text only for "nif" and tells the document fields which type was picked
            listeners["change"] = { event ->
                (event.payload as? ListValue)?.value?.let {
                    if (it is ListItem) {
                        textNode?.show = it.id == "nif"
                        dispatchUp("changedDocType", Event2(it.id))
                    }
                }
            }
        }
        addChild(docType)

        // The helper label needs information that is present and not incomplete; it starts hidden
        // and has a link that opens an alert.
        if (principalDocument.information != null && !principalDocument.information.isIncomplete()) {
            textNode = label {
                width = R.style.custom_helper_label_style
                show = false
                text = "${principalDocument.information.helpPhrases} <a href='alertInfo'>${principalDocument.information.link}</a>"
                actions = mapOf("alertInfo" to linkAction {
                    context.alertInfo(principalDocument.information)
                })
            }
        }
    }

    fields.run {
        map {
            // Every copy takes the group's depth as its order, so all document fields share one
            // position.
            textComponent(it.copy(order = depth), context)
        }
    }.forEachIndexed { index, docComp ->
        docComp.show = index == 0
        // Only the field whose tag is the selected document type stays visible
        docComp.listeners["changedDocType"] = { event ->
            event.payload?.let {
                // The check uses === (identity), so the payload must be the very object used as
                // the tag, not only an equal string.
                docComp.show = it === docComp.tag
            }
        }
        // this@component adds the field to the group rather than to the text component itself.
        this@component.addChild(docComp)
    }
}
