/*
 * Lets the user pick an already bonded Bluetooth device, or bond with one found by discovery, then
 * stores that device's address and name in AlertPreference and CommonPreferences and moves on to
 * MainActivity. onCreate builds two list views backed by pairedScanList and unPairedList. It fills
 * the bonded list through listPairedDevices and starts a scan through discover, whose blReceiver
 * adds each found device that is not bonded to the unpaired list. Tapping an unpaired row starts
 * bonding by reflection, and mBondStateReceiver reacts to the BOND_BONDED broadcast by saving the
 * device and leaving. The connect button saves the selected bonded row the same way.
 */
package com.talrivan.zyme;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivan.zyme.adapters.BluetoothListAdapter;
import com.talrivan.zyme.adapters.BluetoothPairedListAdapter;
import com.talrivan.zyme.model.BluetoothResponse;
import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.utility.OnDevicesClickListener;
import com.talrivan.zyme.view.CustomListview;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Implements OnDevicesClickListener so that both adapters, which receive this activity in their
 * constructors, can report row taps back as onPairedClick or onUnPairedClick with the row
 * position.
 */
public class BluetoothScanActivity extends AppCompatActivity implements OnDevicesClickListener {

    BluetoothPairedListAdapter bluetoothListAdapter;
    BluetoothListAdapter unPairedAdapter;
    /**
     * Backing lists handed to the two adapters in onCreate. They are always changed in place and
     * then followed by notifyDataSetChanged, so assigning new lists would disconnect them from the
     * adapters.
     */
    List<BluetoothResponse> pairedScanList;
    List<BluetoothResponse> unPairedList;
    CustomListview listView_paired_devices;
    CustomListview listView_unpaired_devices;

    int counter = 0;
    boolean isPaired = false;
    TextView tv_connect;
    ArrayList<String> paired_address;
    ArrayList<String> paired_name;
    ArrayList<String> unpaired_name;
    ArrayList<String> unpaired_address;
    /**
     * Addresses already reported by ACTION_FOUND in the current scan, used to skip repeat
     * broadcasts for the same device; it is cleared together with unPairedList whenever a scan
     * restarts.
     */
    HashSet<String> list_bt_address;

    ImageView imageView_refresh_paired;
    ImageView imageView_refresh_unpaired;


    private BluetoothAdapter mBTAdapter;

    private Set<BluetoothDevice> mPairedDevices;
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Values of Message.what understood by mHandler.
     */
    private final static int MESSAGE_READ = 2;
    private final static int CONNECTING_STATUS = 3;

    private Handler mHandler;


    private ConnectedThread mConnectedThread;

