/*
 * Drives sign-up through RegistrationActivity against the local backend, checking what ends up in
 * the preferences, the app's database and the backend. A code is requested by tapping a button; it
 * is then either typed or broadcast as a real SMS built by deliverPdu. The GB test switches the
 * account and restores it in a finally block. accountData and deliverPdu are package-visible so
 * that SignInTest reuses them.
 */
package com.obvedex.clavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvedex.clavo.backend.BackendServer;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.model.CustomerModel;
import com.obvedex.clavo.util.SharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** J2 sign-up by phone and SMS code, its input checks, and J3 the e-mail and password branch. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public final FreshBus bus = new FreshBus();

    private final BackendServer backend = AppDriver.backend();
    private final AppDriver driver = new AppDriver();
    private final SharedPreference prefs = new SharedPreference(driver.app);

    @Test
    public void theCodeArrivingBySmsSignsUp() {
        // With no user stored, launching opens the registration screen.
        driver.launch();
        driver.type(R.id.editTextName, "ann lee");
        driver.type(R.id.editTextPhone, "5552010001");
        driver.tap(R.id.rippleButtonGetCode);
        // The typed ten digits are shown back grouped with dashes.
        assertTrue(driver.visibleTexts().contains("555-201-0001"));

        String sms = last(backend.messages()).get("text").getAsString();
        // The format extra lets Android parse the PDU as 3GPP; the app then reads the code out of
        // the text.
        driver.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", new Object[]{deliverPdu("+15550100", sms)}).putExtra("format", "3gpp"));
        driver.settle();

        assertEquals(HomeScreenActivity.class, driver.current().getClass());
        // The US account prefixes +1 to the number, and the lower-case name typed above comes back
        // capitalised.
        assertEquals("+1-5552010001", prefs.getUserId());
        assertEquals("Ann Lee", prefs.getUserName());
        JsonObject user = backend.user("+1-5552010001");
        assertEquals(user.get("_id").getAsString(), prefs.getMongoUserIde());
        assertTrue(user.get("registered").getAsBoolean());
        CustomerModel stored = DB.helper.fetchUserProfileData();
        assertEquals("+1-5552010001", stored.getCustProfileInfo().getPhone());
        assertEquals("true", stored.getCustProfileInfo().getPushNotification());
        JsonObject endpoint = last(backend.endpoints());
        assertEquals(user.get("_id").getAsString(), endpoint.get("userId").getAsString());
        // The push endpoint is registered with the backend's user id and the token stored in the
        // app's database.
        assertEquals(DB.helper.fetchToken(), endpoint.get("deviceToken").getAsString());
    }

    @Test
    public void resendCodeBeforeTypingSendsAnotherCodeThatSignsUp() {
        driver.launch();
        driver.type(R.id.editTextName, "Ann Lee");
        driver.type(R.id.editTextPhone, "5552010003");
        driver.tap(R.id.rippleButtonGetCode);
        int sent = backend.messages().size();
        driver.tap(R.id.rippleButtonResendCode);
        // Resending adds exactly one message, and lastCode returns the newest code, which must
        // still sign up.
        assertEquals(sent + 1, backend.messages().size());
        driver.type(R.id.editTextCode, backend.lastCode("+1-5552010003"));
        assertEquals(HomeScreenActivity.class, driver.current().getClass());
    }

    @Test
    public void mistakesShowTheirMessagesAndSendNothingWrong() {
        driver.launch();
        // A one-word name is refused before any code is requested.
        driver.type(R.id.editTextName, "Ann");
        driver.tap(R.id.rippleButtonGetCode);
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.enter_name_like)));
        driver.type(R.id.editTextName, "Ann Lee");
        driver.type(R.id.editTextPhone, "555201");
        driver.tap(R.id.rippleButtonGetCode);
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.mobile_correct_number)));
        // Six digits are refused, so no code was ever sent for the full number.
        assertNull(backend.lastCode("+1-5552010002"));

        driver.type(R.id.editTextPhone, "5552010002");
        driver.tap(R.id.rippleButtonGetCode);
        String code = backend.lastCode("+1-5552010002");
        // The typed code is always different from the real one: 00000, unless the real code is
        // 00000, in which case 11111.
        driver.type(R.id.editTextCode, code.equals("00000") ? "11111" : "00000");
        assertEquals(driver.app.getString(R.string.enter_valid_code), ShadowToast.getTextOfLatestToast());
        // A wrong code is cleared from the field, and the user stays unregistered on the same
        // screen.
        assertEquals("", ((TextView) driver.current().findViewById(R.id.editTextCode)).getText().toString());
        assertEquals(RegistrationActivity.class, driver.current().getClass());
        assertEquals("", prefs.getUserId());
    }

    @Test
    public void anSmsWithoutACodeLeavesTheCodeFieldAlone() {
        driver.launch();
        driver.type(R.id.editTextName, "Ann Lee");
        driver.type(R.id.editTextPhone, "5552010004");
        driver.tap(R.id.rippleButtonGetCode);
        // The message has no code in it, so the field must stay empty and the screen must stay
        // put.
        driver.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", new Object[]{deliverPdu("+15550100", "Your Clavo Cafe verification code>Code")}).putExtra("format", "3gpp"));
        driver.settle();
        assertEquals(RegistrationActivity.class, driver.current().getClass());
        assertEquals("", ((TextView) driver.current().findViewById(R.id.editTextCode)).getText().toString());
    }

    /** Two spaces between the names, or a name of three words: every word is kept, the rest after the first is the last name. */
    @Test
    public void everyWordOfTheNameIsKept() {
        driver.launch();
        // The double space is collapsed as it is typed, which is seen once the phone field has
        // been filled.
        driver.type(R.id.editTextName, "Ann  Lee");
        driver.type(R.id.editTextPhone, "5552010005");
        assertEquals("Ann Lee", ((TextView) driver.current().findViewById(R.id.editTextName)).getText().toString());
        driver.type(R.id.editTextName, "Mary Ann Lee");
        driver.tap(R.id.rippleButtonGetCode);
        driver.type(R.id.editTextCode, backend.lastCode("+1-5552010005"));
        assertEquals("Mary Ann Lee", prefs.getUserName());
        // The first word becomes the first name, and everything after it becomes the last name.
        assertEquals("Ann Lee", backend.user("+1-5552010005").get("lastName").getAsString());
    }

    @Test
    public void outsideTheUsAnAccountIsMadeWithEmailAndPassword() throws Exception {
        JsonObject us = accountData();
        JsonObject uk = us.deepCopy();
        uk.addProperty("country", "GB");
        uk.addProperty("countryCode", "+44");
        // The account is switched to GB; the finally block switches it back even if an assert
        // fails.
        backend.changeAccount(uk);
        try {
            driver.launch();
            driver.tap(R.id.rippleButtonSignUP);
            driver.type(R.id.editTextName, "Tom Hart");
            driver.type(R.id.editTextPhone, "7700900123");
            // The bad inputs are reported one at a time in this order: e-mail, then the password
            // rule, then the mismatch between the two passwords.
            driver.type(R.id.email, "tom@");
            driver.type(R.id.password, "Abcd1");
            driver.type(R.id.confirmPassword, "Secret1");
            driver.tap(R.id.rippleButtonGetCode);
            assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.enter_valid_email_id)));
            driver.type(R.id.email, "tom@example.com");
            driver.tap(R.id.rippleButtonGetCode);
            assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.error_invalid_password)));
            driver.type(R.id.password, "Secret2");
            driver.tap(R.id.rippleButtonGetCode);
            assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.same_password)));
            // None of the refused attempts created a user on the backend.
            assertNull(backend.user("+44-7700900123"));

            driver.type(R.id.password, "Secret1");
            driver.tap(R.id.rippleButtonGetCode);
        } finally {
            backend.changeAccount(us);
        }
        // These asserts run after the account has been restored.
        assertEquals(HomeScreenActivity.class, driver.current().getClass());
        JsonObject user = backend.user("+44-7700900123");
        assertEquals("tom@example.com", user.get("email").getAsString());
        assertEquals("Secret1", user.get("password").getAsString());
        assertEquals("+44-7700900123", prefs.getUserId());
        assertEquals("Tom Hart", prefs.getUserName());
        assertEquals("tom@example.com", DB.helper.fetchUserProfileData().getCustProfileInfo().getEmail());
        assertEquals(user.get("_id").getAsString(), last(backend.endpoints()).get("userId").getAsString());
        // After signing up, the app sends a PUT for the new user's record.
        assertTrue(backend.requests().contains("PUT /users/" + user.get("_id").getAsString()));
    }

    /** The account's jsonData as the backend stand-in loaded it. */
    static JsonObject accountData() throws Exception {
        // Parses the backend's data file afresh on each call, so callers may change the returned
        // object.
        String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(BackendServer.DEFAULT_DATA)), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("account").getAsJsonObject("jsonData");
    }

    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) as a phone's radio hands it over: no SMSC, UCS-2 text. */
    static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                   // no service centre address
        pdu.write(0x04);                                   // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes: for example, +15550100 gives 8.
        String digits = from.replace("+", "");
        pdu.write(digits.length());
        pdu.write(0x91);                                   // international number
        // Digits are swapped in pairs, with F padding an odd count. For "15550100" the pairs 15,
        // 55, 01, 00 become 0x51, 0x55, 0x10, 0x00.
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Character.digit(padded.charAt(i + 1), 16) << 4 | Character.digit(padded.charAt(i), 16));
        }
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x08);                                   // UCS-2
        // All seven bytes must be written, because the text length is read right after them.
        pdu.write(new byte[]{0x52, 0x10, 0x71, 0x21, 0x43, 0x00, 0x00}, 0, 7);
        // UCS-2 takes two bytes per character, and the length byte counts those bytes. write keeps
        // only the low eight bits, so texts must stay under 128 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
