/*
 * Runs the main screen. It wires the header, drawer and bottom-bar controls to other screens,
 * shows whether a Bluetooth link is up, and starts BackgroundWorkService with a saved or picked
 * device address. onCreate finds the views, initializes the preference singletons, sets up the
 * drawer, and then runs the location-permission check, the update check and the password check.
 * Once location is granted, checkLocationPermission or onRequestPermissionsResult builds the
 * History/Log pager and may start the service. Three sources repaint the same three status views:
 * system ACL broadcasts through BTReceiver, the local "datasend" broadcast through
 * broadcastReceiver, and the bound service's getBluetoothStatus in mConnection. The service
 * binding and the "datasend" receiver are both set up in onStart and torn down in onStop.
 */
package com.talrivan.zyme;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.talrivan.zyme.adapters.ViewPagerAdapter;
import com.talrivan.zyme.constant.Global;
import com.talrivan.zyme.fragments.ActiveFragment;
import com.talrivan.zyme.fragments.HistoryFragment;
import com.talrivan.zyme.fragments.NavigationFragment;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.services.BackgroundWorkService;
import com.talrivan.zyme.utility.AppUpdate;
import com.talrivan.zyme.utility.UtilityMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.talrivan.zyme.fancyshowcase.FancyShowCaseQueue;
import com.talrivan.zyme.fancyshowcase.FancyShowCaseView;
import com.talrivan.zyme.fancyshowcase.FocusShape;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FragmentDrawerListener so the navigation drawer reports item taps to
 * onDrawerItemSelected, which forwards them to onSectionAttached.
 */
public class MainActivity extends AppCompatActivity implements NavigationFragment.FragmentDrawerListener {

    /**
     * The first back press sets this, and a delayed task clears it 2000 ms later. Only a second
     * press while it is still true lets the activity close.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Tap target for the connect flow that showDialogConnecct attaches. What it does depends on
     * the password flag, the registration flag and the saved device address.
     */
    private RelativeLayout mRelativeLayout_bt_connect;
    /**
     * Set only in onServiceConnected. It is null until the first binding completes and is not
     * cleared when the binding is lost.
     */
    public BackgroundWorkService mService;

    private Toolbar mToolbar;
    private ViewPager mViewPager;

    /**
     * Parallel to mlist_bluetooth_names. It holds addresses at the same index as the names
     * there.
     */
    final ArrayList<String> mlist_devices = new ArrayList<String>();
    /**
     * Obtained once in onCreate. It is used to request that the radio be turned on before
     * connecting or opening the scan screen.
     */
    BluetoothAdapter bt_adopter;
    private DrawerLayout mDrawerLayout;

    /**
     * Request code passed with the app-details settings intent in checkLocationPermission.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;

    /**
     * Raw list of bonded device names shown in the setupOBD picker. Each index matches the address
     * at the same index in mlist_devices.
     */
    final ArrayList mlist_bluetooth_names = new ArrayList();
    private TabLayout mTabLayout;

    /**
     * Last ACL state seen by BTReceiver. getBtstatus exposes it, and tripHistory passes it to
     * SettingActivity as the "status" extra.
     */
    boolean bt_status;
    /**
     * Holds the update dialog that checkUpdate creates and shows.
     */
    AlertDialog alertDialog;

    Animation animRotate;
    /**
     * Request code for the location permission. onRequestPermissionsResult matches it, and its
     * rationale dialog re-requests with the same code, so every retry lands in the same branch.
     */
    private static final int LOCATION_PERMISSION_CONSTANT = 100;
    /**
     * Request code for the combined camera and storage request made in checkPermission.
     */
    final int REQ_PERMISSION = 12;

    private boolean sentToSettings = false;
    /**
     * Map from device name to address, filled in setupOBD. Because it is keyed by name, two bonded
     * devices with the same name keep only the address of the one iterated later. The map is never
     * cleared, so entries from earlier runs remain.
     */
    HashMap<String, String> allbtDevicesinfo = new HashMap<String, String>();
    /**
     * True between onServiceConnected and onServiceDisconnected.
     */
    boolean mBound;

