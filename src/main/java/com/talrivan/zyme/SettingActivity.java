/*
 * Lets the user view and change driving-alert thresholds, the beep state, Bluetooth auto-connect
 * and the paired device to use, all backed by AlertPreference. onCreate wires every view and
 * listener, then loads the stored values into the stepper fields and labels last, so the steppers
 * start from what was saved. Each stepper changes a field and its label together, and Save
 * persists the label texts rather than the fields, so the two must stay in step. The auto-connect
 * toggle writes to preferences at once; device choice, thresholds, seek bars and beep state are
 * stored only when Save is tapped.
 */
package com.talrivan.zyme;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.utility.UtilityMethod;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SettingActivity extends AppCompatActivity {

    HoloCircleSeekBar holoCircleSeekBar_rpm;
    HoloCircleSeekBar  holoCircleSeekBar_speed;
    TextView textView_braking_value;
    TextView tv_setting_change;
    TextView textView_idling_value;
    TextView textView_acceleration_value;
    TextView textView_select_bt_address;
    TextView textView_bt_turn_off;
    TextView tv_auto_connect_status;
    ImageView iv_braking_dec;
    ImageView iv_braking_inc;
    ImageView iv_idling_dec;
    ImageView iv_idling_inc;
    ImageView iv_acceleration_dec;
    ImageView iv_acceleration_inc;
    TextView  textview_save;
    /**
     * Index used while filling the device-name array; it is reset to 0 each time the dialog opens.
     */
    int       counter;
    TextView  textView_enable_disable;
    TextView  textView_title;
    Toolbar   toolbar;
    TextView  textView_reset;

    /**
     * The defaults the restore button writes: -0.4, 30 and 0.4. onCreate replaces them with the
     * stored thresholds.
     */
    int       idling_value = 30;
    float hard_acceleration_value = (float) 0.4;
    float sudden_braking_value = (float) -0.4;

    /**
     * Set by the device dialog and kept across openings of it within this activity; Save persists
     * them only when selected_address is non-null.
     */
    String selected_bt_name;
    String selected_address;
    float  sudden;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        holoCircleSeekBar_rpm = (HoloCircleSeekBar) findViewById(R.id.rpm_seekbar);
        holoCircleSeekBar_speed = (HoloCircleSeekBar) findViewById(R.id.speed_seekbar);

        iv_braking_dec = (ImageView) findViewById(R.id.iv_braking_dec);
        iv_braking_inc = (ImageView) findViewById(R.id.iv_braking_inc);

        textView_acceleration_value = (TextView) findViewById(R.id.tv_acceleration_value);
        textView_braking_value      = (TextView) findViewById(R.id.tv_braking_value);
        textView_idling_value       = (TextView) findViewById(R.id.tv_idling_value);

        toolbar = findViewById(R.id.toolbar_setting);
        tv_setting_change = (TextView) findViewById(R.id.tv_setting_change);

        textView_bt_turn_off = findViewById(R.id.tv_bt_turn_off);
        tv_auto_connect_status = findViewById(R.id.autoconnect_status);


        // The singleton must be initialised before getInstance is used below.
        AlertPreference.initializeInstance(this);

        AlertPreference preference = AlertPreference.getInstance();
        boolean autoconnect = preference.getAutoConnect();
        // The labels reflect the stored flag. The click handler below decides the next state from
        // the status label's text, not from the stored flag.
        if(autoconnect) {
            tv_auto_connect_status.setText(getString(R.string.java_setting_activity_set_text));
            textView_bt_turn_off.setText(getString(R.string.java_setting_activity_set_text2));
        }else {
            tv_auto_connect_status.setText(getString(R.string.java_setting_activity_set_text3));
            textView_bt_turn_off.setText(getString(R.string.java_setting_activity_set_text4));
        }
        textView_bt_turn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertPreference preference = AlertPreference.getInstance();
                preference.getAutoConnect();

                // Only the exact texts "OFF" and "ON" toggle; any other status text leaves both
                // the labels and the stored flag unchanged.
                if (tv_auto_connect_status.getText().toString().equals("OFF")) {
                    textView_bt_turn_off.setText(getString(R.string.java_setting_activity_set_text2));
                    tv_auto_connect_status.setText(getString(R.string.java_setting_activity_set_text));
                    preference.setAutoConnect(true);
                } else if (tv_auto_connect_status.getText().toString().equals("ON")) {
                    tv_auto_connect_status.setText(getString(R.string.java_setting_activity_set_text3));
                    textView_bt_turn_off.setText(getString(R.string.java_setting_activity_set_text4));
                    preference.setAutoConnect(false);
                }
            }
        });

        textView_select_bt_address = findViewById(R.id.tv_select_bt_address);

        /**
         * clevertap reference
         */

        UtilityMethod.setClevertap("Setting Activity",this);

        AlertPreference.initializeInstance(this);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When the device has an adapter that is switched off, it is turned on as the screen
        // opens.
        if(mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        tv_setting_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(getString(R.string.java_setting_activity_dialog_title));

                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                final Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                List<String> devices  = new ArrayList<>();
                // The array is sized to the bonded set and filled in iteration order, so dialog
                // item i is the i-th device name; an empty set shows an empty list.
                final String[] bluetooth = new String[pairedDevices.size()];
                counter = 0;

                for(BluetoothDevice bt : pairedDevices) {
                    bluetooth[counter]= bt.getName();
                    counter++;
                }

                // No item is shown checked: selected_address is set only when an item is
                // actually tapped. Pressing OK without a tap keeps the previous label.
                builder.setSingleChoiceItems(bluetooth, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = bluetooth[which];
                        // Devices are matched by name, so when two paired devices share a name,
                        // the one iterated last supplies the address.
                        for(BluetoothDevice device: pairedDevices) {
                            if(value.equals(device.getName())) {
                                selected_address = device.getAddress();
                                selected_bt_name = device.getName();
                            }
                            counter++;
                        }
                    }
                });

                builder.setPositiveButton(getString(R.string.java_main_activity_negative_button_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK only updates the label; nothing is stored until Save. The label keeps
                        // its old text when no device has been picked yet in this activity.
                        if(selected_bt_name != null) {
                            textView_select_bt_address.setText(selected_bt_name);
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.java_main_activity_negative_button), null);

                android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        // Failures while installing the toolbar as the action bar are swallowed, so the screen
        // still opens without it.
        if(toolbar != null) {
            try {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(null);
            } catch (Exception e) {

            }
        }
        textView_title = (TextView) findViewById(R.id.toolbar_title_setting);
        textView_title.setText("Settings");

        textview_save = (TextView) findViewById(R.id.textview_save_setting);

        // The stored name is shown only once a device has been saved; otherwise the layout's own
        // text stays.
        if(AlertPreference.getInstance().getBtSave()) {
            String btMacName = AlertPreference.getInstance().getBtMacName();
            if(btMacName != null) {
                textView_select_bt_address.setText(btMacName);
            }else {
                textView_select_bt_address.setText("None");
            }
        }

        textview_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label of "None" skips the device save entirely, even if an address was picked.
                if(!textView_select_bt_address.getText().toString().equals("None"))
                {
                    // BT DEVICE ADDRESS IS only saved to shared preference when a value is selected from bluetooth
                    // devices present in the paired devices. otherwise it  remains none
                    if(selected_address != null) {
                        AlertPreference.getInstance().savebtMacAddress(selected_address);
                        AlertPreference.getInstance().savebtMacName(selected_bt_name);
                        AlertPreference.getInstance().setBtSave(true);
                    }
                }

                // Thresholds are stored as the trimmed label strings, for example "-0.4", "0.4"
                // and "30", not as the float fields; onCreate later parses them back.
                String hard_accel = textView_acceleration_value.getText().toString().trim();
                String sudden_braking = textView_braking_value.getText().toString().trim();
                String longIdling = textView_idling_value.getText().toString().trim();
                // Seek bar values are truncated to int before saving.
                int rpm   = (int) holoCircleSeekBar_rpm.getValue();
                int speed = (int) holoCircleSeekBar_speed.getValue();

                AlertPreference.getInstance().saveHardAcceleration(hard_accel);
                AlertPreference.getInstance().saveBraking(sudden_braking);
                AlertPreference.getInstance().saveLongIdling(longIdling);
                AlertPreference.getInstance().saveRpm(rpm);
                AlertPreference.getInstance().saveSpeed(speed);

                // The beep1 text stores false and the beep2 text stores true; any other label text
                // keeps the stored value. The view is assigned later in onCreate, but this runs
                // only on a tap.
                if  (textView_enable_disable.getText().toString().equals(getString(R.string.java_setting_activity_beep1))) {
                    AlertPreference.getInstance().saveSwitchState(false);
                } else if (textView_enable_disable.getText().toString().equals(getString(R.string.java_setting_activity_beep2))) {
                    AlertPreference.getInstance().saveSwitchState(true);
                }
                Toast.makeText(SettingActivity.this, getString(R.string.java_setting_activity_toast), Toast.LENGTH_SHORT).show();
            }
        });

        iv_braking_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves the braking threshold 0.1 toward zero while it is below -0.2, for example
                // from -0.4 to -0.3. Float steps are inexact, so the label is rounded with %.1f.
                if(sudden_braking_value < -0.2F) {
                    sudden_braking_value += 0.1F;
                    textView_braking_value.setText(String.format(Locale.US, "%.1f",sudden_braking_value));
                }
            }
        });

        iv_braking_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves the braking threshold 0.1 further from zero while it is above -1, for
                // example from -0.4 to -0.5.
                if(sudden_braking_value > -1) {
                    sudden_braking_value -= 0.1F;
                    textView_braking_value.setText(String.format(Locale.US, "%.1f",sudden_braking_value));
                }
            }
        });

        iv_acceleration_dec = (ImageView) findViewById(R.id.iv_acceleration_dec);
        iv_acceleration_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers acceleration by 0.1 while it is above 0.2, for example from 0.4 to 0.3.
                if(hard_acceleration_value > 0.2F){
                    hard_acceleration_value -= 0.1F;
                    textView_acceleration_value.setText(String.format(Locale.US, "%.1f",hard_acceleration_value));
                }
            }
        });

        iv_acceleration_inc = (ImageView) findViewById(R.id.iv_acceleration_inc);
        iv_acceleration_inc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Raises acceleration by 0.1 while it is below 1, for example from 0.4 to 0.5.
                if(hard_acceleration_value < 1){
                    hard_acceleration_value += 0.1F;
                    textView_acceleration_value.setText(String.format(Locale.US, "%.1f",hard_acceleration_value));
                }
            }

        });



        iv_idling_dec = (ImageView) findViewById(R.id.iv_idling_dec);
        iv_idling_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears on every tap, including when the value is already at its lower
                // bound of 30.
                Toast.makeText(SettingActivity.this, getString(R.string.java_setting_activity_toast2), Toast.LENGTH_SHORT).show();

                // Idling moves in steps of 5 within 30 to 180: from 30 this does nothing, and from
                // 35 it gives 30.
                if(idling_value > 30) {
                    idling_value -= 5;
                    textView_idling_value.setText(String.valueOf(idling_value));
                }
            }
        });

        iv_idling_inc = (ImageView) findViewById(R.id.iv_idling_inc);
        iv_idling_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 175 one tap reaches 180, and further taps do nothing.
                if(idling_value < 180) {
                    idling_value += 5;
                    textView_idling_value.setText(String.valueOf(idling_value));
                }
            }
        });

        textView_enable_disable = (TextView) findViewById(R.id.tv_disable_beeping);
        textView_enable_disable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps the beep label between its two states; Save later reads the label to
                // decide what to store.
                if(textView_enable_disable.getText().toString().equals(getString(R.string.java_setting_activity_beep2)))
                {
                    textView_enable_disable.setText("Enable Beeping");
                } else if(textView_enable_disable.getText().toString().equals(getString(R.string.java_setting_activity_beep1))){
                    textView_enable_disable.setText("Disable Beeping");
                }

            }
        });

        // A stored true shows the beep2 text, matching how Save maps that text back to true.
        if(AlertPreference.getInstance().getSwitchState()) {
            textView_enable_disable.setText(getString(R.string.java_setting_activity_beep2));
        } else {
            textView_enable_disable.setText(getString(R.string.java_setting_activity_beep1));
        }

        textView_reset = findViewById(R.id.tv_restore_default);
        textView_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset sets the steppers and what is displayed; nothing is stored until Save.
                sudden_braking_value = -0.4F;
                idling_value = 30;
                hard_acceleration_value = 0.4F;
                textView_braking_value.setText("-0.4");
                textView_idling_value.setText("30");
                textView_acceleration_value.setText("0.4");
                // The seek bars reset to 4000 rpm and 80 speed.
                holoCircleSeekBar_rpm.setValue(4000);
                holoCircleSeekBar_speed.setValue(80);
            }
        });


        // Loading runs after all listeners are wired and overwrites the field defaults, so
        // stepping starts from the stored values.
        int    savedSpeed                                   = AlertPreference.getInstance().getSpeed();
        int    savedRpm                                     = AlertPreference.getInstance().getRpm();
        // The steppers start from the stored thresholds. A stored idling string that is not an
        // integer makes this throw NumberFormatException.
        sudden_braking_value = (float) AlertPreference.getInstance().getSuddenBraking();
        idling_value = Integer.parseInt(AlertPreference.getInstance().getLongIdling());
        String hardAcceleration                       = AlertPreference.getInstance().getHardAcceleration();

        // "--" marks no stored acceleration; in that case the 0.4 default is kept and shown.
        if(!hardAcceleration.equals("--"))
            hard_acceleration_value = Float.parseFloat(hardAcceleration);

        // Formatted like the steppers do it, one decimal in Locale.US, so the separator is always
        // a dot.
        textView_braking_value.setText(String.format(Locale.US, "%.1f", sudden_braking_value));
        textView_idling_value.setText(String.valueOf(idling_value));
        textView_acceleration_value.setText(String.format(Locale.US, "%.1f", hard_acceleration_value));
        holoCircleSeekBar_speed.setValue(savedSpeed);
        holoCircleSeekBar_rpm.setValue(savedRpm);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen without saving; the call still falls through
            // to the superclass.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
