/*
 * Builds the registration form's text validators, each a (String) -> Boolean predicate. They cover
 * CPF check digits, ddMMyyyy dates with slash or hyphen separators, age ranges and length ranges.
 * validAge builds on validDateFormat and caches one predicate per bound pair in the shared
 * memoizedAgeValidators map.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.components

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

/**
 * Repeated-digit numbers satisfy the check-digit arithmetic, so they are rejected by this list
 * instead.
 */
private val invalidCpfList = listOf(
    "1".repeat(11),
    "2".repeat(11),
    "3".repeat(11),
    "4".repeat(11),
    "5".repeat(11),
    "6".repeat(11),
    "7".repeat(11),
    "8".repeat(11),
    "9".repeat(11),
    "0".repeat(11),
)
val validCPF: (String) -> Boolean = validCPF@{ value ->
    var validCpf = false

    val param = value.replace(".", "").replace("-", "")

    // The last two digits are check digits computed from the first nine
    if (param.length == 11 && !invalidCpfList.contains(param)) {
        // The first nine digits feed the calculation, and the last two are the digits being
        // checked.
        val numberPrefix = param.substring(0, param.length - 2)
        val verifyingDigit = param.substring(param.length - 2)
        var verifyingDigitList = verifyingDigit.map { Character.getNumericValue(it) }

        val listOfFirstDigit = numberPrefix.map { Character.getNumericValue(it) }.toMutableList()

        var accumulatedValue = 0
        for (index in listOfFirstDigit.withIndex()) {
            // Weights run from 10 down to 2 across the nine digits.
            val factor = 10 - index.index
            val calculatedValue = factor * index.value
            accumulatedValue += calculatedValue
        }

        var mod = accumulatedValue % 11
        // A remainder of 0 or 1 gives the digit 0. For example, 111444777 sums to 162, and 162 %
        // 11 = 8, so the digit is 3.
        val firstDigit = if (mod < 2) 0 else 11 - mod

        listOfFirstDigit.add(firstDigit)
        accumulatedValue = 0

        // The second pass includes the new digit, with weights 11 down to 2. For 1114447773 the
        // sum is 216, and 216 % 11 = 7, so the digit is 4. That makes 111.444.777-34 valid.
        for (index in listOfFirstDigit.withIndex()) {
            val factor = 11 - index.index
            val calculatedValue = factor * index.value
            accumulatedValue += calculatedValue
        }
        mod = accumulatedValue % 11
        val secondDigit = if (mod < 2) 0 else 11 - mod

        validCpf = verifyingDigitList[0] == firstDigit && verifyingDigitList[1] == secondDigit
    }

    return@validCPF validCpf
}

val validDateFormat: (String) -> Boolean = validDateFormat@{ value ->
    var isValidDate = true

    val unmaskedValue =
        Pattern.compile("[\\-\\/]").matcher(value).replaceAll("")
    if (unmaskedValue.length != 8) {
        return@validDateFormat false
    }

    val sdf = SimpleDateFormat("ddMMyyyy")
    // Non-lenient parsing rejects impossible dates such as 31022000.
    sdf.isLenient = false
    // Parsing with a ParsePosition returns null instead of throwing.
    if (sdf.parse(unmaskedValue, ParsePosition(0)) == null) {
        isValidDate = false
    }

    return@validDateFormat isValidDate
}

/**
 * Keyed by the resolved (minimum, maximum) pair, so equal bounds get back the same predicate
 * instance.
 */
val memoizedAgeValidators: HashMap<Pair<Int, Int>, (String) -> Boolean> = hashMapOf()

fun validAge(
    minAge: Int?,
    maxAge: Int?,
): (String) -> Boolean {
    val minimumAge: Int = minAge ?: 0
    val maximumAge: Int = maxAge ?: Int.MAX_VALUE

    // A null minAge becomes 0 and fails this check, so validAge(null, 60) always returns false.
    return if (
        maximumAge >= minimumAge
        && minimumAge >= 1
        && maximumAge >= 1
    ) {
        memoizedAgeValidators.getOrPut(Pair(minimumAge, maximumAge)) {
            return@getOrPut ageValidator@{ value: String ->
                // Only well-formed dates are checked for the age range
                if (!validDateFormat(value)) {
                    // Malformed dates pass here, and validDateFormat reports them.
                    return@ageValidator true
                }
                // Parsed without its separators, as validDateFormat checked it (slash or hyphen).
                val birthDate = SimpleDateFormat("ddMMyyyy").parse(value.replace(Regex("[-/]"), ""), ParsePosition(0))
                    ?: return@ageValidator false

                val today = LocalDate.now()

                val c = Calendar.getInstance()
                c.time = birthDate
                val startDate = LocalDate.of(
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH)
                )

                val period: Period = Period.between(startDate, today)

                // Period.years counts only completed years. Someone born 15/06/2000 is 19 on
                // 14/06/2020.
                return@ageValidator minimumAge <= period.years && maximumAge >= period.years
            }
        }
    } else {
        return { false }
    }
}

/**
 * Requires between 1 and length characters.
 */
fun validLength(length: Int): (String) -> Boolean =
    validLength(1, length)

fun validLength(min: Int?, max: Int?): (String) -> Boolean {
    val minimum = min ?: 0
    // -1 means no upper bound.
    val maximum = max ?: -1

    // A negative minimum, or both bounds 0, gives a predicate that always fails.
    return if (minimum < 0 || (minimum == 0 && maximum == 0)) {
        { false }
    } else {
        { value ->
            if (maximum == -1) {
                value.length >= minimum
            } else {
                minimum <= value.length && maximum >= value.length
            }
        }
    }
}