    private BluetoothSocket mBTSocket = null;
    /**
     * The standard Serial Port Profile service UUID, used by both socket creation paths in
     * createBluetoothSocket.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    TextView tv_bluetooth_scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_scan);

        pairedScanList = new ArrayList<>();
        unPairedList = new ArrayList<>();
        paired_address = new ArrayList<>();
        paired_name = new ArrayList<>();
        unpaired_name = new ArrayList<>();
        unpaired_address = new ArrayList<>();
        list_bt_address = new HashSet<>();


        tv_bluetooth_scan = (TextView) findViewById(R.id.tv_bluetooth_scan);

        bluetoothListAdapter = new BluetoothPairedListAdapter(BluetoothScanActivity.this, pairedScanList, BluetoothScanActivity.this);
        unPairedAdapter = new BluetoothListAdapter(BluetoothScanActivity.this, unPairedList, BluetoothScanActivity.this);

        imageView_refresh_paired = (ImageView) findViewById(R.id.iv_refresh_paired);
        // The literal is the ACTION_BOND_STATE_CHANGED action string. The receiver is registered
        // here, before any row can be tapped, so the outcome of every createBond call is caught.
        IntentFilter intentFilter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
        registerReceiver(mBondStateReceiver, intentFilter);
        imageView_refresh_paired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing and notifying first empties the visible list at once; listPairedDevices
                // then refills it from the adapter's bonded set.
                pairedScanList.clear();
                bluetoothListAdapter.notifyDataSetChanged();
                Toast.makeText(BluetoothScanActivity.this, getString(R.string.java_bluetooth_scan_activity_toast1), Toast.LENGTH_SHORT).show();

                listPairedDevices();
            }
        });

        imageView_refresh_unpaired = (ImageView) findViewById(R.id.iv_refresh_unpaired);

        imageView_refresh_unpaired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the list and the dedupe set are cleared so devices seen in the last scan
                // can be reported again.
                unPairedList.clear();
                list_bt_address.clear();
                unPairedAdapter.notifyDataSetChanged();
                Toast.makeText(BluetoothScanActivity.this, getString(R.string.java_bluetooth_scan_activity_toast1), Toast.LENGTH_SHORT).show();
                discover();
            }
        });

        tv_connect = (TextView) findViewById(R.id.btn_connect);

        tv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is -1 until a paired row is tapped, because listPairedDevices
                // resets it, so the check rejects a press with nothing chosen and shows a toast
                // instead.
                int pos = bluetoothListAdapter.getSelected_position();
                if (pos >= 0) {

                    String mac_address = pairedScanList.get(pos).getAddress();
                    // The preference instance is initialized here before getInstance is used for
                    // the three saves.
                    AlertPreference.initializeInstance(BluetoothScanActivity.this);
                    AlertPreference.getInstance().savebtMacAddress(mac_address);
                    AlertPreference.getInstance().savebtMacName(pairedScanList.get(pos).getName());
                    AlertPreference.getInstance().setBtSave(true);
                    CommonPreferences.getInstance().setDeviceRegister(true);

                    Intent i = new Intent(BluetoothScanActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(BluetoothScanActivity.this, getString(R.string.java_bluetooth_scan_activity_toast2), Toast.LENGTH_SHORT).show();
                }
            }
        });


        listView_paired_devices = (CustomListview) findViewById(R.id.list_paired_devices);
        listView_unpaired_devices = (CustomListview) findViewById(R.id.list_unpaired_devices);
        listView_unpaired_devices.setAdapter(unPairedAdapter);
        // Obtained before listPairedDevices and discover run below, since both call methods on
        // mBTAdapter.
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        listView_paired_devices.setAdapter(bluetoothListAdapter);
        listView_unpaired_devices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView_paired_devices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listPairedDevices();


        discover();


        // Created on the main thread in onCreate, so messages posted from ConnectedThread are
        // handled there. MESSAGE_READ decodes msg.obj as UTF-8, and CONNECTING_STATUS with arg1
        // equal to 1 only logs.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGE_READ) {
                    String readMessage = null;
                    try {
                        readMessage = new String((byte[]) msg.obj, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (msg.what == CONNECTING_STATUS) {
                    if (msg.arg1 == 1) {
                        Log.e("tag_common", "handleMessage: 3");
                    }
                }
            }
        };

    }


    /**
     * Calls BluetoothDevice.createBond by reflection. True means only that the bonding request
     * started. The result arrives later as ACTION_BOND_STATE_CHANGED in mBondStateReceiver. Any
     * reflection failure is thrown to the caller.
     */
    public boolean createBond(BluetoothDevice btDevice)
            throws Exception {
        Class class1 = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = class1.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * Tries createInsecureRfcommSocketToServiceRecord through reflection first. Any failure there
     * is logged and swallowed, and the code falls back to the secure
     * createRfcommSocketToServiceRecord with the same UUID, so only that fallback can throw
     * IOException to the caller.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        try {
            final Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
            return (BluetoothSocket) m.invoke(device, BTMODULEUUID);
        } catch (Exception e) {
            Log.e("Bluetooth", "Could not create Insecure RFComm Connection", e);
        }
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Rebuilds pairedScanList from the adapter's bonded set. The selection is reset to -1 before
     * filling so an old position cannot point into a changed list. When Bluetooth is off, the list
     * stays empty and a toast is shown.
     */
    private void listPairedDevices() {
        mPairedDevices = mBTAdapter.getBondedDevices();
        pairedScanList.clear();
        bluetoothListAdapter.setSelected_position(-1);
        if (mBTAdapter.isEnabled()) {
            counter = 0;
            for (BluetoothDevice mDevice : mPairedDevices) {
                BluetoothResponse bluetoothResponse = new BluetoothResponse();
                bluetoothResponse.setAddress(mDevice.getAddress());
                bluetoothResponse.setName(mDevice.getName());
                pairedScanList.add(bluetoothResponse);
            }
            bluetoothListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, getString(R.string.java_bluetooth_scan_activity_toast3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles three cases. If a scan is already running, it is cancelled and restarted so the new
     * scan begins with cleared lists. If Bluetooth is enabled, the lists are cleared and a scan
     * starts. Otherwise only a toast is shown and nothing is registered. Both scanning branches
     * register blReceiver for ACTION_FOUND.
     */
    private void discover() {
        if (mBTAdapter.isDiscovering()) {
            mBTAdapter.cancelDiscovery();
            mBTAdapter.startDiscovery();
            unPairedList.clear();
            unPairedAdapter.notifyDataSetChanged();
            list_bt_address.clear();
            registerReceiver(blReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        } else if (mBTAdapter.isEnabled()) {
            unPairedList.clear();
            list_bt_address.clear();
            unPairedAdapter.notifyDataSetChanged();
            mBTAdapter.startDiscovery();
            registerReceiver(blReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        } else {
            Toast.makeText(this, getString(R.string.java_bluetooth_scan_activity_toast3), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPairedClick(int position, View v) {

        // Only records the chosen row for highlighting; the device is saved when the connect
        // button is pressed.
        bluetoothListAdapter.setSelected_position(position);
        bluetoothListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnPairedClick(int position, View v) {
        // The position indexes unPairedList directly, so it relies on the adapter showing rows in
        // list order.
        final BluetoothResponse bluetoothResponse = unPairedList.get(position);
        String mac_address = bluetoothResponse.getAddress();
        String name = bluetoothResponse.getName();
        // Builds the device from its stored address rather than keeping the object delivered by
        // discovery.
        BluetoothDevice bluetoothDevice = mBTAdapter.getRemoteDevice(mac_address);
        // The bond result is handled asynchronously by mBondStateReceiver. Here, true only
        // triggers an early refresh. Exceptions are ignored, so a failed bond attempt leaves both
        // lists unchanged.
        Boolean isPaired = false;
        try {
            isPaired = createBond(bluetoothDevice);
            if (isPaired) {
                listPairedDevices();
            }

        } catch (Exception e) {

        }
    }

    // Create a BroadcastReceiver for ACTION_FOUND.
    final BroadcastReceiver blReceiver = new BroadcastReceiver() {
        // Runs once per ACTION_FOUND broadcast while a scan is active.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the bluetoothDevice object from the Intent
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String device_name = bluetoothDevice.getName();
                String device_address = bluetoothDevice.getAddress();

                // The first sighting of an address is recorded in list_bt_address, and the
                // scanning text is swapped for the device list.
                if (!list_bt_address.contains(device_address)) {
                    list_bt_address.add(device_address);
                    BluetoothResponse bluetoothResponse = new BluetoothResponse();
                    bluetoothResponse.setAddress(device_address);
                    bluetoothResponse.setName(device_name);
                    unPairedAdapter.notifyDataSetChanged();
                    if (tv_bluetooth_scan.getVisibility() == View.VISIBLE) {
                        tv_bluetooth_scan.setVisibility(View.GONE);
                    }
                    if (listView_unpaired_devices.getVisibility() == View.GONE) {
                        listView_unpaired_devices.setVisibility(View.VISIBLE);
                    }
                }

                // Only devices that are not bonded go into unPairedList. Whether contains finds a
                // duplicate depends on how BluetoothResponse defines equals. The listPairedDevices
                // call refreshes the bonded list on each such broadcast, which also resets the
                // paired selection to -1.
                if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    BluetoothResponse bluetoothResponse = new BluetoothResponse();
                    bluetoothResponse.setAddress(device_address);
                    bluetoothResponse.setName(device_name);
                    listPairedDevices();
                    if (!unPairedList.contains(bluetoothResponse)) {
                        unPairedList.add(bluetoothResponse);
                    }
                    unPairedAdapter.notifyDataSetChanged();
                    if (tv_bluetooth_scan.getVisibility() == View.VISIBLE) {
                        tv_bluetooth_scan.setVisibility(View.GONE);
                    }
                    if (listView_unpaired_devices.getVisibility() == View.GONE) {
                        listView_unpaired_devices.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    /**
     * Reads from a connected socket in a loop and posts each chunk of bytes to mHandler as
     * MESSAGE_READ.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private final BluetoothSocket mmSocket;

        public ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects because
            // member streams are final
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {
            byte[] buffer = new byte[1024];  // buffer store for the stream
            int bytes; // bytes returned from read()

            // Keep listening to the InputStream until an exception occurs
            //noinspection InfiniteLoopStatement
            while (true) {
                try {
                    // Polls with available() instead of blocking in read. After the first bytes
                    // appear, it sleeps 100 ms so more can arrive and then reads whatever is
                    // ready. For example, if 40 bytes come first and 30 more follow within the
                    // pause, available returns 70, read fills 70 bytes, and arg1 carries 70. A
                    // fresh array per message keeps an earlier message's bytes from being
                    // overwritten.
                    bytes = mmInStream.available();
                    if (bytes != 0) {
                        buffer = new byte[1024];
                        SystemClock.sleep(100); //pause and wait for rest of data
                        bytes = mmInStream.available(); // how many bytes are ready to be read?
                        bytes = mmInStream.read(buffer, 0, bytes); // record how many bytes we actually read
                        mHandler.obtainMessage(MESSAGE_READ, bytes, -1, buffer)
                                .sendToTarget(); // Send the obtained bytes to the UI activity
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException, such as the socket closing, ends the loop and the thread.
                    break;
                }
            }
        }
    }

    /**
     * Reacts to bond changes for any device, not only the one tapped in onUnPairedClick.
     * BOND_BONDED saves the device's address and name, marks the device as registered and finishes
     * this activity in favour of MainActivity. BOND_BONDING and BOND_NONE are only logged.
     */
    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                final BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                //3 cases:
                //case1: bonded already
                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    Log.e("tag_common", "BroadcastReceiver: BOND_BONDED.");

                    BluetoothDevice mbtdevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String pairedName = mbtdevice.getName();
                    String macAddress = mbtdevice.getAddress();

                    AlertPreference.getInstance().savebtMacAddress(macAddress);
                    AlertPreference.getInstance().savebtMacName(pairedName);
                    AlertPreference.getInstance().setBtSave(true);
                    CommonPreferences.getInstance().setDeviceRegister(true);

                    Intent i = new Intent(BluetoothScanActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
                //case2: creating a bond
                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                    Log.d("tag_common", "BroadcastReceiver: BOND_BONDING.");
                }
                //case3: breaking a bond
                if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    Log.d("tag_common", "BroadcastReceiver: BOND_NONE.");

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters both receivers in this order. Any exception is ignored so that
        // super.onDestroy still runs.
        try {
            if (blReceiver != null) {
                unregisterReceiver(mBondStateReceiver);
                unregisterReceiver(blReceiver);
            }

        } catch (Exception e) {

        }

        super.onDestroy();
    }
}
