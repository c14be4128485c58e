/*
 * Pins InputValidator's rules with plain assertions: which phone, email, password and nickname
 * strings pass, and which message each error number maps to.
 */
package com.eldevik.library.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eldevik.swim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void accountFormats() {
        // Only 11 digits starting with 1 pass; ten digits, a leading 2 or a trailing letter fail.
        assertTrue(InputValidator.isPhoneNumber("13812345678"));
        assertFalse(InputValidator.isPhoneNumber("1381234567"));
        assertFalse(InputValidator.isPhoneNumber("23812345678"));
        assertFalse(InputValidator.isPhoneNumber("1381234567a"));
        assertTrue(InputValidator.isEmail("swimmer.one@mail.example.com"));
        // A host part with no dot fails, and so does a bare phone number.
        assertFalse(InputValidator.isEmail("swimmer@localhost"));
        assertFalse(InputValidator.isEmail("13812345678"));
        // Null input returns false instead of throwing.
        assertFalse(InputValidator.isPhoneNumber(null));
    }

    @Test
    public void passwordIsSixToTwentyLettersOrDigits() {
        // The boundaries are 6 and 20 characters passing and 5 and 21 failing.
        assertTrue(InputValidator.isValidPassword("abc123"));
        assertTrue(InputValidator.isValidPassword("A1234567890123456789"));
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("A12345678901234567890"));
        // A space or an underscore fails even when the length is valid.
        assertFalse(InputValidator.isValidPassword("abc 123"));
        assertFalse(InputValidator.isValidPassword("abc_123"));
    }

    @Test
    public void nicknameTakesChineseDigitsLettersUnderscore() {
        // Escaped non-ASCII characters mixed with an underscore, letters and a digit pass.
        assertTrue(InputValidator.isValidNickname("\u5c0f\u9c7c_Fish2"));
        assertFalse(InputValidator.isValidNickname("fish!"));
        assertFalse(InputValidator.isValidNickname("big fish"));
        // Punctuation, an inner space and the empty string all fail.
        assertFalse(InputValidator.isValidNickname(""));
    }

    @Test
    public void eachErrorNumberHasItsMessage() {
        Context c = RuntimeEnvironment.getApplication();
        // Messages are compared with the app's own string resources, so the test does not depend
        // on their wording.
        assertEquals(c.getString(R.string.http_response_success), InputValidator.getErrorMessage(0));
        assertEquals(c.getString(R.string.http_response_failure), InputValidator.getErrorMessage(1));
        assertEquals(c.getString(R.string.http_response_session_expired), InputValidator.getErrorMessage(2));
        assertEquals(c.getString(R.string.http_response_account_is_existent), InputValidator.getErrorMessage(11));
        assertEquals(c.getString(R.string.http_response_account_is_not_existent), InputValidator.getErrorMessage(12));
        assertEquals(c.getString(R.string.http_response_verification_code_error), InputValidator.getErrorMessage(13));
        // Negative numbers have their own resources as well.
        assertEquals(c.getString(R.string.http_response_json_error), InputValidator.getErrorMessage(-1));
        assertEquals(c.getString(R.string.sdk_connection_failure), InputValidator.getErrorMessage(-2));
        // 99 has no entry of its own and falls back to the same message as 1.
        assertEquals(c.getString(R.string.http_response_failure), InputValidator.getErrorMessage(99));
    }
}
