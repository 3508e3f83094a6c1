/*
 * Checks the diagnostics screen against an ELM327 adapter that the test plugs in at a fixed
 * address. The background service stores the adapter's trouble codes in the common preferences.
 * The screen's scan then fills the category counts and the last scan time, and tapping a category
 * opens its codes. Other tests call calculateCategory and getDescription directly to check the
 * counting rule and the description fallbacks. Each test starts after Host.newProcess with the
 * preferences initialised, and any plugged car is unplugged afterwards.
 */
package com.talrivan.zyme;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.talrivan.zyme.model.ErrorCode;
import com.talrivan.zyme.obd.Elm327StandIn;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.services.BackgroundWorkService;
import com.talrivan.zyme.view.CustomAlertDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The engine scan: trouble codes from the adapter, counted by category, listed with their meaning. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    private static final String MAC = "00:1D:A5:68:98:8B";
    private Application app;
    private Elm327StandIn car;
    private Polls polls;

    @Before
    public void setUp() {
        Host.newProcess();
        app = RuntimeEnvironment.getApplication();
        CommonPreferences.initializeInstance(app);
        polls = new Polls(app);
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers the tests that never plug in a car.
        if (car != null) {
            car.unplug();
        }
    }

    @Test
    public void scanCountsTheAdaptersCodesByCategoryAndListsThem() {
        car = Elm327StandIn.plugIn(MAC);
        car.coolant = 92;
        car.voltage = 12.6;
        // The category comes from the third character. P0301 gives 3 (ignition), P0420 and P0442
        // give 4 (auxiliary emission) and P0700 gives 7 (transmission), which matches the counts
        // checked below.
        car.setTroubleCodes("P0301", "P0420", "P0442", "P0700");
        // The service gets the adapter's address in bt_address and connectionType 1, then receives
        // a start command after create, as the system would send.
        Intent start = new Intent(app, BackgroundWorkService.class).putExtra("bt_address", MAC).putExtra("connectionType", 1);
        Robolectric.buildService(BackgroundWorkService.class, start).create().startCommand(0, 1);
        polls.first();
        assertEquals("P0301\nP0420\nP0442\nP0700", CommonPreferences.getInstance().getErrorCode());

        Diagnostics screen = Robolectric.buildActivity(Diagnostics.class).setup().get();
        polls.pass(1);
        screen.findViewById(R.id.btn_scan).performClick();
        polls.pass(1);
        assertEquals("Coolant: 92 °C", text(screen, R.id.tv_coolant_temp));
        assertEquals("Battery: 12.6 V", text(screen, R.id.tv_battry_voltage));
        // The counts are read only after the main looper is advanced 16 seconds, which runs
        // anything the scan posted with a delay up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("1 error", text(screen, R.id.tv_diagnostic_error_ignition_system));
        // The singular is used only for a count of one: 1 error, 2 errors, 0 errors.
        assertEquals("2 errors", text(screen, R.id.tv_diagnostic_error_auxillary_emmission));
        assertEquals("1 error", text(screen, R.id.tv_diagnostic_error_transmission));
        assertEquals("0 errors", text(screen, R.id.tv_diagnostic_error_air_fuel));
        assertEquals("0 errors", text(screen, R.id.tv_diagnostic_error_speed_control));
        assertEquals("0 errors", text(screen, R.id.tv_diagnostic_error_computer_output));
        String scanned = text(screen, R.id.tv_last_scan_date);
        // The expected format is a two-digit day, a month name, a four-digit year, a comma, then a
        // 12-hour time with AM or PM.
        assertTrue(scanned.matches("\\d\\d \\w+ \\d{4},\\d\\d:\\d\\d [AP]M"));

        screen.findViewById(R.id.ll_diagnostic_auxillary_emission).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog && dialog.isShowing());
        ListView codes = dialog.findViewById(R.id.lv_error_list);
        // Only the auxiliary emission codes are listed, in scan order, so P0442 follows P0420 at
        // index 1.
        assertEquals(2, codes.getAdapter().getCount());
        ErrorCode second = (ErrorCode) codes.getAdapter().getItem(1);
        assertEquals("P0442", second.getCode());
        assertEquals("Evaporative emission system leak detected (small leak)", second.getTitle());
        dialog.dismiss();
        // Air fuel has no codes, so tapping its tile shows a toast instead of a dialog.
        screen.findViewById(R.id.ll_diagnostic_air_fuel).performClick();
        assertEquals(app.getString(R.string.java_diagnostics_toast2), ShadowToast.getTextOfLatestToast());

        // A new screen shows the same last scan time and counts, so both outlive the screen that
        // ran the scan.
        Diagnostics reopened = Robolectric.buildActivity(Diagnostics.class).setup().get();
        assertEquals(scanned, text(reopened, R.id.tv_last_scan_date));
        assertEquals("2 errors", text(reopened, R.id.tv_diagnostic_error_auxillary_emmission));
    }

    @Test
    public void scanWhileDisconnectedOnlyTellsToConnect() {
        Diagnostics screen = Robolectric.buildActivity(Diagnostics.class).setup().get();
        // A datasend broadcast with bt_status false marks the adapter as disconnected before the
        // scan button is tapped.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("datasend").putExtra("bt_status", false));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_scan).performClick();
        assertEquals(app.getString(R.string.java_diagnostics_toast1), ShadowToast.getTextOfLatestToast());
        // With no scan, the counts keep their placeholder.
        assertEquals("--", text(screen, R.id.tv_diagnostic_error_ignition_system));
    }

    @Test
    public void categoriesCountByTheCodesThirdCharacter() {
        Diagnostics screen = Robolectric.buildActivity(Diagnostics.class).setup().get();
        // Nine characters are passed, but the six asserted counts add up to seven. Two land in
        // air_fuel and one in each other category, so two characters are counted in none of these
        // six.
        for (char c : "12345670 ".toCharArray()) {
            screen.calculateCategory(c);
        }
        assertEquals(2, screen.air_fuel_count);
        assertEquals(1, screen.ignition_count);
        assertEquals(1, screen.auxillary_count);
        assertEquals(1, screen.speed_control_count);
        assertEquals(1, screen.computer_output_count);
        assertEquals(1, screen.transmission_count);
    }

    @Test
    public void descriptionsFallBackForACodeTheFileLacks() {
        Diagnostics screen = Robolectric.buildActivity(Diagnostics.class).setup().get();
        // The key is given as HEADER here and as header below, and both calls return the title.
        assertEquals("Cylinder 1 misfire detected", screen.getDescription("P0301", "HEADER"));
        assertEquals("Cylinder 1 is misfiring; check the spark plug, coil and injector.", screen.getDescription("P0301", "description"));
        // A code missing from the descriptions file gets the fallback title and description
        // strings.
        assertEquals(app.getString(R.string.java_diagnostics_tittle3), screen.getDescription("P9999", "header"));
        assertEquals(app.getString(R.string.java_diagnostics_description2), screen.getDescription("P9999", "description"));
        String special = app.getString(R.string.java_diagnostics_text_equals);
        assertEquals(app.getString(R.string.java_diagnostics_tittle), screen.getDescription(special, "description"));
    }
}
