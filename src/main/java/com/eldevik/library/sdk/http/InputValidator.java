/*
 * Static checks for account and profile fields, each a full-match regex that rejects null. It also
 * maps the server's error numbers to localized messages through the application context. The
 * patterns are compiled once and reused by every call.
 */
package com.eldevik.library.sdk.http;

import com.eldevik.library.sdk.StringResources;
import com.eldevik.library.sdk.app.AppHolder;

import java.util.regex.Pattern;

/**
 * Account and profile input rules, and the message shown for each server error number.
 */
public class InputValidator {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A local part of word characters, dots, plus or minus, then '@' and a domain of at least two
     * labels joined by dots. A domain with no dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    /** Six to twenty letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    /** Chinese characters, digits, letters or underscore; the length is checked by the caller. */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    public static boolean isPhoneNumber(String text) {
        // null is rejected before matching, because Pattern.matcher throws on null. matches()
        // requires the whole text to fit, so "138001380001" with 12 digits fails.
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isValidPassword(String text) {
        // Only ASCII letters and digits count, so a password with a symbol or a space is rejected
        // whatever its length.
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isValidNickname(String text) {
        // An empty string fails, because the pattern needs at least one character.
        return text != null && NICKNAME.matcher(text).matches();
    }

    /**
     * The error numbers of CommonResult (0, 1, 2, 11, 12, 13) and the client's own -1 (reply not
     * readable) and -2 (no connection). Any other number reads as a failure.
     */
    public static String getErrorMessage(int errno) {
        int resId;
        // Server number 1 has no case of its own and takes the default failure text, just as an
        // unknown number such as 99 does.
        switch (errno) {
            case 0:
                resId = StringResources.http_response_success;
                break;
            case 2:
                resId = StringResources.http_response_session_expired;
                break;
            case 11:
                resId = StringResources.http_response_account_is_existent;
                break;
            case 12:
                resId = StringResources.http_response_account_is_not_existent;
                break;
            case 13:
                resId = StringResources.http_response_verification_code_error;
                break;
            case -1:
                resId = StringResources.http_response_json_error;
                break;
            case -2:
                resId = StringResources.sdk_connection_failure;
                break;
            default:
                resId = StringResources.http_response_failure;
                break;
        }
        // The string is resolved at call time from the application context, so the text follows
        // the resources in use at that moment.
        return AppHolder.getAppContext().getString(resId);
    }
}
