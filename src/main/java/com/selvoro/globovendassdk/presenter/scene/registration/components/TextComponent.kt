/*
 * Builds one sortable form item for a registration Field: a title label, an input, an error label
 * that starts hidden and a helper label. Field.validators picks check functions from the field's
 * type, id, required flag and min/max values, and inputType maps the type to a FlexSize.
 * textComponent sets up the input's ValidationRegistry, including an asynchronous e-mail check
 * through the activity's controller. In onDetach it subscribes the error label to "<id>.validated"
 * events, which choose the error message and whether the label is visible. errorNode and inputNode
 * are lateinit and only get values inside the layout block, so the event handler must not run
 * before that block has finished.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.components

import io.formulary.AlignItems as Align
import io.formulary.JustifyContent
import io.formulary.elements.ColoredTextItem
import io.formulary.elements.SortableItem
import io.formulary.elements.TextNode
import io.formulary.elements.ValidationRegistry
import app.flex.size.FlexSize
import app.layout.validation.Validators
import io.formulary.model.Dimension as LayoutWidth
import br.com.quarerio.android.R
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.domain.entity.Field
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity
import com.selvoro.globovendassdk.presenter.scene.registration.extensions.fullTitle
import purchase.request.RequestService
import io.formulary.node.input
import io.formulary.node.layout
import io.formulary.node.component as sortableItem
import io.formulary.node.label as textNode
import io.formulary.node.onEvent
import java.util.Locale

/**
 * Checks collect in a set, and type and id are compared after case folding with Locale.ROOT, so
 * casing in the field data does not matter. For example, a required field of type "date" with
 * minValue set gets NOT_BLANK, validDateFormat and validAge.
 */
fun Field.validators(): MutableSet<(String) -> Boolean> {
    return mutableSetOf<(String) -> Boolean>().apply {
        val fieldType = type.uppercase(Locale.ROOT)
        val fieldId = id.lowercase(Locale.ROOT)

        if (required == true) {
            add(Validators.NOT_BLANK)
        }

        if (fieldType == ComponentType.EMAIL.name) {
            add(Validators.EMAIL)
        } else if (fieldType == ComponentType.DATE.name) {
            add(validDateFormat)
        }

        // Only these three lowercased ids add an extra check; any other id adds nothing here.
        when (fieldId) {
            "nome_completo" -> add(Validators.FULL_NAME)
            "cpf" -> add(validCPF)
            "telefone_celular" -> add(Validators.PHONE)
        }

        // Min and max values only produce an age check for DATE fields; for every other type they
        // add nothing.
        if (minValue != null || maxValue != null) {
            if (fieldType == ComponentType.DATE.name) {
                add(validAge(minValue, maxValue))
            }
        }
    }
}

/**
 * Types not listed fall to Small, the same as TEXT.
 */
fun Field.inputType(): FlexSize {
    when (type.uppercase(Locale.ROOT)) {
        ComponentType.EMAIL.name ->
            return FlexSize.Large
        ComponentType.TEXT.name ->
            return FlexSize.Small
        ComponentType.NUMBER.name, ComponentType.DATE.name, ComponentType.DOCUMENT.name ->
            return FlexSize.Medium
        else ->
            return FlexSize.Small
    }
}

