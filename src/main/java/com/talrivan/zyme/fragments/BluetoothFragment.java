/*
 * Shows two lists of Bluetooth devices: the ones already bonded to the adapter and the nearby
 * unbonded ones found by discovery. It turns the user's choice into a saved device address and
 * name, then moves on to MainActivity. onCreateView builds both lists and their adapters,
 * registers the bond-state receiver, then calls listPairedDevices and discover; blReceiver fills
 * the unpaired list from ACTION_FOUND broadcasts. Picking a paired row and pressing connect saves
 * it directly, while tapping an unpaired row starts a bond through reflection and
 * mBondStateReceiver saves the device once the bond reaches BOND_BONDED. ConnectedThread and
 * mHandler carry bytes read from an RFCOMM socket to the main thread as messages keyed by
 * MESSAGE_READ and CONNECTING_STATUS.
 */
package com.talrivan.zyme.fragments;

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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivan.zyme.MainActivity;
import com.talrivan.zyme.R;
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

public class BluetoothFragment extends Fragment implements OnDevicesClickListener {







    private final static int REQUEST_ENABLE_BT = 1;
    private final static int MESSAGE_READ = 2; // used in bluetooth handler to identify message update

    private final static int CONNECTING_STATUS = 3; // used in bluetooth handler to identify message status

    // SPP UUID service
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // String for UUID

    private BluetoothAdapter mBTAdapter;
    /**
     * Snapshot of bonded devices, taken again on each listPairedDevices call.
     */
    private Set<BluetoothDevice> mPairedDevices;
       /**
        * Backs pairedScanList and also holds the selected row index that the connect button reads.
        */
       BluetoothPairedListAdapter bluetoothListAdapter ;
    ImageView imageView_refresh_paired,imageView_refresh_unpaired;


    /**
     * Static, so ConnectedThread posts to whichever handler the latest onCreateView created.
     */
    private static Handler mHandler; // Our main handler that will receive callback notifications
    private ConnectedThread mConnectedThread; // bluetooth background worker thread to send and receive data
    private BluetoothSocket mBTSocket = null; // bi-directional client-to-client data path for Bluetooth
    boolean isPaired = false;
    /**
     * Tracks whether blReceiver is registered so onDestroy unregisters it only then, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean isDiscoveryReceiverRegistered = false;
    CustomListview listView_paired_devices,listView_unpaired_devices;

    /**
     * Both lists are handed to their adapters and then changed in place with a notify call, so
     * they must never be reassigned after the adapters are built.
     */
    List<BluetoothResponse>pairedScanList;
 List<BluetoothResponse>unPairedList;
    ArrayList<String>paired_address;
    ArrayList<String>paired_name;

    ArrayList<String>unpaired_name;
    ArrayList<String>unpaired_address;