    boolean isDeviceRegister = false;
    /**
     * Re-read from preferences on each connect tap, and overwritten by the server answer in
     * checkPassword.
     */
    boolean isPasswordCreated = false;
    /**
     * Read from preferences once in onCreate. A registration made later is not seen by the connect
     * flow or the permission paths of this instance.
     */
    boolean is_device_register;
    TextView textView_dashboard, textView_diagnostics, textView_document;
    RelativeLayout relativeLayout_btstatus;
    TextView tv_bt_status;
    View view_bt_status;
    NavigationFragment navigationFragment;
    ImageView imageView_trip_history;
    LinearLayout linearLayout_bottom;
    TextView textView_dashcam;
    /**
     * Keeps the "flag" dialog in mMessageReceiver to one at a time. Each connect tap and either
     * dialog button sets it back to false.
     */
    boolean isDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout holds every view looked up below, so it must be set before any
        // findViewById call.
        setContentView(R.layout.activity_drawer);
        mTabLayout = (TabLayout) findViewById(R.id.tabs_state);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mRelativeLayout_bt_connect = (RelativeLayout) findViewById(R.id.rl_mainactivity_bt_connect);
        textView_dashboard = (TextView) findViewById(R.id.tv_main_dashboard);
        textView_diagnostics = (TextView) findViewById(R.id.tv_main_diagnostic);
        textView_document = (TextView) findViewById(R.id.tv_main_document);
        // Opens DocumentWalletActivity directly, with no permission or registration check.
        textView_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, DocumentWalletActivity.class));
            }
        });

        view_bt_status = findViewById(R.id.view_bt_status);
        relativeLayout_btstatus = (RelativeLayout) findViewById(R.id.rl_main_bt_status);
        tv_bt_status = (TextView) findViewById(R.id.bt_bluetooth_state);
        linearLayout_bottom = (LinearLayout) findViewById(R.id.ll_bottom_container);
        // Opened once so that a file an older install left is upgraded and its rows move into Realm.
        new DBHandlerAll(this).getWritableDatabase().close();
        // Both preference singletons must exist before any getInstance call below, starting with
        // getDeviceRegister and the reads inside checkLocationPermission.
        AlertPreference.initializeInstance(MainActivity.this);
        CommonPreferences.initializeInstance(this);


        is_device_register = CommonPreferences.getInstance().getDeviceRegister();
        animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);
        // Runs before the toolbar and drawer are set up. It may call setupViewPager and set
        // tv_bt_status, and both views were already found above.
        checkLocationPermission();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // A null title leaves the toolbar with no title text, while the home button stays
            // enabled for the drawer toggle.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The navigation fragment comes from the layout. setUp ties it to the drawer and the
        // toolbar, and setDrawerListener routes item taps back to this activity.
        navigationFragment = (NavigationFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationFragment.setUp(this, R.id.navigation_drawer, mDrawerLayout, mToolbar);
        navigationFragment.setDrawerListener(this);

        // Only attaches the click listener to the connect area; nothing is shown yet.
        showDialogConnecct();
        bt_adopter = BluetoothAdapter.getDefaultAdapter();
        textView_dashcam = (TextView) findViewById(R.id.tv_main_dashcam);
        imageView_trip_history = (ImageView) findViewById(R.id.iv_main_activity_history);
        // enable() asks the radio to turn on without a user prompt and returns before the radio is
        // actually on.
        if (!bt_adopter.isEnabled()) {
            bt_adopter.enable();
        }
        // Each of these four calls only attaches a click listener to one control.
        dashCam();
        dashBoard();
        tripHistory();
        diagnostic();
        logUser();
        UtilityMethod.setClevertap("Main Activity", this);
        // The update check runs only when a network is available, while checkPassword queues its
        // request either way.
        checkUpdate();
        checkPassword();
        AlertPreference.initializeInstance(MainActivity.this);
        // Local broadcasts with action "status" go to mMessageReceiver. onResume registers the
        // same receiver again.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("status"));
        // When GPS is off, Global asks the user to turn on location through the system settings
        // request.
        if (!UtilityMethod.isGpsEnabled(this)) {
            Global.displayLocationSettingsRequest(this);
        }

    }

    /**
     * Asks AppUpdate for the server's version code and compares it with the installed versionCode.
     * For example, a server "message" of 42 against an installed 40 shows the dialog, while 40
     * against 40 shows nothing. If there is no network, nothing is requested.
     */
    private void checkUpdate() {
        AppUpdate checkUpdate = new AppUpdate();
        if (UtilityMethod.isNetworkAvailable(this))
            checkUpdate.updateCheck(this, new AppUpdate.CallBack() {
                @Override
                public void onSuccess(String resultJsonString) {
                    try {
                        JSONObject update_check = new JSONObject(resultJsonString);
                        // "message" must hold an integer. Any other value makes getInt throw
                        // JSONException, which is caught below, so no dialog appears.
                        int serverVersionCode = update_check.getInt("message");
                        try {
                            // Reads the installed versionCode for the package name given here.
                            // NameNotFoundException is caught below and leaves the dialog unshown.
                            int versionCode = getPackageManager().getPackageInfo("com.talrivan.zyme", 0).versionCode;
                            if (serverVersionCode > versionCode) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                                // The dialog cannot be cancelled and has only one button, so the
                                // user can leave it only by going to the store page.
                                alertDialogBuilder.setTitle(getString(R.string.java_main_activity_dialog_title)).setCancelable(false)
                                        .setMessage(getString(R.string.java_main_activity_dialog_message)).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talrivan.zyme"));
                                        startActivity(intent);
                                        // Finishes this activity once the store page has been
                                        // started.
                                        finish();
                                    }
                                });
                                alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
    }


    /**
     * The history icon opens SettingActivity and passes the current link state from getBtstatus as
     * the "status" extra.
     */
    private void tripHistory() {
        imageView_trip_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                settingIntent.putExtra("status", getBtstatus());
                startActivity(settingIntent);
            }
        });
    }


    /**
     * The dashcam button goes through showDialogForDashcam, which branches on the platform version
     * before any permission check.
     */
    private void dashCam() {
        textView_dashcam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForDashcam();

            }
        });
    }

    /**
     * Opens DashboardActivity with no precondition.
     */
    private void dashBoard() {
        textView_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, DashboardActivity.class));
            }
        });
    }


    /**
     * Opens Diagnostics with no precondition.
     */
    private void diagnostic() {
        textView_diagnostics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentDiagnostic = new Intent(MainActivity.this, Diagnostics.class);
                startActivity(intentDiagnostic);
            }
        });
    }

    /**
     * Decides where a connect tap goes. With no password created, it opens EmailVerification. With
     * a password but no registered device, it opens CarInfoActivity. With a registered device and
     * a valid saved address, it starts the service. Otherwise it opens BluetoothScanActivity.
     */
    private void showDialogConnecct() {
        mRelativeLayout_bt_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that the next "flag" broadcast can show its dialog again after this
                // tap.
                isDialogShown = false;
                // Read fresh on each tap, so a true value that checkPassword stored after onCreate
                // takes effect.
                isPasswordCreated = CommonPreferences.getInstance().getPasswordCreated();
                if (isPasswordCreated) {
                    if (is_device_register) {
                        String btmac = AlertPreference.getInstance().getBtMac();
                        // A null address, or one equal to the sentinel string resource, means no
                        // usable saved device, so the user is sent to scan instead.
                        if (btmac != null && !btmac.equals(getString(R.string.java_main_activity_connection_condition))) {
                            Intent btService = new Intent(MainActivity.this, BackgroundWorkService.class);
                            btService.putExtra("bt_address", btmac);
                            // connectionType 1 is sent on the starts from this tap, from setupOBD
                            // and from onResume. The starts from the permission paths send no
                            // connectionType.
                            btService.putExtra("connectionType", 1);
                            startService(btService);

                        } else {
                            if (!bt_adopter.isEnabled()) {
                                bt_adopter.enable();
                                // enable() returns before the radio is on, so the scan screen
                                // opens 2000 ms later. When the radio is already on, it opens at
                                // once.
                                new android.os.Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Intent btDialogIntent = new Intent(MainActivity.this, BluetoothScanActivity.class);
                                        startActivity(btDialogIntent);
                                    }
                                }, 2000);
                            } else {
                                Intent btDialogIntent = new Intent(MainActivity.this, BluetoothScanActivity.class);
                                startActivity(btDialogIntent);

                            }
                        }

                    } else {
                        // Sets a Bluetooth flag in UtilityMethod before registration begins in
                        // CarInfoActivity.
                        UtilityMethod.setBluetooth(true);
                        Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent in = new Intent(MainActivity.this, EmailVerification.class);
                    startActivity(in);
                }
            }

        });

    }


    /**
     * Creates a new adapter with two pages, History and then Log, and links the tabs to the pager.
     * Each call replaces the pager's previous adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HistoryFragment(), "History");
        adapter.addFragment(new ActiveFragment(), "Log");
        viewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The first color is used for unselected tab text and the second for the selected tab.
        mTabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
    }

    @Override

    public void onDrawerItemSelected(View view, int position) {
        // Drawer item positions go straight to onSectionAttached.
        onSectionAttached(position);

    }

    /**
     * Turns the radio on if needed, then checks again after 2000 ms. The picker from setupOBD
     * appears only if the radio is on by then; otherwise nothing is shown.
     */
    public void alertBluetoothOn() {
        if (!bt_adopter.isEnabled()) {
            bt_adopter.enable();
        }


        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (bt_adopter.isEnabled()) setupOBD();
                    }
                }, 2000);


    }


    /**
     * Rebuilds the picker from bonded devices. Names go into mlist_bluetooth_names and addresses
     * into mlist_devices at the same index, so a list position maps straight to an address.
     */
    private void setupOBD() {

        // Both lists are cleared together to keep their indexes aligned. When the names list is
        // empty, both are already empty.
        if (mlist_bluetooth_names.size() > 0) {
            mlist_bluetooth_names.clear();
            mlist_devices.clear();
        }

        // Reads only devices that are already bonded and does no discovery. An empty set gives a
        // dialog with an empty list.
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        if (pairedDevices.size() > 0) {

            for (BluetoothDevice device : pairedDevices) {
                Log.d("gping2", "BT: " + device.getName() + " - " + device.getAddress());
                mlist_bluetooth_names.add(device.getName());
                mlist_devices.add(device.getAddress());

                allbtDevicesinfo.put(device.getName(), device.getAddress());

            }
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
        // A checked item of -1 means nothing is preselected. The dialog has no OK button, so
        // tapping a row runs onClick at once.
        alert.setSingleChoiceItems
                (new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice, mlist_bluetooth_names.toArray(new String[mlist_bluetooth_names.size()])), -1, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("gping2", "Picked: - setsingleitem");

                        // The checked position indexes mlist_devices. For example, with names
                        // ["A","B"] and addresses ["X","Y"], tapping B gives position 1 and the
                        // address "Y".
                        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        String deviceaddress = mlist_devices.get(position);

                        dialog.dismiss();
                        Log.d("gping2", "Picked: " + deviceaddress);
                        // The picked address is sent to the service with connectionType 1. Nothing
                        // is stored to preferences here.
                        Intent service = new Intent(MainActivity.this, BackgroundWorkService.class);
                        service.putExtra("bt_address", deviceaddress);
                        service.putExtra("connectionType", 1);
                        startService(service);
                    }
                });


        alert.setTitle(getString(R.string.java_main_activity_alert_dialog_text));
        alert.show();


    }

    /**
     * Drawer positions map as follows: 0 is the recorded-video list, 1 is share, 2 is the store
     * page and 3 is about. Any other position does nothing.
     */
    public void onSectionAttached(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(MainActivity.this, DashcamVideoActivity.class));
                break;
            case 1:

                referAfriend();
                break;
            case 2:
                launchMarket();
                break;

            case 3:

                Intent intentAbout = new Intent(MainActivity.this, AboutUs.class);
                startActivity(intentAbout);
                break;

        }
    }

    /**
     * Reached from checkPermission or onRequestPermissionsResult, only once both camera and
     * storage are granted.
     */
    private void openDashcam() {
        startActivity(new Intent(MainActivity.this, DashcamActivity.class));
    }

    /**
     * Same branches as checkLocationPermission, with two differences. When the device is
     * registered and an address is saved, it starts the service with no auto-connect check, no
     * sentinel check and no connectionType. When location is not granted, it asks directly, and
     * the answer goes to onRequestPermissionsResult.
     */
    private void checkGpsPermission() {
        if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            setupViewPager(mViewPager);

            if (!is_device_register) {
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text));
            } else {
                if (AlertPreference.getInstance().getBtMac() != null) {
                    Intent intent = new Intent(MainActivity.this, BackgroundWorkService.class);
                    intent.putExtra("bt_address", AlertPreference.getInstance().getBtMac());
                    startService(intent);
                }
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text2));

            }

        } else {
            ActivityCompat.requestPermissions(MainActivity.this, new
                    String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CONSTANT);
        }
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. If either is missing, both are
     * requested together, in that order, under REQ_PERMISSION.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(MainActivity.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

           openDashcam();

        } else {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION);
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Handles the two request codes used here. Any other code falls through the switch with no
        // action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION:

                // Index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE, matching the order
                // requested in checkPermission. Both must be granted to open the dashcam.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openDashcam();

                } else {
                    Toast.makeText(this, getString(R.string.java_main_activity_toast), Toast.LENGTH_SHORT).show();
                }
                break;

            case LOCATION_PERMISSION_CONSTANT:
                // On a grant, runs the same steps as the granted branch of
                // checkLocationPermission: build the pager, set the status text, and auto-connect
                // if allowed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupViewPager(mViewPager);

                    if (!is_device_register) {
                        tv_bt_status.setText(getString(R.string.java_main_activity_set_text));
                    } else {

                        // The service starts only when the auto-connect preference is on and the
                        // saved address is neither null nor the sentinel.
                        if (AlertPreference.getInstance().getAutoConnect()) {
                            String btmac = AlertPreference.getInstance().getBtMac();
                            if (btmac != null && !btmac.equals(getString(R.string.java_main_activity_connection_condition))) {
                                Intent btService = new Intent(MainActivity.this, BackgroundWorkService.class);
                                btService.putExtra("bt_address", AlertPreference.getInstance().getBtMac());
                                startService(btService);
                            }
                        }
                        tv_bt_status.setText(getString(R.string.java_main_activity_set_text2));
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Shown when the request was denied but the system still allows a rationale.
                    // "Grant" asks again with the same code, so the answer returns to this case.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    //Setting message manually and performing action on button click
                    builder.setTitle(getString(R.string.java_main_activity_set_title));
                    builder.setMessage(getString(R.string.java_main_activity_set_message));

                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CONSTANT);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.java_main_activity_negative_button), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //  Action for 'NO' Button
                            dialog.cancel();

                        }
                    });
                    //Creating dialog box
                    AlertDialog alert = builder.show();
                } else {
                    // Denied with no rationale allowed, which happens after the user chose not to
                    // be asked again, so only a toast is shown.
                    Toast.makeText(getBaseContext(), R.string.java_main_activity_toast2, Toast.LENGTH_LONG).show();
                }

        }
    }


    /**
     * Opens the app's store page through the market: scheme. If no installed app handles that
     * scheme, ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.java_main_activity_toast3),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a plain-text share with a subject and a message.
     */
    private void referAfriend() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out - Zyme Lite!");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, \nI have been using this awesome smart car device, Zyme. " +
                "It enables connection of my car with my smart phone and gives a bunch of significant engine data like engine problems, " +
                "mechanic connect, breakdown assistance, realtime alerts and much much more..... \nCheck out the product on www.carproduct.example. " +
                "I am sure you'll love it.");
        // createChooser makes the system show the app picker every time, even if the user has a
        // default share target.
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }


    /**
     * Returns the ACL state last recorded by BTReceiver. It is false until the first connected
     * broadcast arrives.
     */
    public boolean getBtstatus() {
        return bt_status;
    }

    public void setBtstatus(boolean bt_status) {
        this.bt_status = bt_status;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The showOnce keys inside showTutorial limit how often each step
        // can appear.
        showTutorial();
        // The three ACL actions all go to BTReceiver. The disconnect-requested action is
        // registered, but BTReceiver acts only on connected and disconnected.
        IntentFilter actionAclConnected = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter actionaclreq = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        IntentFilter actionAclDisConnected = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(BTReceiver, actionAclConnected);
        registerReceiver(BTReceiver, actionaclreq);
        registerReceiver(BTReceiver, actionAclDisConnected);
        // Registers mMessageReceiver on every resume, on top of the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("status"));
        // Starts the service with the saved address on every resume when that address is valid.
        // Unlike the permission paths, this does not check the auto-connect preference.
        String btmac = AlertPreference.getInstance().getBtMac();
        if (btmac != null && !btmac.equals(getString(R.string.java_main_activity_connection_condition))) {
            Intent btService = new Intent(this, BackgroundWorkService.class);
            btService.putExtra("bt_address", btmac);
            btService.putExtra("connectionType", 1);
            startService(btService);
        }

    }

    /**
     * Receives system ACL broadcasts for any device, not only the saved one. Connected sets
     * bt_status to true and shows the connected drawables. Disconnected sets it to false and
     * paints the views black.
     */
    private final BroadcastReceiver BTReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isEnabled = btAdapter.isEnabled();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text3));
                setBtstatus(true);
                relativeLayout_btstatus.setBackground(getResources().getDrawable(R.drawable.bt_bg_circular_2));
                view_bt_status.setBackground(getResources().getDrawable(R.drawable.bg_summary_button_status));
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                setBtstatus(false);
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text2));
                relativeLayout_btstatus.setBackgroundColor(getResources().getColor(R.color.black));
                view_bt_status.setBackgroundColor(getResources().getColor(R.color.black));

            }

        }

    };

    @Override
    protected void onDestroy() {
        try {
            // The empty catch below makes sure super.onDestroy still runs if any unregister call
            // throws, such as Context.unregisterReceiver for a receiver that is not registered.
            unregisterReceiver(BTReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }

        super.onDestroy();

    }


    /**
     * onStart binds with flags 0, which does not create the service. The callbacks therefore fire
     * only when the service is already running from a startService call.
     */
    public ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            // The cast works only if the service returns its own LocalBinder from onBind.
            BackgroundWorkService.LocalBinder binder = (BackgroundWorkService.LocalBinder) iBinder;
            mService = binder.getService();
            mBound = true;
            // Paints the status from the service's current state, because ACL broadcasts sent
            // before BTReceiver was registered in onResume never reached this activity.
            if (mService.getBluetoothStatus()) {
                relativeLayout_btstatus.setBackground(getResources().getDrawable(R.drawable.bt_bg_circular_2));
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text3));
                view_bt_status.setBackground(getResources().getDrawable(R.drawable.bg_summary_button_status));
            } else {
                relativeLayout_btstatus.setBackgroundColor(getResources().getColor(R.color.black));
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text2));
                view_bt_status.setBackgroundColor(getResources().getColor(R.color.black));
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called only when the connection is lost unexpectedly. mService keeps its last value.
            mBound = false;
        }

    };

    /**
     * Handles "status" local broadcasts. A "flag" of true shows an info dialog that offers the
     * scan screen, guarded by isDialogShown. A missing or false "flag" is ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean bt_status = intent.getBooleanExtra("flag", false);
            if (bt_status && !isDialogShown) {
                isDialogShown = true;
                new AwesomeInfoDialog(MainActivity.this)
                        .setTitle(getString(R.string.java_main_activity_dialog_title2))
                        .setMessage(getString(R.string.java_main_activity_dialog_message2))
                        .setColoredCircle(R.color.dialogInfoBackgroundColor)
                        .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                        .setCancelable(true)
                        .setPositiveButtonText(getString(R.string.java_main_activity_positive_button_text))
                        .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                        .setPositiveButtonTextColor(R.color.white)
                        .setNegativeButtonText(getString(R.string.java_main_activity_negative_button_text))
                        .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                        .setNegativeButtonTextColor(R.color.white)
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // Requests that the radio be turned on and opens the scan screen
                                // right away, with no delay, unlike the connect tap in
                                // showDialogConnecct.
                                if (!bt_adopter.isEnabled()) {
                                    bt_adopter.enable();
                                }
                                isDialogShown = false;
                                startActivity(new Intent(MainActivity.this, BluetoothScanActivity.class));

                            }
                        })
                        .setNegativeButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                isDialogShown = false;
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * Sends a GET to the check-password endpoint with the stored email in the path. An
     * "is_password_created" of false opens EmailVerification. A value of true is saved to
     * preferences. A JSON error or a network error changes nothing.
     */
    public void checkPassword() {
        final String email = CommonPreferences.getInstance().getEmail();


        // Uri.encode percent-encodes characters such as '@' and '+', so the email forms a single
        // path segment.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://api.example/API/v2/user/check-password/" + Uri.encode(email),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        // response
                        try {
                            JSONObject obj = new JSONObject(responseString);
                            isPasswordCreated = obj.getBoolean("is_password_created");
                            // A false answer never writes false to preferences, so an earlier true
                            // stays saved while EmailVerification still opens.
                            if (!isPasswordCreated) {
                                startActivity(new Intent(MainActivity.this, EmailVerification.class));
                            } else {
                                CommonPreferences.getInstance().setPasswordCreated(true);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error

                        try {
                            // networkResponse is null when no HTTP response arrived, such as on a
                            // timeout or with no connection, and the resulting
                            // NullPointerException is caught here.
                            byte[] bytes = error.networkResponse.data;
                        } catch (NullPointerException ne) {
                            ne.printStackTrace();
                        }
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Returns an empty map. Volley reads getParams only for a request body, so this
                // GET sends no parameters.
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // Caching is off, so every call reaches the server instead of reusing a stored answer.
        postRequest.setShouldCache(false);
        // The app's shared queue lives on the application context, so it does not hold this activity.
        ZymeSingleton.getInstance().addToRequestQueue(postRequest, "check_password");

    }

    /**
     * When location is not granted, there are three branches. If a rationale is allowed, it
     * explains and asks again. Otherwise, if an earlier run already asked, it sends the user to
     * the app settings. Otherwise it asks directly. When granted, it builds the pager, sets the
     * status text and may auto-connect.
     */
    public void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The rationale branch offers a button that re-requests under
                // LOCATION_PERMISSION_CONSTANT, so the answer arrives in
                // onRequestPermissionsResult.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                //Setting message manually and performing action on button click
                builder.setTitle(getString(R.string.java_main_activity_set_title));
                builder.setMessage(getString(R.string.java_main_activity_set_message));

                builder.setPositiveButton(getString(R.string.java_main_activity_positive_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CONSTANT);
                    }
                });
                builder.setNegativeButton(getString(R.string.java_main_activity_negative_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //  Action for 'NO' Button
                        dialog.cancel();

                    }
                });
                //Creating dialog box
                AlertDialog alert = builder.show();
            } else if (CommonPreferences.getInstance().getPermission()) {
                // Reached when an earlier run already asked and the system allows no rationale, so
                // the app-details settings page is the only place left to grant the permission.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                //Setting message manually and performing action on button click
                builder.setTitle(getString(R.string.java_main_activity_set_title));
                builder.setMessage(getString(R.string.java_main_activity_set_message));

                builder.setPositiveButton(getString(R.string.java_main_activity_positive_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Opens the app-details page for this package with
                        // REQUEST_PERMISSION_SETTING and shows a toast telling the user what to do
                        // there.
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(getBaseContext(), getString(R.string.java_main_activity_toast4), Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton(getString(R.string.java_main_activity_negative_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //  Action for 'NO' Button
                        dialog.cancel();

                    }
                });
                //Creating dialog box
                AlertDialog alert = builder.show();
            } else {
                // The first ask on a fresh install ends here, because the preference flag is still
                // false.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CONSTANT);
            }
            // Set after any of the three branches. On a first launch the request goes out
            // directly, and a later launch with no rationale leads to the settings dialog.
            CommonPreferences.getInstance().setPermission(true);
        } else {
            // Granted already, so the pager is built at once and the status text reflects whether
            // a device is registered.
            setupViewPager(mViewPager);
            if (!is_device_register) {
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text));
            } else {

                // The service starts only when the auto-connect preference is on and the saved
                // address is neither null nor the sentinel.
                if (AlertPreference.getInstance().getAutoConnect()) {
                    String btmac = AlertPreference.getInstance().getBtMac();
                    if (btmac != null && !btmac.equals(getString(R.string.java_main_activity_connection_condition))) {
                        Intent btService = new Intent(this, BackgroundWorkService.class);
                        btService.putExtra("bt_address", AlertPreference.getInstance().getBtMac());
                        startService(btService);
                    }
                }
                tv_bt_status.setText(getString(R.string.java_main_activity_set_text2));
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Uses the platform fragment manager rather than the support one, and pops one entry if
        // there is any. The method then goes on to the drawer and exit checks.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStackImmediate();
        }
        // Closing the drawer still counts as the first press of the double-back exit.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }


        // A second press within the window passes to the default handling, which finishes the
        // activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        Toast.makeText(this, getString(R.string.java_main_activity_toast5), Toast.LENGTH_SHORT).show();

        // The window lasts 2000 ms. For example, a press at 0 s shows the toast, and a press at
        // 1.5 s exits. A press at 2.5 s shows the toast again and starts a new window.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // "datasend" broadcasts reach broadcastReceiver only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("datasend"));
        // Flags 0 means this bind does not start the service. mConnection connects only while the
        // service is running.
        bindService(new Intent(this, BackgroundWorkService.class), mConnection, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // Pairs with the bindService call in onStart, so every start has a matching unbind.
        unbindService(mConnection);
    }

    /**
     * Paints the status views from the "bt_status" extra of a "datasend" broadcast, with a missing
     * extra treated as false. Unlike BTReceiver, it does not update the bt_status field that
     * getBtstatus returns.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean bt_status = intent.getBooleanExtra("bt_status", false);

                if (bt_status) {
                    relativeLayout_btstatus.setBackground(getResources().getDrawable(R.drawable.bt_bg_circular_2));
                    tv_bt_status.setText(getString(R.string.java_main_activity_set_text3));
                    view_bt_status.setBackground(getResources().getDrawable(R.drawable.bg_summary_button_status));
                } else {
                    relativeLayout_btstatus.setBackgroundColor(getResources().getColor(R.color.black));
                    tv_bt_status.setText(getString(R.string.java_main_activity_set_text2));
                    view_bt_status.setBackgroundColor(getResources().getColor(R.color.black));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void showTutorial() {
        // The tutorial runs only for a registered device, because the views it points at are the
        // ones used after registration.
        if (CommonPreferences.getInstance().getDeviceRegister()) {

            // Each step has its own showOnce key, so it appears at most once per key even though
            // onResume calls this method every time.
            final FancyShowCaseView historyView = new FancyShowCaseView.Builder(this)
                    .focusCircleRadiusFactor(4)
                    .titleSize(20, 2)
                    .title(getString(R.string.java_main_activity_tutorial_title))
                    .backgroundColor(Color.parseColor("#f03e2400"))
                    .focusOn(imageView_trip_history)
                    .showOnce("iv_main_activity_history")
                    .focusShape(FocusShape.CIRCLE)
                    .build();

            final FancyShowCaseView historyTabLayout = new FancyShowCaseView.Builder(this)
                    .title(getString(R.string.java_main_activity_fancy_view))
                    .showOnce("R.id.tabs_state")
                    .focusOn(mTabLayout)
                    .backgroundColor(Color.parseColor("#f03e2400"))
                    .titleSize(20, 2)
                    .titleStyle(0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .build();

            final FancyShowCaseView btStatus = new FancyShowCaseView.Builder(this)
                    .title(getString(R.string.java_main_activity_fancy_view2))
                    .titleSize(20, 2)
                    .backgroundColor(Color.parseColor("#f03e2400"))
                    .focusOn(relativeLayout_btstatus)
                    .showOnce("R.id.rl_main_bt_status")
                    .focusShape(FocusShape.CIRCLE)
                    .build();

            final FancyShowCaseView bottomLayout = new FancyShowCaseView.Builder(this)
                    .title(getString(R.string.java_main_activity_fancy_view3))
                    .showOnce("R.id.ll_bottom_container")
                    .titleSize(20, 2)
                    .backgroundColor(Color.parseColor("#f03e2400"))
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .focusOn(linearLayout_bottom)
                    .build();
            // Waits 500 ms before showing the queue, giving the views time to be laid out so their
            // positions can be measured. The queue then shows the steps one by one: history icon,
            // tabs, status circle, bottom bar.
            imageView_trip_history.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new FancyShowCaseQueue()
                            .add(historyView)
                            .add(historyTabLayout)
                            .add(btStatus)
                            .add(bottomLayout)
                            .show();
                }
            }, 500);

        }
    }


    /**
     * Branches on the platform version. Below LOLLIPOP it only shows a message. On LOLLIPOP or
     * LOLLIPOP_MR1 it shows a confirm dialog. On anything newer it goes straight to
     * checkPermission.
     */
    private void showDialogForDashcam() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            new AwesomeInfoDialog(this)
                    .setTitle(getString(R.string.java_main_activity_dashcam_title))
                    .setMessage(getString(R.string.java_main_activity_dashcam_message))
                    .setColoredCircle(R.color.dialogInfoBackgroundColor)
                    .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                    .setCancelable(true)
                    .setPositiveButtonText(getString(R.string.java_main_activity_negative_button_text))
                    .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                    .setPositiveButtonTextColor(R.color.white)
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .show();

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            new AwesomeInfoDialog(this)
                    .setTitle(getString(R.string.java_main_activity_dashcam_title))
                    .setMessage(getString(R.string.java_main_activity_dashcam_half_message) + getString(R.string.java_main_activity_dashcam_full_message))
                    .setColoredCircle(R.color.dialogInfoBackgroundColor)
                    .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                    .setCancelable(true)
                    .setPositiveButtonText(getString(R.string.java_main_activity_dialog_positive_button))
                    .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                    .setPositiveButtonTextColor(R.color.white)
                    .setNegativeButtonText(getString(R.string.java_main_activity_dialog_negative_button))
                    .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                    .setNegativeButtonTextColor(R.color.white)
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            // Inside this branch the version is 21 or 22, so only 22
                            // (LOLLIPOP_MR1) passes this check and goes to checkPermission. On 21
                            // the user gets a toast instead.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                checkPermission();
                            } else {
                                Toast.makeText(MainActivity.this, getString(R.string.java_main_activity_dashcam_message), Toast.LENGTH_SHORT).show();
                            }

                        }
                    })
                    .setNegativeButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            // Clears isDialogShown, the same flag that guards the "flag" dialog in
                            // mMessageReceiver.
                            isDialogShown = false;
                        }
                    })
                    .show();

        } else {
            checkPermission();
        }
    }


    private void logUser() {
    }


}
