/*
 * Replacement for the private "agility" library's RegexUtils, written from this app's calls:
 * isMobileSimple for phone numbers (login, register, password reset) and isIDCard15 / isIDCard18
 * for the identity check of AuthenticationActivity.
 */
package com.agility.utils;

import java.util.regex.Pattern;

/**
 * Format checks by regular expression.
 */
public final class RegexUtils {

    /** 11 digits starting with 1. */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /** 6-digit area code, yyMMdd birth date, 3-digit sequence. */
    private static final Pattern ID_CARD_15 =
            Pattern.compile("^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");

    /** 6-digit area code, yyyyMMdd birth date, 3-digit sequence, check digit 0-9 or X. */
    private static final Pattern ID_CARD_18 =
            Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return matches(ID_CARD_15, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return matches(ID_CARD_18, input);
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }
}
