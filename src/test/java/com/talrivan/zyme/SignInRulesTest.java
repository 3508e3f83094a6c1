/*
 * Robolectric tests of UserSignup's checks: the terms box, field validation for signup and login,
 * the e-mail pattern, the server's error reply, and the handling of no network or an unreachable
 * server. setUp calls Host.newProcess and builds a new activity for each test. Requests go
 * straight to HistoryServer through call and statusOfCheckPassword. Typing, dialog text and the
 * next started activity come from SignInTest's helpers.
 */
package com.talrivan.zyme;

import static com.talrivan.zyme.HistoryServer.call;
import static com.talrivan.zyme.SignInTest.USER;
import static com.talrivan.zyme.SignInTest.dialogMessage;
import static com.talrivan.zyme.SignInTest.nextStarted;
import static com.talrivan.zyme.SignInTest.type;
import static com.talrivan.zyme.SignInTest.uniqueEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talrivan.zyme.preferences.CommonPreferences;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the sign-in jobs rest on: UserSignup.validate, isValidEmailAddress and the "ERROR" status. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    UserSignup signup;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        signup = Robolectric.buildActivity(UserSignup.class).setup().get();
    }

    @Test
    public void signupChecksTermsThenShowsEveryBadFieldAndSendsNothing() throws Exception {
        // The terms box is unchecked, so the first click shows toast2 before any field is looked
        // at.
        signup.findViewById(R.id.btn_signup).performClick();
        assertEquals(signup.getString(R.string.java_user_signup_toast2), ShadowToast.getTextOfLatestToast());

        String email = uniqueEmail();
        type(signup, R.id.et_signup_name, "Asha");
        type(signup, R.id.et_email_signup, "asha@mail");
        type(signup, R.id.et_mobile_signup, "");
        type(signup, R.id.et_password_signup, "abcde");
        // With terms checked, "asha@mail" fails the pattern because its host has no dot, the
        // mobile field is empty, and the five-letter password gets toast3. All three are reported
        // in one click.
        signup.findViewById(R.id.tncchecksignup).performClick();
        signup.findViewById(R.id.btn_signup).performClick();
        assertNotNull(signup.et_email_signup.getError());
        assertNotNull(signup.et_mobile_signup.getError());
        assertEquals(signup.getString(R.string.java_user_signup_toast3), ShadowToast.getTextOfLatestToast());

        type(signup, R.id.et_email_signup, email);
        type(signup, R.id.et_mobile_signup, "9876543210");
        // Email and mobile are now valid, but the password is still five letters. The progress bar
        // stays gone, no screen starts, and the server's check-password lookup for the e-mail
        // answers 404.
        signup.findViewById(R.id.btn_signup).performClick();
        assertEquals(View.GONE, signup.findViewById(R.id.progressBar_data_loading_signup).getVisibility());
        assertNull(nextStarted(signup));
        assertEquals(404, statusOfCheckPassword(email));

        // A password set directly to six letters passes, so six is the shortest length accepted.
        signup.password_signup = "abcdef";
        assertTrue(signup.validate("Signup"));
    }

    /**
     * Sends a plain GET to the check-password path for the e-mail and returns only the HTTP
     * status, without reading the body.
     */
    static int statusOfCheckPassword(String email) throws Exception {
        URL url = new URL(HistoryServer.API + USER + "check-password/" + email);
        return ((HttpURLConnection) url.openConnection()).getResponseCode();
    }

    @Test
    public void loginStopsAtBadEmailThenShortPassword() {
        // Login checks the e-mail first and marks its field. Only once the e-mail passes does the
        // five-letter password fail, with toast3.
        signup.email_login = "no-at-sign";
        signup.password_login = "abcdef";
        assertFalse(signup.validate("Login"));
        assertNotNull(signup.et_email_login.getError());

        signup.email_login = "ravi@mail.example";
        signup.password_login = "abcde";
        assertFalse(signup.validate("Login"));
        assertEquals(signup.getString(R.string.java_user_signup_toast3), ShadowToast.getTextOfLatestToast());

        signup.password_login = "abcdef";
        assertTrue(signup.validate("Login"));
    }

    @Test
    public void emailAddressPattern() {
        // the local part's characters, "@", then a dotted host name ending in 2+ letters or a bracketed IPv4 address
        for (String good : new String[] {"a.b+c@mail.example", "u@[10.0.0.1]"}) {
            assertTrue(good, signup.isValidEmailAddress(good));
        }
        for (String bad : new String[] {"a b@mail.example", "plain", "a@b.c", "u@[10.0.0]"}) {
            assertFalse(bad, signup.isValidEmailAddress(bad));
        }
    }

    @Test
    public void errorStatusShowsServerMessageAndStaysSignedOut() throws Exception {
        String email = uniqueEmail();
        // The account is created on the server directly, then the screen switches to the login
        // form. The expected message is fetched by sending the same wrong login, so its text is
        // not fixed in the test.
        call(USER, "email_id", email, "mobile_number", "9000000004", "password", "secret1", "name", "Dev");
        signup.txtLogin();
        type(signup, R.id.et_email_login, email);
        type(signup, R.id.et_password_login, "wrong-pass");
        signup.findViewById(R.id.btn_login).performClick();

        String expected = call(USER + "login", "email_id", email, "password", "wrong-pass").getString("msg");
        assertEquals(expected, dialogMessage());
        assertNull(nextStarted(signup));
        // After the error the login button stays visible and the stored signed-in flag stays
        // false.
        assertEquals(View.VISIBLE, signup.findViewById(R.id.btn_login).getVisibility());
        assertFalse(CommonPreferences.getInstance().getHasLoggedin());
    }

    @Test
    public void offlineTapKeepsSignupUsable_unreachableServerSaysSoOnSignupAndLogin() {
        ConnectivityManager connectivity = (ConnectivityManager) signup.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the signup click must only show the offline toast and leave the
        // button clickable.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(signup, R.id.et_signup_name, "Asha");
        type(signup, R.id.et_email_signup, uniqueEmail());
        type(signup, R.id.et_mobile_signup, "9876543210");
        type(signup, R.id.et_password_signup, "secret1");
        signup.findViewById(R.id.tncchecksignup).performClick();
        signup.findViewById(R.id.btn_signup).performClick();
        assertEquals(signup.getString(R.string.java_user_signup_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(signup.findViewById(R.id.btn_signup).isClickable());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network is back, but HTTPS traffic is sent to a local proxy port, so requests never
        // reach the server. These JVM-wide properties are cleared in finally.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            signup.findViewById(R.id.btn_signup).performClick();
            assertTrue(dialogMessage().startsWith("No internet connection"));
            // Clears the recorded dialogs, so the check after login reads the login's dialog and
            // not the one left by signup.
            ShadowAlertDialog.reset();
            signup.txtLogin();
            type(signup, R.id.et_email_login, uniqueEmail());
            type(signup, R.id.et_password_login, "secret1");
            signup.findViewById(R.id.btn_login).performClick();
            assertTrue(dialogMessage().startsWith("No internet connection"));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
