package br.jalvenex.android.common.utils;

/**
 * The Brazilian taxpayer number (CPF): eleven digits, the last two check digits of the first nine.
 */
public final class CPFUtils {

    private CPFUtils() {
    }

    /**
     * True for eleven digits (punctuation ignored) whose check digits match and that are not all
     * the same digit.
     */
    public static boolean isValid(String cpf) {
        String digits = cpf == null ? "" : cpf.replaceAll("\\D", "");
        if (digits.length() != 11 || digits.chars().distinct().count() == 1) {
            return false;
        }
        return checkDigit(digits, 9) == digits.charAt(9) - '0' && checkDigit(digits, 10) == digits.charAt(10) - '0';
    }

    /**
     * The digits as 000.000.000-00; anything that is not eleven digits comes back unchanged.
     */
    public static String formatCPF(String cpf) {
        String digits = cpf == null ? "" : cpf.replaceAll("\\D", "");
        if (digits.length() != 11) {
            return cpf;
        }
        return digits.substring(0, 3) + "." + digits.substring(3, 6) + "." + digits.substring(6, 9) + "-"
                + digits.substring(9);
    }

    private static int checkDigit(String digits, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (digits.charAt(i) - '0') * (length + 1 - i);
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }
}
