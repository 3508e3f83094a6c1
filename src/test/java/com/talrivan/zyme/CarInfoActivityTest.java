/*
 * Walks through car registration from end to end. The start screen opens the QR scanner, a scanned
 * code leads to the car form, and submitting the form stores the car in Realm and opens pairing.
 * HistoryServer.call is used to create a user and to learn the server's own answer for a refused
 * code, which the scanner must then show. Screen changes are read through nextStarted, which polls
 * until an intent has been started.
 */
package com.talrivan.zyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.CarDetails;
import com.talrivan.zyme.utility.UtilityMethod;


import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.newProcess();
        CommonPreferences.initializeInstance(app);
        // Granted up front so camera permission checks pass under the test runner without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // A one-element array lets the lambda store what it found, because lambdas can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in next
        // rather than fetched again after the wait.
        assertTrue(Waits.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    @Test
    public void scannedDeviceThenCarFormRegistersTheCarAndOpensPairing() throws Exception {
        // The nanoTime suffix gives each run a new user, so a rerun against the same server does
        // not hit an address that is already registered.
        String email = "car" + System.nanoTime() + "@test.example";
        HistoryServer.call("/API/v2/user/", "email_id", email, "mobile_number", "9800000000", "password", "secret1",
                "name", "Car");
        CommonPreferences.getInstance().setEmail(email);
        UtilityMethod.setBluetooth(true);

        CarInfoActivity start = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        start.findViewById(R.id.btn_scan_qrcode).performClick();
        Intent scan = nextStarted(start);
        // The default of 0 passed to getIntExtra makes a missing extra fail this check.
        assertEquals(1, scan.getIntExtra("coming", 0));

        ScanQrcodeActivity scanner = Robolectric.buildActivity(ScanQrcodeActivity.class, scan).setup().get();
        // a few codes' frames don't decode, as with a real camera: the scanner then waits for the next frame
        for (long n = System.nanoTime() / 1000; scanner.scanResult == null; n += 7919) {
            ScanQrcodeActivityTest.showCode(scanner, String.format("ZYME-%04d", 1 + n % 9999));
        }
        Intent formIntent = nextStarted(scanner);
        assertEquals(2, formIntent.getIntExtra("currentItem", 0));

        CarInfoActivity form = Robolectric.buildActivity(CarInfoActivity.class, formIntent).setup().get();
        Spinner brands = form.findViewById(R.id.spinner_car_brand);
        Spinner models = form.findViewById(R.id.spinner_car_model);
        // The model spinner may fill later, so the test waits for at least one model before it
        // fills in the form.
        assertTrue(Waits.until(() -> models.getCount() > 0, 10000));
        // Up to six digits from the clock make this run's registration findable among cars stored
        // by earlier runs.
        String registration = "KA01" + System.nanoTime() % 1000000;
        ((EditText) form.findViewById(R.id.et_car_registration)).setText(registration);
        ((EditText) form.findViewById(R.id.et_engine_cc)).setText("1197");
        ((EditText) form.findViewById(R.id.et_car_state)).setText("Karnataka");
        form.findViewById(R.id.btn_register_car).performClick();

        Intent pairing = nextStarted(form);
        assertEquals(BluetoothScanActivity.class.getName(), pairing.getComponent().getClassName());
        assertNotNull(CommonPreferences.getInstance().getCarID());
        // Several cars may be stored, so the loop keeps the one whose registration matches this
        // run's.
        CarDetails stored = null;
        for (CarDetails car : Realm.getDefaultInstance().where(CarDetails.class).findAll()) {
            if (registration.equals(car.getCar_registration())) {
                stored = car;
            }
        }
        assertNotNull(stored);
        // The test never picks a brand or model, so the spinners' current selections are what must
        // have been stored.
        assertEquals(brands.getSelectedItem(), stored.getCar_brand());
        assertEquals(models.getSelectedItem(), stored.getCar_model());
        assertEquals("1197", stored.getCar_cc());
    }

    @Test
    public void refusedCodeShowsTheServersMessageAndTheScannerStays() throws Exception {
        String email = "nobody" + System.nanoTime() + "@test.example";
        CommonPreferences.getInstance().setEmail(email);
        // The server is asked for its answer to the same code and email first. The scanner must
        // then show that exact msg and stay open.
        String refusal = HistoryServer.call("/API/v2/user/check-qrcode", "qr_code", "ZYME-0007", "email_id", email)
                .getString("msg");

        Intent scan = new Intent(app, ScanQrcodeActivity.class).putExtra("coming", 1);
        ScanQrcodeActivity scanner = Robolectric.buildActivity(ScanQrcodeActivity.class, scan).setup().get();
        ScanQrcodeActivityTest.showCode(scanner, "ZYME-0007");

        AlertDialog[] alert = new AlertDialog[1];
        // ProgressDialog extends AlertDialog, so the wait skips progress dialogs and stops at the
        // first other alert.
        assertTrue(Waits.until(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && !(alert[0] instanceof ProgressDialog), 10000));
        assertEquals(refusal, shadowOf(alert[0]).getMessage().toString());
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsToldOnTheScanner() throws Exception {
        CommonPreferences.getInstance().setEmail("nobody" + System.nanoTime() + "@test.example");
        Intent scan = new Intent(app, ScanQrcodeActivity.class).putExtra("coming", 1);
        ScanQrcodeActivity scanner = Robolectric.buildActivity(ScanQrcodeActivity.class, scan).setup().get();
        // Routing HTTPS through a proxy on the loopback address keeps requests from reaching the
        // server, for clients that honour these system properties.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            ScanQrcodeActivityTest.showCode(scanner, "ZYME-0008");
            AlertDialog[] alert = new AlertDialog[1];
            assertTrue(Waits.until(() -> (alert[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                    && !(alert[0] instanceof ProgressDialog), 10000));
            assertTrue(shadowOf(alert[0]).getMessage().toString().startsWith("No internet connection"));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void emptyRegistrationNumberIsRefusedBeforeAnythingIsSent() {
        Intent formIntent = new Intent(app, CarInfoActivity.class).putExtra("currentItem", 2);
        CarInfoActivity form = Robolectric.buildActivity(CarInfoActivity.class, formIntent).setup().get();

        form.findViewById(R.id.btn_register_car).performClick();

        // The error on the field and the absence of any dialog show the form stops before it shows
        // progress or sends anything.
        assertNotNull(((EditText) form.findViewById(R.id.et_car_registration)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
