package com.talrivan.zyme;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivan.zyme.fancyshowcase.FancyShowCaseView;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.services.BackgroundWorkService;
import com.talrivan.zyme.utility.UtilityMethod;

import java.lang.reflect.Field;
import java.time.Duration;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's paths, as MainActivity joins them, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String MAC = "00:11:22:33:44:55";
    private Application app;
    private BackgroundWorkService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The preference holders are process-wide: start each test from this test's preferences.
        Host.newProcess();
        CommonPreferences.initializeInstance(app);
        AlertPreference.initializeInstance(app);
        // Android hands a bound client the service's own binder; Robolectric needs it given.
        service = Robolectric.setupService(BackgroundWorkService.class);
        Host.bind(BackgroundWorkService.class, service);
        Host.bind(MqttService.class);
        // GPS is enabled and fine location granted so that a launch reaches the tab-building path
        // unless a test revokes the permission.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work that setup posted, so assertions see the finished
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen started, past the permission requests that Robolectric records as screens. */
    private Intent nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Permission requests are recorded as started activities with ACTION_REQUEST_PERMISSIONS;
        // the loop drops them until it reaches another intent or runs out, returning null in that
        // case.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private void assertOpens(Class<?> screen) {
        Intent intent = nextActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String title(Dialog dialog) {
        // The framework AlertDialog exposes its title through its shadow; for any other dialog,
        // such as the support AlertDialog, the title is read from the alertTitle view.
        if (dialog instanceof android.app.AlertDialog) {
            return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle());
        }
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void opensWithHistoryAndLogTabsAndStatus() {
        // No device registered, so no service runs to bind to.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, BackgroundWorkService.class));
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs_state);
        assertEquals(2, tabs.getTabCount());
        assertEquals("History", tabs.getTabAt(0).getText());
        assertEquals("Log", tabs.getTabAt(1).getText());
        assertEquals(app.getString(R.string.java_main_activity_set_text), text(activity, R.id.bt_bluetooth_state));
    }

    @Test
    public void locationDeniedTakesThreeBranches() {
        // Three launches with the permission denied: the first asks plainly with request code 100
        // and builds no tabs; the second, with the asked flag kept and no rationale, shows a
        // dialog leading to the app's settings page; the third, with a rationale, shows a dialog
        // that only asks once its positive button is clicked.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // First launch: a plain request, and the asked flag is kept.
        MainActivity activity = launch();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs_state)).getTabCount());
        assertTrue(CommonPreferences.getInstance().getPermission());
        // A grant builds the tabs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabs_state)).getTabCount());

        // Asked before, no rationale ("don't ask again"): the dialog leads to the app's settings.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location permission", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.talrivan.zyme", settings.getDataString());

        // With a rationale to show: the dialog asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity = launch();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null here shows that the request is not made at launch but only through the dialog's
        // button.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void bottomButtonsOpenTheirScreens() {
        MainActivity activity = launch();
        // Clears whatever the launch itself recorded, so the first assertOpens sees the click's
        // intent.
        nextActivity();
        activity.findViewById(R.id.tv_main_dashboard).performClick();
        assertOpens(DashboardActivity.class);
        activity.findViewById(R.id.tv_main_diagnostic).performClick();
        // peekNextStartedActivity leaves the intent in the record for assertOpens to take and
        // keeps it for building the screen, which checks that the screen starts with that intent.
        Intent diagnostics = shadowOf(app).peekNextStartedActivity();
        assertOpens(Diagnostics.class);
        Robolectric.buildActivity(Diagnostics.class, diagnostics).setup();
        activity.findViewById(R.id.tv_main_document).performClick();
        Intent wallet = shadowOf(app).peekNextStartedActivity();
        assertOpens(DocumentWalletActivity.class);
        Robolectric.buildActivity(DocumentWalletActivity.class, wallet).setup();
        activity.findViewById(R.id.iv_main_activity_history).performClick();
        Intent setting = shadowOf(app).peekNextStartedActivity();
        assertOpens(SettingActivity.class);
        // The default passed to getBooleanExtra is true, so this assertion only passes when the
        // intent carries the extra with the value false.
        assertFalse(setting.getBooleanExtra("status", true));
        Robolectric.buildActivity(SettingActivity.class, setting).setup();

        // The dashcam asks for the camera and storage first; without them it only tells so.
        activity.findViewById(R.id.tv_main_dashcam).performClick();
        // The dashcam asks with request code 12; with one of the two permissions denied nothing
        // opens and only the toast shows, while both granted open the dashcam. With both
        // permissions already held, a click opens it directly.
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(12, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(nextActivity());
        assertEquals(app.getString(R.string.java_main_activity_toast), ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(12, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpens(DashcamActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_main_dashcam).performClick();
        assertOpens(DashcamActivity.class);
    }

    @Test
    public void connectButtonBranches() {
        View connect;
        // No password set: email verification.
        connect = launch().findViewById(R.id.rl_mainactivity_bt_connect);
        connect.performClick();
        assertOpens(EmailVerification.class);

        // No registered device: car info, with the Bluetooth flag for pairing afterwards.
        CommonPreferences.getInstance().setPasswordCreated(true);
        launch().findViewById(R.id.rl_mainactivity_bt_connect).performClick();
        assertOpens(CarInfoActivity.class);
        assertTrue(UtilityMethod.isBluetooth());

        // A registered device and a saved MAC: the service is started with it.
        CommonPreferences.getInstance().setDeviceRegister(true);
        AlertPreference.getInstance().savebtMacAddress(MAC);
        connect = launch().findViewById(R.id.rl_mainactivity_bt_connect);
        // Clearing the services recorded by the launch leaves the click's start as the next entry,
        // which must carry the saved MAC and a connection type of 1 and open no screen.
        shadowOf(app).clearStartedServices();
        connect.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundWorkService.class.getName(), start.getComponent().getClassName());
        assertEquals(MAC, start.getStringExtra("bt_address"));
        assertEquals(1, start.getIntExtra("connectionType", 0));
        assertNull(nextActivity());

        // The "no device" value: the scan screen, at once or 2 s after turning Bluetooth on.
        AlertPreference.getInstance().savebtMacAddress(app.getString(R.string.java_main_activity_connection_condition));
        connect = launch().findViewById(R.id.rl_mainactivity_bt_connect);
        shadowOf(app).clearStartedServices();
        connect.performClick();
        assertOpens(BluetoothScanActivity.class);
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        connect.performClick();
        assertNull(nextActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertOpens(BluetoothScanActivity.class);
    }

    private static void tap(ListView list, int position) {
        // The row view comes from the list's own adapter and its position doubles as the id; the
        // looper is idled so whatever the click posts has run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsOpenTheirTargets() {
        MainActivity activity = launch();
        nextActivity();
        ListView drawer = activity.findViewById(R.id.lv_navigation_drawer);
        tap(drawer, 0);
        assertOpens(DashcamVideoActivity.class);

        tap(drawer, 1);
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Zyme"));

        // Drawer positions: 0 opens the dashcam video list, 1 a chooser wrapping an ACTION_SEND
        // whose text contains "Zyme", 2 a store link for the package, and 3 the About screen.
        tap(drawer, 2);
        assertEquals("market://details?id=com.talrivan.zyme", nextActivity().getDataString());

        tap(drawer, 3);
        Intent about = shadowOf(app).peekNextStartedActivity();
        assertOpens(AboutUs.class);
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        assertEquals("Zyme", text(aboutUs, R.id.tv_about_us_name));
        assertEquals("Version 1.0", text(aboutUs, R.id.tv_about_us_version));

        // No store app: a toast instead of a crash.
        shadowOf(app).checkActivities(true);
        tap(drawer, 2);
        assertEquals(app.getString(R.string.java_main_activity_toast3), ShadowToast.getTextOfLatestToast());
    }

    /** The stand-in server answers version code 1; the installed code is set around it. */
    private Dialog updateDialogWithInstalledVersion(int versionCode) {
        // Setting the installed versionCode through the package shadow lets one launch per value
        // be compared with the server's answer. The wait is 10 s when a dialog is expected, for a
        // code below 1, and 3 s otherwise, since when no dialog comes the wait runs its full
        // length before the method returns null.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        MainActivity activity = launch();
        Waits.until(() -> activity.alertDialog != null, versionCode < 1 ? 10000 : 3000);
        return activity.alertDialog;
    }

    @Test
    public void updateDialogOnlyForANewerServerVersion() {
        // Installed 1 matches the server and 2 is newer, so neither shows a dialog; installed 0 is
        // older and gets one that cannot be cancelled and whose positive button opens the Play
        // Store page.
        assertNull(updateDialogWithInstalledVersion(1));
        assertNull(updateDialogWithInstalledVersion(2));
        AlertDialog dialog = (AlertDialog) updateDialogWithInstalledVersion(0);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.java_main_activity_dialog_title), title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.talrivan.zyme", store.getDataString());
    }

    private static void signUp(String email, String password) throws Exception {
        // The signup must answer SUCCESS, so the launch that follows checks a user the server
        // really has.
        assertEquals("SUCCESS", HistoryServer.call("/API/v2/user/", "email_id", email, "mobile_number", "9876543210",
                "name", "Main", "password", password).getString("status"));
    }

    @Test
    public void checkPasswordAnswer() throws Exception {
        // A user signed up with an empty password sends the app to email verification with the
        // created flag false; a user with password "secret1" sets the flag and opens nothing. Each
        // test uses a fresh nanoTime email so that runs do not reuse a user already on the server.
        String email = "main" + System.nanoTime() + "@mail.example";
        signUp(email, "");
        CommonPreferences.getInstance().setEmail(email);
        launch();
        // The answer arrives from the server after launch, so the wait lasts until a recorded
        // start with a component appears, for up to 10 s.
        assertTrue(Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null
                && shadowOf(app).peekNextStartedActivity().getComponent() != null, 10000));
        assertOpens(EmailVerification.class);
        assertFalse(CommonPreferences.getInstance().getPasswordCreated());

        email = "main" + System.nanoTime() + "@mail.example";
        signUp(email, "secret1");
        CommonPreferences.getInstance().setEmail(email);
        launch();
        assertTrue(Waits.until(() -> CommonPreferences.getInstance().getPasswordCreated(), 10000));
        assertNull(nextActivity());
    }

    private static FancyShowCaseView showCase(android.app.Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Scans the decor view's children from the last one back, so the topmost showcase is
        // returned; null means none is shown.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof FancyShowCaseView) {
                return (FancyShowCaseView) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tutorialShowsFourStepsOncePerInstall() {
        CommonPreferences.getInstance().setDeviceRegister(true);
        MainActivity activity = launch();
        // The tutorial appears after a delay, so 500 ms of looper time pass before the first step
        // is looked for; each click must replace the step with a different view, in the order of
        // titles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] titles = {R.string.java_main_activity_tutorial_title, R.string.java_main_activity_fancy_view,
                R.string.java_main_activity_fancy_view2, R.string.java_main_activity_fancy_view3};
        for (int title : titles) {
            FancyShowCaseView step = showCase(activity);
            assertNotNull(step);
            assertEquals(app.getString(title), ((TextView) step.getChildAt(0)).getText().toString());
            step.performClick();
            assertTrue(showCase(activity) != step);
        }
        assertNull(showCase(activity));
        // A later start shows none of them again.
        activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(showCase(activity));
    }

    private void send(String action, String extra, boolean value) {
        // Sends on the local broadcast manager and idles the looper so the receiver has already
        // run when the method returns.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action).putExtra(extra, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusFollowsBroadcastsAndTheBoundService() throws Exception {
        // The service's connection flag is set through reflection before launch, so the bound
        // screen reads "Connected" at once, and mService must be the very instance bound in setUp.
        Field connected = BackgroundWorkService.class.getDeclaredField("isConnected");
        connected.setAccessible(true);
        connected.set(service, true);
        MainActivity activity = launch();
        assertEquals("Connected", text(activity, R.id.bt_bluetooth_state));
        assertEquals(service, activity.mService);

        send("datasend", "bt_status", false);
        assertEquals("Disconnected", text(activity, R.id.bt_bluetooth_state));
        send("datasend", "bt_status", true);
        assertEquals("Connected", text(activity, R.id.bt_bluetooth_state));

        // ACL connect and disconnect go out as app-wide broadcasts rather than local ones; each
        // one changes both the status text and getBtstatus.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disconnected", text(activity, R.id.bt_bluetooth_state));
        assertFalse(activity.getBtstatus());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", text(activity, R.id.bt_bluetooth_state));
        assertTrue(activity.getBtstatus());

        // A lost link asks once to reconnect; Reconnect opens the scan screen.
        int before = ShadowDialog.getShownDialogs().size();
        send("status", "flag", true);
        send("status", "flag", true);
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.java_main_activity_dialog_title2), title(prompt));
        // Clears earlier starts so the positive button's scan screen is the next entry assertOpens
        // reads.
        nextActivity();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(BluetoothScanActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = launch();
        // The first back only shows the toast. After 2100 ms the second back falls outside the
        // window and only counts as a new first press; the third, 1500 ms later, is within 2 s of
        // it and finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.java_main_activity_toast5), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
