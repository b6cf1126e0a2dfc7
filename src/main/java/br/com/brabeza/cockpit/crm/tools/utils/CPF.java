package br.com.brabeza.cockpit.crm.tools.utils;

/**
 * The check digits of a Brazilian CPF (11 digits, mask characters allowed); a repeated digit such
 * as 111.111.111-11 is refused.
 */
public final class CPF {

    private CPF() {
    }

    public static boolean isValid(String cpf) {
        if (cpf == null) {
            return false;
        }
        String digits = cpf.replaceAll("[^0-9]", "");
        if (digits.length() != 11 || digits.chars().distinct().count() == 1) {
            return false;
        }
        return digit(digits, 9) == digits.charAt(9) - '0' && digit(digits, 10) == digits.charAt(10) - '0';
    }

    private static int digit(String digits, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (digits.charAt(i) - '0') * (length + 1 - i);
        }
        int rest = 11 - sum % 11;
        return rest > 9 ? 0 : rest;
    }
}
