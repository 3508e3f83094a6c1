/*
 * Drives the sign-up, login, forgot-password and terms flows through Robolectric-built activities
 * by typing into fields and clicking buttons. It then checks the intents they start, the dialogs
 * they show, and what lands in CommonPreferences and Realm. Accounts the app must find already
 * present are created first on the server side with HistoryServer.call. Answers arrive off the
 * main thread, so the helpers poll the main looper through Waits.until. The next started activity
 * is read from the activity's shadow, so each check must follow the click that starts it, and each
 * intent can be taken only once.
 */
package com.talrivan.zyme;

import static com.talrivan.zyme.HistoryServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.CarDetails;
import com.talrivan.zyme.realm.UserDetails;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sign-in jobs through the real activities and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Path prefix of the user endpoint; the login check at the end appends "login" to it.
     */
    static final String USER = "/API/v2/user/";

    /**
     * Host.newProcess runs before every test, so whatever it sets up is redone for each test
     * instead of carried over from the previous one.
     */
    @Before
    public void freshPreferences() {
        Host.newProcess();
    }

    static String uniqueEmail() {
        return "acct" + System.nanoTime() + "@mail.example";
    }

    /**
     * Returns null when nothing was started. Robolectric removes the intent it hands back, so a
     * second call yields the following start or null.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The one-slot array lets the lambda keep the intent it polled, because a lambda may only
     * capture effectively final locals. If nothing starts within 10 s the slot stays null and null
     * is returned.
     */
    static Intent waitForStart(Activity activity) {
        final Intent[] started = new Intent[1];
        Waits.until(() -> (started[0] = nextStarted(activity)) != null, 10000);
        return started[0];
    }

    /**
     * Waits up to 10 s for an alert dialog and returns its message text, or null when none
     * appeared in time.
     */
    static String dialogMessage() {
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Splash shows for 1 s, then the sign-up screen on a new install and the main screen once signed in. */
    static UserSignup signupFromSplash() {
        // setup() takes the splash through create, start and resume; nothing may be started yet
        // because its timer has not run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextStarted(splash));
        // The paused main looper only runs delayed work when its clock is advanced, so idling for
        // 1 s fires the splash's timed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = nextStarted(splash);
        assertEquals(UserSignup.class.getName(), intent.getComponent().getClassName());
        // The sign-up screen is built from the splash's own intent, so any extras it carries reach
        // the activity.
        return Robolectric.buildActivity(UserSignup.class, intent).setup().get();
    }

    @Test
    public void splashOpensSignupThenMainOnceSignedIn() {
        signupFromSplash();

        // Once the logged-in flag is set, a second splash must route to MainActivity instead of
        // sign-up.
        CommonPreferences.getInstance().setHasLoggedin(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void signUpTakenEmailShowsServerMessage_thenStoresUserAndOpensMain() throws Exception {
        String taken = uniqueEmail();
        // The address is registered on the server before the app tries it, so the app's sign-up
        // with the same address is refused.
        call(USER, "email_id", taken, "mobile_number", "9000000001", "password", "secret1", "name", "Ravi");
        UserSignup signup = signupFromSplash();
        type(signup, R.id.et_signup_name, "Asha");
        type(signup, R.id.et_email_signup, taken);
        type(signup, R.id.et_mobile_signup, "9876543210");
        type(signup, R.id.et_password_signup, "secret1");
        // The terms checkbox is ticked before the sign-up click.
        signup.findViewById(R.id.tncchecksignup).performClick();
        signup.findViewById(R.id.btn_signup).performClick();
        // The refusal is shown in a dialog carrying the server's message; only the word "already"
        // is checked, case-insensitively.
        assertTrue(dialogMessage().toLowerCase().contains("already"));
        // After the refusal the screen must stay in place: nothing started, the button shown
        // again, the spinner hidden, not logged in, and no Realm row for the address.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(signup));
        assertEquals(View.VISIBLE, signup.findViewById(R.id.btn_signup).getVisibility());
        assertEquals(View.GONE, signup.findViewById(R.id.progressBar_data_loading_signup).getVisibility());
        assertFalse(CommonPreferences.getInstance().getHasLoggedin());
        assertNull(Realm.getDefaultInstance().where(UserDetails.class).equalTo("email", taken).findFirst());

        // The other fields keep their earlier values; only the email changes, and it is typed in
        // upper case.
        String email = uniqueEmail();
        type(signup, R.id.et_email_signup, email.toUpperCase());
        signup.findViewById(R.id.btn_signup).performClick();
        // The lower-case email is expected back from preferences below, so the typed upper-case
        // form must be normalised before it is saved.
        assertEquals(MainActivity.class.getName(), waitForStart(signup).getComponent().getClassName());
        // Idles once more so that work posted around the start has run before preferences and
        // Realm are read.
        shadowOf(Looper.getMainLooper()).idle();
        CommonPreferences prefs = CommonPreferences.getInstance();
        assertTrue(prefs.getHasLoggedin());
        assertEquals(email, prefs.getEmail());
        assertTrue(prefs.getTopic().startsWith("zyme/user/"));
        assertTrue(prefs.getInstallTime() > 0);
        assertNotNull(Realm.getDefaultInstance().where(UserDetails.class).equalTo("email", email).findFirst());
    }

    @Test
    public void loginOfActivatedDeviceStoresUserCarAndOpensMain() throws Exception {
        String email = uniqueEmail();
        // The login below is expected to store this server-side car id as the preference car.
        String carId = new HistoryServer(email).carId;

        // With the extra coming=1 the screen opens on the login layout, which the next assertion
        // checks.
        UserSignup signup = Robolectric.buildActivity(UserSignup.class,
                new Intent().putExtra("coming", 1)).setup().get();
        assertEquals(View.VISIBLE, signup.findViewById(R.id.linear_layout_login).getVisibility());
        type(signup, R.id.et_email_login, email);
        type(signup, R.id.et_password_login, "secret1");
        signup.findViewById(R.id.btn_login).performClick();

        assertEquals(MainActivity.class.getName(), waitForStart(signup).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        CommonPreferences prefs = CommonPreferences.getInstance();
        assertTrue(prefs.getHasLoggedin());
        assertTrue(prefs.getDeviceRegister());
        assertEquals(carId, prefs.getCarID());
        Realm realm = Realm.getDefaultInstance();
        assertNotNull(realm.where(UserDetails.class).equalTo("email", email).findFirst());
        // The car row is looked up by the registration HistoryServer uses.
        assertNotNull(realm.where(CarDetails.class).equalTo("car_registration", HistoryServer.REGISTRATION).findFirst());
    }

    static String mailedCode(String email) throws Exception {
        Pattern pattern = Pattern.compile("forgot-password: code (\\d+) for " + Pattern.quote(email));
        String code = null;
        for (String line : Files.readAllLines(Paths.get("/tmp/zyme-stubs/backend.log"))) {
            Matcher m = pattern.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    @Test
    public void forgotPasswordResetsWithMailedCodeAndOpensLogin() throws Exception {
        String email = uniqueEmail();
        call(USER, "email_id", email, "mobile_number", "9000000002", "password", "secret1", "name", "Meera");

        // Built without extras, so the forgot link is on the default screen.
        UserSignup signup = Robolectric.buildActivity(UserSignup.class).setup().get();
        signup.findViewById(R.id.txtforgot).performClick();
        Intent intent = nextStarted(signup);
        assertEquals(EmailVerification.class.getName(), intent.getComponent().getClassName());

        EmailVerification verify = Robolectric.buildActivity(EmailVerification.class, intent).setup().get();
        type(verify, R.id.et_email_verification, email);
        verify.findViewById(R.id.btn_send_code).performClick();
        View reset = verify.findViewById(R.id.linear_layout_reset);
        // The reset layout turns visible only once the code request has been answered, and only
        // then is the code read from the log.
        assertTrue(Waits.until(() -> reset.getVisibility() == View.VISIBLE, 10000));
        String code = mailedCode(email);

        // Types a code sure to differ from the mailed one: "111111" when the mailed code is
        // "000000", otherwise "000000".
        type(verify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(verify, R.id.et_new_password, "newpass1");
        verify.findViewById(R.id.btn_reset_password).performClick();
        assertEquals("Wrong verification code", dialogMessage());
        // A wrong code must not leave the screen.
        assertNull(nextStarted(verify));

        // The new password is still in its field, so only the code changes for the second attempt.
        type(verify, R.id.et_code, code);
        verify.findViewById(R.id.btn_reset_password).performClick();
        Intent login = waitForStart(verify);
        assertEquals(UserSignup.class.getName(), login.getComponent().getClassName());
        // The login screen must be opened with coming=1; the default 0 would show the extra is
        // missing.
        assertEquals(1, login.getIntExtra("coming", 0));
        assertTrue(CommonPreferences.getInstance().getPasswordCreated());
        // Confirms on the server that the new password now logs in.
        assertEquals("SUCCESS", call(USER + "login", "email_id", email, "password", "newpass1").getString("status"));
    }

    @Test
    public void termsLinkShowsTheTermsPage() {
        UserSignup signup = Robolectric.buildActivity(UserSignup.class).setup().get();
        signup.findViewById(R.id.tncsignup).performClick();
        Intent intent = nextStarted(signup);
        assertEquals(SecurityActivity.class.getName(), intent.getComponent().getClassName());

        SecurityActivity terms = Robolectric.buildActivity(SecurityActivity.class, intent).setup().get();
        WebView page = terms.findViewById(R.id.webview_security);
        // The shadow records the URL the page loaded; the terms screen must load exactly this
        // address.
        assertEquals("http://vendor.example/pro/tnc.html", shadowOf(page).getLastLoadedUrl());
    }
}
