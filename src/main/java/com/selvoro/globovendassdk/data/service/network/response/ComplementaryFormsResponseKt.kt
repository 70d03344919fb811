/*
 * Converts the Gson response models into domain Form and Field entities, keeping input order and
 * producing one output per input. forms() builds each Form from its country and code and hands the
 * field list to fields(). fields() copies every FieldResponse property by name. The JvmName fixes
 * the Java class that holds these extensions.
 */
@file:JvmName("ComplementaryFormsResponseKt")

package com.selvoro.globovendassdk.data.service.network.response

import com.selvoro.globovendassdk.domain.entity.Field
import com.selvoro.globovendassdk.domain.entity.Form

fun ComplementaryFormsResponse.forms(): List<Form> {
    // An empty forms list gives an empty result.
    if (forms.isEmpty()) return emptyList()
    return forms.map { formResponse ->
        Form(
            country = formResponse.country,
            countryCode = formResponse.countryCode,
            fields = formResponse.fields()
        )
    }
}

fun ComplementaryFormsResponse.FormResponse.fields(): List<Field> {
    return fields.map { fieldResponse ->
        Field(
            id = fieldResponse.id,
            order = fieldResponse.order,
            page = fieldResponse.page,
            type = fieldResponse.type,
            required = fieldResponse.required,
            placeholder = fieldResponse.placeholder,
            title = fieldResponse.title,
            help = fieldResponse.help,
            values = fieldResponse.values,
            minValue = fieldResponse.minValue,
            maxValue = fieldResponse.maxValue,
            mask = fieldResponse.mask,
            information = fieldResponse.information?.let {
                // Information is built only when the response has it. Each null inner string
                // becomes an empty string, so Field.Information holds no nulls.
                Field.Information(
                    title = it.title.orEmpty(),
                    body = it.body.orEmpty(),
                    helpPhrases = it.helpPhrases.orEmpty(),
                    link = it.link.orEmpty()
                )
            }
        )
    }
}
