/*
 * Drives sign-in and password reset through the app's screens against the local backend. The
 * backend account is switched to GB with code +44 before each test and restored afterwards. Each
 * test first registers its user straight over HTTP, so the app starts signed out. Everything the
 * app prints to System.out is captured in a buffer, and an After method checks that no typed
 * password appears in it.
 */
package com.obvedex.clavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.obvedex.clavo.backend.BackendServer;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.util.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** J4 sign-in by phone and password and J5 the forgotten password, for an account outside the US. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final FreshBus bus = new FreshBus();

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, app and
     * preferences. The backend is started before the driver.
     */
    private final BackendServer backend = AppDriver.backend();
    private final AppDriver driver = new AppDriver();
    private final SharedPreference prefs = new SharedPreference(driver.app);
    /**
     * The unchanged account data is kept here so that it can be restored after the test.
     */
    private JsonObject us;
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void accountOutsideTheUs() throws Exception {
        // Autoflush makes every println reach the buffer before the check reads it.
        System.setOut(new PrintStream(printed, true));
        us = SignUpTest.accountData();
        // The copy is changed and us is left untouched, so it can be used to restore the account.
        JsonObject uk = us.deepCopy();
        uk.addProperty("country", "GB");
        uk.addProperty("countryCode", "+44");
        backend.changeAccount(uk);
    }

    @After
    public void accountBackInTheUs() {
        backend.changeAccount(us);
    }

    /** What the app prints goes to the phone's log: no password typed in signing in or in replacing one. */
    @After
    public void noPasswordIsPrinted() {
        // The real stream is restored before any assert, so failure messages reach the console.
        System.setOut(out);
        for (String password : new String[]{"Wrong1", "Secret1", "Newpass9"}) {
            assertFalse(password, printed.toString().contains(password));
        }
    }

    @Test
    public void signInWithPhoneAndPassword() throws Exception {
        // Registering before launch makes the app open on LoginActivity, as asserted below.
        register("+44-7700900201", "Secret1");
        driver.launch();
        assertEquals(LoginActivity.class, driver.current().getClass());

        // Only the local number is typed; the app adds the account's +44 code, giving the user id
        // checked further down.
        driver.type(R.id.editTextLoginPhone, "7700900201");
        driver.type(R.id.password, "Wrong1");
        driver.tap(R.id.rippleButtonSignIn);
        // A wrong password shows the message, logs an error to the backend and leaves the stored
        // user id empty.
        assertTrue(driver.visibleTexts().contains("Invalid phone number or password"));
        assertEquals("Error occurred in Login Activity while making login ", last(backend.errorLogs()).get("message").getAsString());
        assertEquals("", prefs.getUserId());

        // The error dialog is dismissed so that the next taps reach the login screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        driver.type(R.id.password, "Secret1");
        driver.tap(R.id.rippleButtonSignIn);

        assertEquals(HomeScreenActivity.class, driver.current().getClass());
        JsonObject user = backend.user("+44-7700900201");
        assertEquals("+44-7700900201", prefs.getUserId());
        assertEquals("Kim Park", prefs.getUserName());
        // The backend's _id must be stored both in the preferences and in the saved profile.
        assertEquals(user.get("_id").getAsString(), prefs.getMongoUserIde());
        assertEquals(user.get("_id").getAsString(), DB.helper.fetchUserProfileData().getCustProfileInfo().get_id());
        // A successful sign-in also makes the app ask the backend for this customer's orders.
        assertTrue(backend.requests().contains("GET /CLAVOACC01/customerOrders/+44-7700900201"));
    }

    @Test
    public void aForgottenPasswordIsReplacedWithACodeSentBySms() throws Exception {
        register("+44-7700900202", "Secret1");
        driver.launch();
        driver.tap(R.id.forgetPassword);
        assertEquals(ForgotActivity.class, driver.current().getClass());

        driver.type(R.id.editTextPhone, "7700900202");
        driver.type(R.id.email, "kim@example.com");
        driver.tap(R.id.rippleButtonGetCode);
        // Getting a code hides the phone section and shows the section for the code and the new
        // password.
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.credentialUpdateLayout).getVisibility());
        assertEquals(View.GONE, driver.current().findViewById(R.id.getCodeLayout).getVisibility());

        // the code also arrives by SMS while this screen is up; the app's SMS reader must let it be
        String sms = last(backend.messages()).get("text").getAsString();
        // The SMS carrying the code is broadcast the way the system would deliver it. settle()
        // runs whatever the broadcast posted, and the screen must stay usable afterwards.
        driver.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", new Object[]{SignUpTest.deliverPdu("+447700900000", sms)}).putExtra("format", "3gpp"));
        driver.settle();

        driver.type(R.id.verificationCode, backend.lastCode("+44-7700900202"));
        // This password fails the app's password rule, so it is refused and the backend keeps the
        // old one.
        driver.type(R.id.newPassword, "Abcd1");
        driver.type(R.id.confirmPassword, "Abcd1");
        driver.tap(R.id.rippleButtonUpdate);
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.error_invalid_password)));
        assertEquals("Secret1", backend.user("+44-7700900202").get("password").getAsString());
        driver.type(R.id.newPassword, "Newpass9");
        driver.type(R.id.confirmPassword, "Newpass9");
        driver.tap(R.id.rippleButtonUpdate);

        // A valid replacement shows a toast, returns to LoginActivity and changes the password on
        // the backend.
        assertEquals(driver.app.getString(R.string.password_updated), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, driver.current().getClass());
        assertEquals("Newpass9", backend.user("+44-7700900202").get("password").getAsString());
    }

    /**
     * Throws on an empty list, so a missing message or log fails the test.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }

    /** An account made with a password on another phone (E6b straight to the backend). */
    private static void register(String phone, String password) throws Exception {
        // The port must match the one the local backend listens on.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8089/users/register").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The body is built by concatenation, so the phone and password must not contain quotes.
        String body = "{\"accountNumber\":\"CLAVOACC01\",\"phone\":\"" + phone + "\",\"firstName\":\"Kim\",\"lastName\":\"Park\","
            + "\"email\":\"kim@example.com\",\"password\":\"" + password + "\"}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the app is launched.
        assertEquals(200, http.getResponseCode());
    }
}
