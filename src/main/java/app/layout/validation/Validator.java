/*
 * Validation rules packed into one function class. Each instance holds a rule id, and invoke runs
 * the matching check and returns true when the string passes. Ids 0 to 3 are not-blank, email,
 * full name and phone, exposed as the four static instances. The name and phone checks use the
 * patterns held in Validators.
 */
package app.layout.validation;

import android.util.Patterns;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class Validator extends Lambda<Boolean> implements Function1<String, Boolean> {

    public final int ruleId;

    /**
     *  Invokes the function with the specified argument.
     */
    @Override
    public final Boolean invoke(String s) {
        int i = ruleId;
        if (i == 0) {
            String value = s;
            // Empty or whitespace-only text fails.
            return !StringsKt.isBlank(value);

        } else if (i == 1) {
            String value = s;
            return Patterns.EMAIL_ADDRESS.matcher(value).matches();
        } else if (i == 2) {
            String value = s;
            return Validators.NAME_REGEX.matches(value);
        } else if (i == 3) {
            String value = s;
            String stripped = StringsKt.trim(value).toString();

            String remove_pre = stripped;

            // Drop whitespace, parentheses and dashes before matching the digits.
            remove_pre = Pattern.compile("[\\s\\(\\)\\-]").matcher(remove_pre).replaceAll("");

            String trim = remove_pre;

            // Ten or eleven zeros would still match PHONE_REGEX, so they are rejected before it
            // runs.
            if (Intrinsics.areEqual(trim, "00000000000") || Intrinsics.areEqual(trim, "0000000000")) {
                return false;
            }

            return Validators.PHONE_REGEX.matches(trim);
        } else {
            // Any id outside 0 to 3 ends in a NullPointerException, because throwing null raises
            // one.
            throw null;
        }
    }

    public Validator(int id){
        // Arity 1 tells Lambda this function takes one argument.
        super(1);
        ruleId = id;
    }

    public static final Validator NOT_BLANK_RULE = new Validator(0);
    public static final Validator EMAIL_RULE = new Validator(1);
    public static final Validator FULL_NAME_RULE = new Validator(2);
    public static final Validator PHONE_RULE = new Validator(3);
}
