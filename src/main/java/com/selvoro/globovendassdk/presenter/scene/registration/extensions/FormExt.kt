/*
 * Normalizes registration form values. It turns raw inputs and list selections into strings,
 * states or cities, splits a formatted cellphone into area code and number, strips CPF
 * punctuation, converts birth dates between input and yyyy-MM-dd forms, and checks emails and
 * names.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.extensions

import io.formulary.model.ListItem
import app.layout.validation.Validators
import com.selvoro.globovendassdk.data.model.City
import com.selvoro.globovendassdk.data.model.Eligible
import com.selvoro.globovendassdk.data.model.State
import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType

/**
 * An empty string becomes null. A ListItem yields its value's text, or its title when value is
 * null. Any other non-null object uses toString.
 */
fun Any?.extractValue(): String? = when {
    this is String -> if (this.isEmpty()) {
        null
    } else {
        this
    }
    this is ListItem -> value?.toString() ?: title
    this != null -> toString()
    else -> null
}

// Turns a ddMMyyyy input (separators ignored) into yyyy-MM-dd.
fun String?.extractBirthDate(): String? = this?.trim()
        ?.replace("[\\D]+".toRegex(), "")
        ?.let { "(\\d{2})(\\d{2})(\\d{4})".toRegex().matchEntire(it) }
        ?.groupValues?.let { "${it[3]}-${it[2]}-${it[1]}" }

/**
 * For "(11) 98765-4321", group 2 is "98765-4321", which gives "987654321". Input that does not
 * match gives null.
 */
fun String?.extractCellphone(): String? = this?.let {
    cellphoneRegex.find(this)?.let {
        if (it.groupValues.size > 2) it.groupValues[2].replace("-", "") else null
    }
}

/**
 * For "(11) 98765-4321", this returns "11".
 */
fun String?.extractCellphoneDdd(): String? = this?.let {
    cellphoneRegex.find(this)?.let {
        if (it.groupValues.size > 1) it.groupValues[1] else null
    }
}

/**
 * "123.456.789-09" becomes "12345678909". Other characters are kept.
 */
fun String?.extractCpf(): String? = when (this) {
    null -> null
    "" -> null
    else -> replace(".", "").replace("-", "")
}

/**
 * Accepts a State or a ListItem wrapping one. Anything else, including null, gives null.
 */
fun Any?.extractState(): State? = this.let {
    when {
        it is State -> {
            it
        }
        it is ListItem && it.value is State -> {
            it.value as State
        }
        else -> null
    }
}

fun Any?.extractCity(): City? = this.let {
    when {
        it is City -> {
            it
        }
        it is ListItem && it.value is City -> {
            it.value as City
        }
        else -> null
    }
}

fun Eligible.isChangeFlow(): Boolean = this.operationType != OperationType.BUY

/**
 * Null is invalid without calling the validator.
 */
fun String?.isValidEmail(): Boolean = this?.let { Validators.EMAIL.invoke(it) } ?: false

// Turns a yyyy-MM-dd value into dd/MM/yyyy for the input field.
fun String?.toInputBirthDay(): String  = when {
    this == null -> ""
    this.trim().isEmpty() -> ""
    // "2000-01-31" becomes "31/01/2000". Fewer than three dash-separated parts gives "", and any
    // parts after the third are ignored.
    this.split("-").size < 3 -> ""
    else -> {
        val birthdayItens = this.split("-")
        "${birthdayItens[2]}/${birthdayItens[1]}/${birthdayItens[0]}"
    }
}

fun String?.isValidName(): Boolean = this != null && this.isNotEmpty()

/**
 * The whole string must match: a two-digit area code in parentheses, whitespace, then five digits,
 * a dash and three or four digits.
 */
val cellphoneRegex = "^\\((\\d\\d)\\)\\s+(\\d{5}-\\d{3,4})\$".toRegex()