    BluetoothListAdapter unPairedAdapter;
    TextView tv_connect,tv_bluetooth_scan;
    /**
     * Addresses already added to unPairedList. Discovery can report the same device more than
     * once, and this set makes blReceiver keep only the first report.
     */
    HashSet<String>list_bt_address;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_bluetooth_scan,container,false);

        // The lists must exist before the adapters are built, because each adapter is given these
        // same instances.
        pairedScanList=new ArrayList<>();
        unPairedList=new ArrayList<>();
       paired_address=new ArrayList<>();
       paired_name=new ArrayList<>();

       unpaired_name=new ArrayList<>();
       unpaired_address=new ArrayList<>();
        list_bt_address=new HashSet<>();

        tv_bluetooth_scan=(TextView)view.findViewById(R.id.tv_bluetooth_scan);
        bluetoothListAdapter =new BluetoothPairedListAdapter(getActivity(),pairedScanList, BluetoothFragment.this) ;
        unPairedAdapter=new BluetoothListAdapter(getActivity(),unPairedList, BluetoothFragment.this);

        imageView_refresh_paired =(ImageView)view.findViewById(R.id.iv_refresh_paired);
        // Registered on the fragment's context here and unregistered in onDestroy; it has to be
        // live before any bond that onUnPairedClick starts.
        IntentFilter filter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
        getContext().registerReceiver(mBondStateReceiver, filter);
        imageView_refresh_paired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying and redrawing first makes the list visibly blank while
                // listPairedDevices rebuilds it.
                pairedScanList.clear();
                bluetoothListAdapter.notifyDataSetChanged();
                Toast.makeText(getContext(),"Refreshing",Toast.LENGTH_SHORT).show();
                listPairedDevices();

            }
        });

        imageView_refresh_unpaired=(ImageView)view.findViewById(R.id.iv_refresh_unpaired);

        imageView_refresh_unpaired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address set is cleared along with the list; otherwise devices found again
                // would count as duplicates and never reappear.
                unPairedList.clear();
                unPairedAdapter.notifyDataSetChanged();
                list_bt_address.clear();

                Toast.makeText(getContext(),"Refreshing",Toast.LENGTH_SHORT).show();
                discover();
            }
        });


        tv_connect=(TextView)view.findViewById(R.id.btn_connect);
        tv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set by onPairedClick; a negative value means no paired row has been chosen.
                int position=bluetoothListAdapter.getSelected_position();
                if(position>=0)
                {
                    String address=pairedScanList.get(position).getAddress();
                    // AlertPreference is initialized with the activity before its getInstance
                    // calls below.
                    AlertPreference.initializeInstance(getActivity());

                    AlertPreference.getInstance().savebtMacAddress(address);
                    AlertPreference.getInstance().savebtMacName(pairedScanList.get(position).getName());
                    AlertPreference.getInstance().setBtSave(true);
                    // The same four writes happen in mBondStateReceiver, so both ways of choosing
                    // a device leave the same saved state.
                    CommonPreferences.getInstance().setDeviceRegister(true);

                    //Setting intent to MainActivity
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from MainActivity
                    // does not return here.
                    getActivity().finish();


                }else{
                    Toast.makeText(getActivity(),"Please select a bluetooth address",Toast.LENGTH_SHORT).show();

                }


            }
        });

        listView_paired_devices=(CustomListview) view.findViewById(R.id.list_paired_devices);
        listView_unpaired_devices=(CustomListview) view.findViewById(R.id.list_unpaired_devices);

        listView_unpaired_devices.setAdapter(unPairedAdapter);

        // Must be assigned before the listPairedDevices and discover calls below, since both read
        // mBTAdapter.
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        listView_paired_devices.setAdapter(bluetoothListAdapter);



        listView_unpaired_devices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView_paired_devices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Fills both lists when the view is first built; the refresh icons repeat these same calls
        // later.
        listPairedDevices();
        discover();

        // Handler will handle the messages got from other thread
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                if (msg.what == MESSAGE_READ) {
                    String readMessage = null;
                    try {
                        readMessage = new String((byte[]) msg.obj, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }


                if(msg.what == CONNECTING_STATUS){
                    if(msg.arg1 == 1)
                    {

                    }
                    else
                    {

                    }
                }

            }
        };

      return view;
    }



    /**
     * Calls BluetoothDevice.createBond through reflection. Any reflection failure is thrown to the
     * caller. Pairing finishes asynchronously, and the outcome arrives as
     * ACTION_BOND_STATE_CHANGED in mBondStateReceiver.
     */
    public boolean createBond(BluetoothDevice btDevice)
            throws Exception
    {
        // Looks up createBond by name and invokes it with no arguments; the Boolean result is
        // unboxed before it is returned.
        Class class1 = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = class1.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException { // Its Is The Bluetooth Socket Initialization.
        try {
            // Tries an insecure RFCOMM socket first, which does not require an authenticated link.
            // Any exception from the reflective lookup or call is swallowed, and the secure
            // createRfcommSocketToServiceRecord is used instead.
            final Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
            return (BluetoothSocket) m.invoke(device, BTMODULEUUID);
        } catch (Exception e) {
        }
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID); // If above is not possible than this line is executed.
    }

    /**
     * Reads the socket's input stream on its own thread and hands each chunk to mHandler.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects because
            // member streams are final
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            // If getInputStream or getOutputStream threw, the streams that were not obtained stay
            // null.
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            // Keep polling the InputStream and hand every chunk read to the handler until an exception occurs
            try {
                // Busy-polls available(). Once data appears it sleeps 100 ms so more bytes can
                // arrive, then reads at most min(available, 1024). With 300 bytes waiting it reads
                // 300; with 2000 it reads 1024 and takes the rest on later passes. The loop ends
                // only when an IOException escapes.
                while (true) {
                    if (mmInStream.available() != 0) {
                        byte[] buffer = new byte[1024];  // buffer store for the stream
                        SystemClock.sleep(100);
                        int available = mmInStream.available();
                        int bytes = mmInStream.read(buffer, 0, Math.min(available, buffer.length)); // bytes returned from read()
                        // The buffer is allocated anew on each pass, so a message's bytes are not
                        // overwritten by the next read before the handler decodes them.
                        mHandler.obtainMessage(MESSAGE_READ, bytes, -1, buffer).sendToTarget();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }



    }
    /**
     * Rebuilds pairedScanList from the bonded set each time. When Bluetooth is off, the list is
     * left empty and a toast is shown instead.
     */
    private void listPairedDevices() {
        mPairedDevices = mBTAdapter.getBondedDevices();
        pairedScanList.clear();

        if (mBTAdapter.isEnabled()) {
           counter=0;
            for (BluetoothDevice device : mPairedDevices){
                BluetoothResponse response = new BluetoothResponse();
                response.setAddress(device.getAddress());
                response.setName(device.getName());
pairedScanList.add(response);
            }
            bluetoothListAdapter.notifyDataSetChanged();




        }
        else
            Toast.makeText(getActivity(), "Bluetooth not on", Toast.LENGTH_SHORT).show();
    }
 int counter=0;

    /**
     * If a scan is already running, it is cancelled and restarted, and the address set is cleared
     * so devices found again are re-added. Otherwise a scan starts only when Bluetooth is enabled,
     * with the unpaired list emptied first. Both branches register blReceiver for ACTION_FOUND.
     */
    private void discover() {
        //Check if the device is already discovering
        if(mBTAdapter.isDiscovering()){
            mBTAdapter.cancelDiscovery();

            list_bt_address.clear();

            mBTAdapter.startDiscovery();
            getActivity().registerReceiver(blReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            isDiscoveryReceiverRegistered = true;
        }
        else{
            if(mBTAdapter.isEnabled()) {

                unPairedList.clear();
                unPairedAdapter.notifyDataSetChanged();
                mBTAdapter.startDiscovery();

                //Registering Broadcast Receiver
                getActivity().registerReceiver(blReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                isDiscoveryReceiverRegistered = true;
            }
            else{
                Toast.makeText(getActivity(),"Bluetooth not on",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Adds each newly found unbonded device once, keyed by address, and on the first hit swaps the
     * scanning text for the list.
     */
    final BroadcastReceiver blReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A device that has not reported a name can give null here, and the row is stored
                // with that null name.
                String name = device.getName();
                String address=device.getAddress();

                Log.e("tag_common", "onReceive: "+name );

                // Bonded devices are skipped because listPairedDevices already shows them.
                if(device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    BluetoothResponse response = new BluetoothResponse();
                    response.setAddress(address);
                    response.setName(name);
                    Log.e("tag_common", "onReceive: "+name );
                    // Example: device A reported twice; the first report adds A's address and row,
                    // and the second finds the address in the set and changes nothing.
                    if (!list_bt_address.contains(address))
                    {
                        list_bt_address.add(address);
                        response.setAddress(address);
                        response.setName(name);
                        unPairedList.add(response);
                        unPairedAdapter.notifyDataSetChanged();
                        bluetoothListAdapter.notifyDataSetChanged();
                        // Only the first new device changes visibility; later ones find the views
                        // already switched.
                        if(tv_bluetooth_scan.getVisibility()==View.VISIBLE)
                            tv_bluetooth_scan.setVisibility(View.GONE);

                        if(listView_unpaired_devices.getVisibility()==View.GONE)
                            listView_unpaired_devices.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    };

    /**
     * Stores the tapped row and redraws so the selection shows; the connect button reads this
     * index.
     */
    @Override
    public void onPairedClick(int position, View view) {
        bluetoothListAdapter.setSelected_position(position);
        bluetoothListAdapter.notifyDataSetChanged();
    }

    /**
     * The position indexes unPairedList, so it must match the adapter's current rows.
     */
    @Override
    public void onUnPairedClick(int position, View view) {

    BluetoothResponse response=    unPairedList.get(position);
        String address=response.getAddress();
        String name=response.getName();

       // Builds a device object from the stored address; any exception thrown by createBond is
       // caught here and the tap then has no visible effect.
       BluetoothDevice device = mBTAdapter.getRemoteDevice(address);
        Boolean isBonded = false;
        try {
            isBonded = createBond(device);

            // true only means pairing has started, so the new device may not be in
            // getBondedDevices yet. The finished bond is handled by mBondStateReceiver.
            if(isBonded)
            listPairedDevices();
        }catch (Exception e){


        }

    }
    /**
     * Reacts to a bond change of any device, because the device address is not compared with the
     * one tapped. Only BOND_BONDED leads anywhere; the other states are just logged.
     */
    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                final BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);


                // On a finished bond, the device is saved exactly as the connect button does it,
                // and MainActivity is opened.
                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    AlertPreference.getInstance().savebtMacAddress(mDevice.getAddress());
                    AlertPreference.getInstance().savebtMacName(mDevice.getName());
                    AlertPreference.getInstance().setBtSave(true);
                    CommonPreferences.getInstance().setDeviceRegister(true);
                    //Setting intent to MainActivity
                    Intent intent1 = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent1);
                    getActivity().finish();

                }

                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                    Log.d("tag_common", "BroadcastReceiver: BOND_BONDING.");
                }

                if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    Log.d("tag_common", "BroadcastReceiver: BOND_NONE.");
                }
            }
        }
    };



    /**
     * If the fragment is no longer attached, getContext returns null and neither receiver is
     * unregistered.
     */
    @Override
    public void onDestroy() {
       super.onDestroy();

       Context context=getContext();
       if(context!=null)
       {
           context.unregisterReceiver(mBondStateReceiver);
           // blReceiver is unregistered only after discover has registered it, and the flag is
           // reset so a second attempt does not throw.
           if(blReceiver!=null && isDiscoveryReceiverRegistered)
           {
               context.unregisterReceiver(blReceiver);
               isDiscoveryReceiverRegistered = false;
           }
       }
    }
}