fun textComponent(field: Field, context: RegistrationActivity): SortableItem {
    return sortableItem {
        // A field without an order gets depth -1.
        depth = field.order ?: -1
        tag = field.id

        lateinit var errorNode: TextNode
        lateinit var inputNode: ColoredTextItem

        // Asynchronous check: it marks a request as started, asks the controller whether the
        // e-mail passes, and passes the answer to the listener, using true when the response is
        // null. On error only a toast appears and the listener is never called. Both paths call
        // onRequestFinish.
        val conflictingEmailValidator = { value: String, callback: ValidationRegistry.ValidationListener ->
            val controller = context.controller
            context.onRequestStart()
            controller.checkEmail(value, object : RequestService.Callback<Boolean> {
                override fun requestSuccess(response: Boolean?) {
                    callback.onValidated(response ?: true)
                    context.onRequestFinish()
                }

                override fun requestError(screenMessage: ScreenMessage?) {
                    context.showErrorToast("Falha ao verificar e-mail!")
                    context.onRequestFinish()
                }
            })
            Unit
        }

        onDetach = {
            errorNode.onEvent("${field.id}.validated", { event ->
                // If it has primary fields and it is a change flow
                // then it will block the field and remove the editing function
                if (field.id == "cpf" && context.isChangeFlow && inputNode.focusable && inputNode.validation.validator != null) {
                    inputNode.height = R.drawable.custom_edit_text_blocked
                    inputNode.enabled = false
                    inputNode.validation.validator = null
                } else {
                    // Message priority: the required-field text first, then the age message for
                    // data_nascimento, then e-mail conflict, and the generic text otherwise.
                    if (inputNode.validation.contains(Validators.NOT_BLANK)) {
                        errorNode.text = context.getString(R.string.required_field_error_message)
                    } else if (field.id == "data_nascimento" && (field.minValue != null || field.maxValue != null)) {
                        val ageValidator = validAge(field.minValue, field.maxValue)

                        // The age-specific message, which shows only minValue, is used only when
                        // the age check is the single entry in the validation set.
                        val ageMessage =
                            if (inputNode.validation.validationSet.size == 1 && inputNode.validation.contains(ageValidator))
                                context.getString(
                                    R.string.error_message_age,
                                    field.minValue.toString()
                                )
                            else
                                context.getString(R.string.wrong_input_text)

                        errorNode.text = ageMessage
                    } else {
                        if (inputNode.validation.contains(conflictingEmailValidator)) {
                            errorNode.text = context.getString(R.string.error_email_already_exist)
                        } else {
                            // The generic path also clears the input's single validator before it
                            // sets the text.
                            inputNode.validation.validator = null
                            errorNode.text = context.getString(R.string.wrong_input_text)
                        }
                    }
                }

                // A payload of true means the value passed and hides the label; false or null
                // shows it.
                errorNode.show = !(event.payload as Boolean? ?: false)
            })
        }

        layout {
            align = Align.STRETCH
            justifyContent = JustifyContent.STRETCH

            textNode {
                width = R.style.custom_label_style
                text = field.fullTitle()
            }

            inputNode = input {
                tag = field.id

                width = R.style.custom_input_style

                layoutWidth = LayoutWidth.MATCH_PARENT
                justifyContent = JustifyContent.STRETCH

                placeholder = field.placeholder ?: ""

                text = field.mask

                height = R.drawable.custom_edit_text

                size = field.inputType()

                textHint = field.id

                // Date fields get no maximum value on the input itself
                textColorResId =
                    if (field.type.uppercase(Locale.ROOT) != ComponentType.DATE.name)
                        field.maxValue
                    else
                        null

                validation = ValidationRegistry().apply {
                    errorCount = 2

                    validatorSet = field.validators()

                    // Sets the functionality of age validation
                    if (field.type.uppercase(Locale.getDefault()) == ComponentType.DATE.name && (field.minValue != null || field.maxValue != null)) {
                        validator = validAge(field.minValue, field.maxValue)
                    }

                    // Sets given email registration validation
                    if (field.type.uppercase(Locale.ROOT) == ComponentType.EMAIL.name) {
                        validators = setOf(conflictingEmailValidator)
                    }

                    // Sets Primary cpf validation
                    if (field.id == context.getString(R.string.FIELD_CPF) && context.isChangeFlow) {
                        // This is the validator whose presence the validated-event handler checks
                        // before it locks the cpf input in the change flow.
                        validator = validCPF
                    }
                }

                // Registers a prop keyed by the field id with an empty value.
                setProp(Pair(field.id, ""))
            }

            errorNode = textNode {
                tag = field.id

                width = R.style.custom_error_label_style
                textResId = R.string.wrong_input_text

                // Starts hidden; only the validated-event handler changes its visibility.
                show = false
            }

            textNode {
                width = R.style.custom_helper_label_style
                text = field.help ?: ""

                // The helper label is shown only when help text is present and not empty.
                show = (field.help ?: "").isNotEmpty()
            }
        }
    }
}
