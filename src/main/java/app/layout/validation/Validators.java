/*
 * Shared patterns and named validation functions. Each function constant is one of the Validator
 * rule instances, and PHONE_REGEX accepts only a string of 10 or 11 digits.
 */
package app.layout.validation;

import kotlin.text.Regex;

import kotlin.jvm.functions.Function1;

public  final class Validators {

    public static final Regex PHONE_REGEX = new Regex("^[\\d]{10,11}$");


    /**
     * The whole string must be made of zero or more repeats of the name group, so an empty string
     * also matches this pattern.
     */
    public static final Regex NAME_REGEX
            = new Regex("^([a-zA-ZÀ-ú]{2,}\\s[a-zA-ZÀ-ú]{1,}’?-?[a-zA-ZÀ-ú]{1,}\\s?([a-zA-ZÀ-ú]{1,})?)*$");

    public static final Function1<String, Boolean> NOT_BLANK = Validator.NOT_BLANK_RULE;

    public static final Function1<String, Boolean> PHONE = Validator.PHONE_RULE;

    public static final Function1<String, Boolean> EMAIL = Validator.EMAIL_RULE;


    public static final Function1<String, Boolean> FULL_NAME = Validator.FULL_NAME_RULE;

}
