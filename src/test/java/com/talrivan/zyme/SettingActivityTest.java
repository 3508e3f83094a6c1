/*
 * Robolectric tests of the settings screen backed by AlertPreference. They cover the three
 * steppers, the RPM and speed seek bars, the beep and auto-connect toggles, the Bluetooth device
 * picker, save, and restore default. Each test opens a new SettingActivity with open() and drives
 * it by clicks through tap(). Values are checked in AlertPreference after save, and in a second
 * screen opened afterwards to prove they are loaded back.
 */
package com.talrivan.zyme;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.talrivan.zyme.preferences.AlertPreference;

import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The AlertPreference singleton, initialized in setUp after Host.newProcess and read by the
     * tests after each save.
     */
    private AlertPreference preference;

    @Before
    public void setUp() {
        Host.newProcess();
        AlertPreference.initializeInstance(RuntimeEnvironment.getApplication());
        preference = AlertPreference.getInstance();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks the view with the given id the given number of times, so a stepper moves that many
     * steps.
     */
    private static void tap(SettingActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void saveStoresTheSettingsAndANewScreenShowsThem() {
        // Robolectric's Bluetooth adapter gets one bonded device named "OBDII", so the device
        // picker has exactly one row.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice obd = adapter.getRemoteDevice("00:11:22:33:44:10");
        shadowOf(obd).setName("OBDII");
        shadowOf(adapter).setBondedDevices(Collections.singleton(obd));
        SettingActivity activity = open();

        // From the stored defaults, one braking tap gives 0.0 → -0.1, two acceleration taps give
        // 0.5 + 2 × 0.1 = 0.7, and three idling taps give 60 + 3 × 5 = 75.
        tap(activity, R.id.iv_braking_inc, 1);
        tap(activity, R.id.iv_acceleration_inc, 2);
        tap(activity, R.id.iv_idling_inc, 3);
        ((HoloCircleSeekBar) activity.findViewById(R.id.rpm_seekbar)).setValue(5200);
        ((HoloCircleSeekBar) activity.findViewById(R.id.speed_seekbar)).setValue(95);
        tap(activity, R.id.tv_disable_beeping, 1);
        // Tapping the auto-connect label turns it "ON" in the preference at once, without a save.
        tap(activity, R.id.tv_bt_turn_off, 1);
        assertEquals("ON", text(activity, R.id.autoconnect_status));
        assertTrue(preference.getAutoConnect());

        // The first row is chosen and confirmed with the positive button, and the looper is idled
        // so the dialog's handlers run. The screen then shows the device name, while the stored
        // value is its MAC address.
        tap(activity, R.id.tv_setting_change, 1);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OBDII", text(activity, R.id.tv_select_bt_address));
        tap(activity, R.id.textview_save_setting, 1);

        // the steppers started from the stored defaults: braking 0.0, acceleration "0.5", idling "60"
        assertEquals(-0.1, preference.getSuddenBraking(), 1e-6);
        assertEquals("0.7", preference.getHardAcceleration());
        assertEquals("75", preference.getLongIdling());
        assertEquals(5200, preference.getRpm());
        assertEquals(95, preference.getSpeed());
        assertFalse(preference.getSwitchState());
        assertEquals("00:11:22:33:44:10", preference.getBtMac());
        // A new screen must load every saved value: seek bars, device name, beep label and the
        // three stepper texts.
        SettingActivity again = open();
        assertEquals(5200, ((HoloCircleSeekBar) again.findViewById(R.id.rpm_seekbar)).getValue(), 0);
        assertEquals(95, ((HoloCircleSeekBar) again.findViewById(R.id.speed_seekbar)).getValue(), 0);
        assertEquals("OBDII", text(again, R.id.tv_select_bt_address));
        assertEquals("Enable Beeping", text(again, R.id.tv_disable_beeping));
        assertEquals("-0.1", text(again, R.id.tv_braking_value));
        assertEquals("0.7", text(again, R.id.tv_acceleration_value));
        assertEquals("75", text(again, R.id.tv_idling_value));
        // One idling step down from 75 gives 70. Acceleration stays "0.7", so saving from the
        // reopened screen keeps the values it loaded.
        tap(again, R.id.iv_idling_dec, 1);
        tap(again, R.id.textview_save_setting, 1);
        assertEquals("70", preference.getLongIdling());
        assertEquals("0.7", preference.getHardAcceleration());
    }

    @Test
    public void aDecimalCommaLocaleSavesAndReopens() {
        // The German locale uses a decimal comma, yet the stored and shown values must still use a
        // dot. The default locale is shared by the whole JVM, so it is restored in finally.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            SettingActivity activity = open();
            tap(activity, R.id.iv_braking_inc, 1);
            tap(activity, R.id.iv_acceleration_inc, 1);
            tap(activity, R.id.textview_save_setting, 1);
            assertEquals("0.6", preference.getHardAcceleration());
            assertEquals("0.6", text(open(), R.id.tv_acceleration_value));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void steppersStopAtTheirBoundsAndRestoreBringsTheDefaultsBack() {
        SettingActivity activity = open();

        // Taps well past the limits: braking would reach 0.0 − 1.2, acceleration 0.5 + 1.2, and
        // idling 60 + 40 × 5 = 260. They stop at -1.0, 1.0 and 180.
        tap(activity, R.id.iv_braking_inc, 12);
        tap(activity, R.id.iv_acceleration_inc, 12);
        tap(activity, R.id.iv_idling_inc, 40);
        assertEquals("-1.0", text(activity, R.id.tv_braking_value));
        assertEquals("1.0", text(activity, R.id.tv_acceleration_value));
        assertEquals("180", text(activity, R.id.tv_idling_value));
        // each decrease stops at its lower bound: one tap more changes nothing
        tap(activity, R.id.iv_braking_dec, 40);
        tap(activity, R.id.iv_acceleration_dec, 40);
        tap(activity, R.id.iv_idling_dec, 40);
        // The lower bounds of braking and acceleration are not asserted. Only the text before one
        // extra tap is kept and compared with the text after it.
        String braking = text(activity, R.id.tv_braking_value);
        String acceleration = text(activity, R.id.tv_acceleration_value);
        tap(activity, R.id.iv_braking_dec, 1);
        tap(activity, R.id.iv_acceleration_dec, 1);
        assertEquals(braking, text(activity, R.id.tv_braking_value));
        assertEquals(acceleration, text(activity, R.id.tv_acceleration_value));
        assertEquals("30", text(activity, R.id.tv_idling_value));

        ((HoloCircleSeekBar) activity.findViewById(R.id.rpm_seekbar)).setValue(6000);
        // Restore default resets the steppers and the seek bars, including the RPM just moved to
        // 6000. After saving, the store holds -0.4, "0.4", "30", 4000 and 80.
        tap(activity, R.id.tv_restore_default, 1);
        tap(activity, R.id.textview_save_setting, 1);
        assertEquals(-0.4, preference.getSuddenBraking(), 1e-9);
        assertEquals("0.4", preference.getHardAcceleration());
        assertEquals("30", preference.getLongIdling());
        assertEquals(4000, preference.getRpm());
        assertEquals(80, preference.getSpeed());
    }

    @Test
    public void saveMapsTheBeepLabelToTheStoredState() {
        // Stored off, the label offers "Enable Beeping". Each tap followed by save flips the
        // stored state: first to true, then back to false.
        preference.saveSwitchState(false);
        SettingActivity activity = open();
        assertEquals("Enable Beeping", text(activity, R.id.tv_disable_beeping));

        tap(activity, R.id.tv_disable_beeping, 1);
        tap(activity, R.id.textview_save_setting, 1);
        assertTrue(preference.getSwitchState());

        tap(activity, R.id.tv_disable_beeping, 1);
        tap(activity, R.id.textview_save_setting, 1);
        assertFalse(preference.getSwitchState());
    }
}
