/*
 * Drives the Bluetooth pairing screen, both as an activity and as a fragment inside a host, with
 * Robolectric shadows for the adapter and devices. Each test seeds bonded devices, builds the
 * screen, and then feeds it system broadcasts or row and button clicks. It then checks the lists
 * or the outcome. Success is judged the same way in every case by assertOpenedMain: the chosen
 * device's address and name are saved, the device is marked registered, MainActivity is started
 * and the screen finishes. setUp must run first because assertOpenedMain reads both preference
 * singletons.
 */
package com.talrivan.zyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talrivan.zyme.fragments.BluetoothFragment;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothScanActivityTest {

    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // MainActivity has set both up before any pairing screen opens.
        Host.newProcess();
        AlertPreference.initializeInstance(app);
        CommonPreferences.initializeInstance(app);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Each test starts with Bluetooth on. The test for Bluetooth off turns it off again before
        // it builds the screen.
        shadowOf(adapter).setEnabled(true);
    }

    /**
     * getRemoteDevice gives a device for the address, and its shadow then carries the test's name
     * and bond state.
     */
    private BluetoothDevice device(String address, String name, boolean bonded) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        return device;
    }

    private void bonded(BluetoothDevice... devices) {
        // The linked set keeps the order given. The paired test still finds ELM327's row by name
        // rather than by this order.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(devices)));
    }

    /** What the system broadcasts: a device found by discovery, or a changed bond. */
    private static void broadcast(Context context, String action, BluetoothDevice device) {
        context.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idling the main looper delivers the broadcast to the screen's receiver before the caller
        // asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(View root, int listId, int position) {
        // Pending main-thread work, such as adapter updates, runs first so the list holds its
        // latest rows.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = root.findViewById(listId);
        // The list is measured at 480 wide and laid out at its measured height, so it creates the
        // child views that getChildAt returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    /**
     * getNextStartedActivity hands back the intent the activity started, which must target
     * MainActivity.
     */
    private static void assertOpenedMain(Activity activity, String mac, String name) {
        assertEquals(mac, AlertPreference.getInstance().getBtMac());
        assertEquals(name, AlertPreference.getInstance().getBtMacName());
        assertTrue(CommonPreferences.getInstance().getDeviceRegister());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void foundDeviceIsListedOnceAndItsBondSavesIt() {
        BluetoothDevice phone = device("00:11:22:33:44:01", "Phone", true);
        bonded(phone);
        BluetoothScanActivity activity = Robolectric.buildActivity(BluetoothScanActivity.class).setup().get();
        BluetoothDevice obd = device("00:11:22:33:44:02", "OBDII", false);

        broadcast(activity, BluetoothDevice.ACTION_FOUND, obd);
        broadcast(activity, BluetoothDevice.ACTION_FOUND, obd);
        broadcast(activity, BluetoothDevice.ACTION_FOUND, phone);
        // Two ACTION_FOUND broadcasts for obd give one unpaired entry. The bonded phone stays out
        // of the unpaired list, and pairedScanList still holds a single entry.
        assertEquals(1, activity.unPairedList.size());
        assertEquals(1, activity.pairedScanList.size());

        // Lets the shadow's bond attempt succeed, so tapping obd's row leaves it bonded.
        shadowOf(obd).setCreatedBond(true);
        row(activity.getWindow().getDecorView(), R.id.list_unpaired_devices, 0).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, obd.getBondState());
        // Success is checked only after the bond-changed broadcast that the system would send once
        // bonding ends.
        broadcast(activity, BluetoothDevice.ACTION_BOND_STATE_CHANGED, obd);

        assertOpenedMain(activity, "00:11:22:33:44:02", "OBDII");
    }

    @Test
    public void tappingAPairedDeviceTogglesItsSelectionAndConnectSavesTheSelectedOne() {
        bonded(device("00:11:22:33:44:03", "ELM327", true), device("00:11:22:33:44:04", "Car kit", true));
        BluetoothScanActivity activity = Robolectric.buildActivity(BluetoothScanActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // elm is ELM327's index in the screen's own paired list, and 1 - elm is the other row's
        // index.
        int elm = "ELM327".equals(activity.pairedScanList.get(0).getName()) ? 0 : 1;

        // Trace of the taps: the other row goes on, then ELM327 goes on and clears the other row's
        // radio. ELM327's next tap turns it off, so nothing is selected when connect is pressed.
        row(root, R.id.list_paired_devices, 1 - elm).performClick();
        row(root, R.id.list_paired_devices, elm).performClick();
        assertFalse(((RadioButton) row(root, R.id.list_paired_devices, 1 - elm).findViewById(R.id.radio_button)).isChecked());
        row(root, R.id.list_paired_devices, elm).performClick();
        activity.findViewById(R.id.btn_connect).performClick();
        assertEquals(activity.getString(R.string.java_bluetooth_scan_activity_toast2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fourth tap selects ELM327 again, and connect now succeeds with its address and name.
        row(root, R.id.list_paired_devices, elm).performClick();
        assertTrue(((RadioButton) row(root, R.id.list_paired_devices, elm).findViewById(R.id.radio_button)).isChecked());
        activity.findViewById(R.id.btn_connect).performClick();

        assertOpenedMain(activity, "00:11:22:33:44:03", "ELM327");
    }

    @Test
    public void bluetoothOffShowsItsToast() {
        // Bluetooth is off before the screen is built, so the toast comes from its setup and no
        // paired device is listed.
        shadowOf(adapter).setEnabled(false);

        BluetoothScanActivity activity = Robolectric.buildActivity(BluetoothScanActivity.class).setup().get();

        assertEquals(activity.getString(R.string.java_bluetooth_scan_activity_toast3), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.pairedScanList.isEmpty());
    }

    @Test
    public void fragmentPairsInsideItsHost() {
        bonded(device("00:11:22:33:44:05", "ELM327", true));
        // A plain AppCompatActivity hosts the fragment. Broadcasts are sent through the host, and
        // the outcome is checked on the host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BluetoothFragment fragment = new BluetoothFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BluetoothDevice obd = device("00:11:22:33:44:06", "OBDII", false);
        broadcast(host, BluetoothDevice.ACTION_FOUND, obd);
        broadcast(host, BluetoothDevice.ACTION_FOUND, obd);
        // The count is read from the unpaired list's adapter, because the fragment exposes no list
        // field here.
        assertEquals(1, ((ListView) fragment.getView().findViewById(R.id.list_unpaired_devices)).getAdapter().getCount());

        row(fragment.getView(), R.id.list_paired_devices, 0).performClick();
        fragment.getView().findViewById(R.id.btn_connect).performClick();

        assertOpenedMain(host, "00:11:22:33:44:05", "ELM327");
    }
}
