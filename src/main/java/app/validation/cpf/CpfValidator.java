package app.validation.cpf;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

/**
 * Validates Brazilian CPF numbers. removeMask strips dots and dashes, and isValid requires exactly
 * eleven digits. It then recomputes both check digits with mod-11 weighted sums and compares them
 * with the last two digits. Example: for 111.444.777-35 the first sum is 162, 162 mod 11 is 8, and
 * 11 minus 8 gives 3. The second sum is 204, 204 mod 11 is 6, and 11 minus 6 gives 5, so the
 * number is valid.
 */
public final class CpfValidator {
    public static final boolean isValid(String cpf) {
        Intrinsics.checkNotNullParameter(cpf, "cpf");

        String weightedDigitCpf = removeMask(cpf);
        // Only dots and dashes are removed, so spaces or other separators change the length or
        // fail parsing.
        if (weightedDigitCpf.length() != 11) {
            return false;
        }
        try {
            // parseLong rejects non-digits but accepts a leading plus sign, so the first character
            // is checked separately.
            Long.parseLong(weightedDigitCpf);
            if (!Character.isDigit(weightedDigitCpf.charAt(0))) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

        // Positions 9 and 10 hold the two check digits that the sums must reproduce.
        String secondDigitValue = weightedDigitCpf.substring(9, 10);
        Intrinsics.checkNotNullExpressionValue(secondDigitValue, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        int firstDigit = Integer.parseInt(secondDigitValue);
        secondDigitValue = weightedDigitCpf.substring(10, 11);
        Intrinsics.checkNotNullExpressionValue(secondDigitValue, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        int d = Integer.parseInt(secondDigitValue);
        int[] inputdigits = new int[9];
        int i = 9;

        while (i > 0) {
            int n = i - 1;
            String digitValue = weightedDigitCpf.substring(n, i);
            Intrinsics.checkNotNullExpressionValue(digitValue, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            inputdigits[n] = Integer.parseInt(digitValue);
            i = n;
        }

        // First check digit: weights 10..2 over the first nine digits, mod 11
        int[] clonedDigitCpf = new int[9];
        i = 10;

        for (int j = 0; i >= 2; --i) {
            clonedDigitCpf[j] = inputdigits[j] * i;
            ++j;
        }

        // A remainder of 0 or 1 gives 11 or 10, and the next line maps both to check digit 0.
        int digit = 11 - (ArraysKt.sum(clonedDigitCpf) % 11);
        if ((digit > 9 ? 0 : digit) != firstDigit) {
            return false;
        }

        // Second check digit: weights 11..2 over the first nine digits plus the first check digit
        clonedDigitCpf = Arrays.copyOf(inputdigits, 11);
        Intrinsics.checkNotNullExpressionValue(clonedDigitCpf, "java.util.Arrays.copyOf(this, newSize)");
        // The copy has eleven slots. Index 9 takes the first check digit, and index 10 stays zero
        // and is never weighted, since the loop covers only ten slots.
        clonedDigitCpf[9] = firstDigit;
        inputdigits = new int[10];
        int weight = 11;

        for (int index = 0; weight >= 2; ++index) {
            inputdigits[index] = clonedDigitCpf[index] * weight;
            --weight;
        }

        int weighted = 11 - (ArraysKt.sum(inputdigits) % 11);
        return (weighted > 9 ? 0 : weighted) == d;
    }

    public static final String removeMask(String cpf) {
        Intrinsics.checkNotNullParameter(cpf, "cpf");
        return StringsKt.replace(StringsKt.replace(cpf, ".", "", false), "-", "", false);
    }
}
