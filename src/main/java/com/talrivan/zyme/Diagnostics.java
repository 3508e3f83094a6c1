/*
 * Shows a vehicle diagnostic screen that turns newline-separated fault codes kept in
 * CommonPreferences into per-category counts and reveals them during a timed scan animation. A
 * code's third character picks its category, and the six counters are shared by scanView,
 * setPreviousValue, setData and the category tap handlers. The scan buttons work only after a
 * local "datasend" broadcast has set the connection flag, and that receiver is registered in
 * onStart and removed in onStop. Tapping a category with errors rebuilds the ErrorCode list from
 * the stored codes, looks up titles in the bundled error.json asset and shows them in a dialog.
 * getDetailCode separately posts a JSON array of codes with Volley.
 */
package com.talrivan.zyme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrivan.zyme.adapters.ErrorListAdapter;
import com.talrivan.zyme.model.ErrorCode;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.realm.ZymeSingleton;
import com.talrivan.zyme.utility.UtilityMethod;
import com.talrivan.zyme.view.CustomAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Diagnostics extends AppCompatActivity {

    Toolbar toolbar;
    TextView tv_battery_voltage, tv_coolant_temp, tv_last_scan_date;
    TextView textView_title;
    View view_animation;
    Button btn_scan;
    /**
     * Pixel distance the scan bar travels, taken from the bar's measured width by the layout
     * listeners in onResume and scanView.
     */
    int width;
    /**
     * True only between the start and end of the scan animation; while it is set, broadcasts
     * refresh the coolant and voltage readings.
     */
    boolean isDatashown = false;
    /**
     * Starts false and is overwritten by every broadcast, so the scan buttons show a toast until a
     * broadcast reports a connection.
     */
    boolean isbtConnected = false;
    RelativeLayout linearLayout_after_scan, relativeLayout_btn_scan;
    TextView textView_air_fuel, textView_auxillary, textView_computer_out, textView_ignition, textView_speed_control, textView_transmission;
    ImageView imageView_air_fuel, imageView_auxillary, imageView_computer_out, imageView_ignition, imageView_speed_control, imageView_transmission;
    LinearLayout linearLayout_dot_first, linearLayout_dot_second, linearLayout_dot_third, linearLayout_dot_forth, linearLayout_dot_fifth, linearLayout_dot_sixth;
    /**
     * Each code that setError adds to the dialog list is also appended here, but tapping a
     * category clears only the list, so entries from earlier taps stay.
     */
    JSONArray array_error_code;
    ImageView iv_rescan;
    /**
     * Error tallies per category; resetVariable zeroes them and calculateCategory increments them
     * from each code's third character.
     */
    int transmission_count, air_fuel_count, computer_output_count, auxillary_count, speed_control_count, ignition_count;
    /**
     * ErrorCode entries for the category tapped last; the same instance is handed to the adapter
     * and to each dialog.
     */
    ArrayList<ErrorCode> list;
    ErrorListAdapter listAdapter;
    /**
     * Written by getDescription as a side effect of each lookup, so they hold the last code's
     * title and description.
     */
    String title = null;
    String description = null;
    LinearLayout linearLayout_auxillary, linearLayout_computer_output, linearLayout_speed_control, linearLayout_transmission, linearLayout_ignition, linearLayout_air_fuel;
    /**
     * Result of the latest split of the stored code string, rebuilt by every scan, restore and
     * category tap.
     */
    String[] list_error_code;
    /**
     * Receives the "datasend" local broadcasts registered in onStart, so it runs only while the
     * activity is started.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "bt_status" extra reads as false, which disables scanning
            // until the next broadcast.
            isbtConnected = intent.getBooleanExtra("bt_status", false);
            // Readings are written only during a scan, so the labels keep their last values once
            // it ends.
            if (isDatashown) {
                String coolant = intent.getStringExtra("coolant");
                if (coolant != null) {
                    // Replaces the unit letter with a spaced unit, so "90C" is shown as "90 °C"
                    // after the prefix string.
                    tv_coolant_temp.setText(getString(R.string.java_diagnostics_set_text2) + coolant.replace("C", " °C"));

                }
                // The voltage comes from preferences rather than from the intent, so it shows the
                // last saved value even when this broadcast carries none.
                CommonPreferences pref = CommonPreferences.getInstance();
                String voltage = pref.getCurrentVoltage();
                // Same formatting as the coolant value: "12.6V" becomes "12.6 V".
                if (voltage != null)
                    tv_battery_voltage.setText(getString(R.string.java_diagnostics_set_text3) + voltage.replace("V", " V"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostics);
        toolbar = findViewById(R.id.toolbar_common);
        textView_title = findViewById(R.id.toolbar_title_common);
        linearLayout_after_scan = findViewById(R.id.rl_diagnostic_status);
        linearLayout_dot_first = findViewById(R.id.lineradot1);
        linearLayout_dot_second = findViewById(R.id.lineradot2);
        linearLayout_dot_third = findViewById(R.id.lineradot3);
        linearLayout_dot_forth = findViewById(R.id.lineradot4);
        linearLayout_dot_fifth = findViewById(R.id.lineradot5);
        linearLayout_dot_sixth = findViewById(R.id.lineradot6);
        relativeLayout_btn_scan = findViewById(R.id.rl_backgroung_btn);
        tv_battery_voltage = findViewById(R.id.tv_battry_voltage);
        tv_coolant_temp = findViewById(R.id.tv_coolant_temp);
        // The list must exist before the adapter is built below, because the adapter is given this
        // same instance.
        list = new ArrayList<>();
        array_error_code = new JSONArray();
        UtilityMethod.setClevertap("Diagnostic Activity", this);
        textView_title.setText("Diagnostics");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }
        listAdapter = new ErrorListAdapter(list, Diagnostics.this);
        btn_scan = findViewById(R.id.btn_scan);
        view_animation = findViewById(R.id.view);
        imageView_air_fuel = findViewById(R.id.iv_diagnostics_air_fuel);
        imageView_auxillary = findViewById(R.id.iv_diagnostics_auxillary_emission);
        imageView_computer_out = findViewById(R.id.iv_diagnostics_computer_output);
        imageView_ignition = findViewById(R.id.iv_diagnostics_ignition_system);
        imageView_speed_control = findViewById(R.id.iv_diagnostics_speed_control);
        imageView_transmission = findViewById(R.id.iv_diagnostics_transmission);
        textView_air_fuel = findViewById(R.id.tv_diagnostic_error_air_fuel);
        textView_auxillary = findViewById(R.id.tv_diagnostic_error_auxillary_emmission);
        textView_computer_out = findViewById(R.id.tv_diagnostic_error_computer_output);
        textView_ignition = findViewById(R.id.tv_diagnostic_error_ignition_system);
        textView_speed_control = findViewById(R.id.tv_diagnostic_error_speed_control);
        textView_transmission = findViewById(R.id.tv_diagnostic_error_transmission);
        iv_rescan = findViewById(R.id.iv_rescan);
        tv_last_scan_date = findViewById(R.id.tv_last_scan_date);

        // Starts a scan only if the last broadcast reported a connection; otherwise it shows a
        // toast.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isbtConnected) {
                    scanView();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast1), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Rescan behaves like the scan button and starts a fresh scanView, which resets and
        // recounts the categories.
        iv_rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isbtConnected)
                    scanView();
                else
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast1), Toast.LENGTH_SHORT).show();
            }
        });
        linearLayout_auxillary = findViewById(R.id.ll_diagnostic_auxillary_emission);
        linearLayout_computer_output = findViewById(R.id.ll_diagnostic_computer_control);
        linearLayout_speed_control = findViewById(R.id.ll_diagnostic_speed_control);
        linearLayout_transmission = findViewById(R.id.ll_diagnostic_transmission);
        linearLayout_ignition = findViewById(R.id.ll_diagnostic_ignition_system);
        linearLayout_air_fuel = findViewById(R.id.ll_diagnostic_air_fuel);
        // Auxiliary category, digit '4'. Tapping only works when its count is above zero; it
        // re-reads the stored codes so the dialog matches preferences as they are now.
        linearLayout_auxillary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (auxillary_count > 0) {
                    list.clear();
                    // trim drops outer whitespace before splitting on newlines; an empty stored
                    // string splits into a single empty element.
                    list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
                    // That single empty element becomes "No Error", which passes the length check
                    // below, but its third character is a space, so no category matches it.
                    list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
                    for (int i = 0; i < list_error_code.length; i++) {
                        // Codes of five or more characters are kept, which also guarantees
                        // setError can read charAt(2); "P0301" has '3' there.
                        if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                            setError('4', list_error_code[i]);
                        }
                    }
                    showList();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast2), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Computer output category, digit '6'; filters the stored codes the same way as the
        // auxiliary handler.
        linearLayout_computer_output.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (computer_output_count > 0) {
                    list.clear();
                    list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
                    list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
                    for (int i = 0; i < list_error_code.length; i++) {
                        if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                            setError('6', list_error_code[i]);
                        }
                    }
                    showList();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast2), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Speed control category, digit '5'.
        linearLayout_speed_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (speed_control_count > 0) {
                    list.clear();
                    list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
                    list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
                    for (int i = 0; i < list_error_code.length; i++) {
                        if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                            setError('5', list_error_code[i]);
                        }
                    }
                    showList();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast2), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Transmission category, digit '7'.
        linearLayout_transmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (transmission_count > 0) {
                    list.clear();
                    list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
                    list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
                    for (int i = 0; i < list_error_code.length; i++) {
                        if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                            setError('7', list_error_code[i]);
                        }
                    }
                    showList();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast2), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Ignition category, digit '3'.
        linearLayout_ignition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ignition_count > 0) {
                    list.clear();
                    list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
                    list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
                    for (int i = 0; i < list_error_code.length; i++) {
                        if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                            setError('3', list_error_code[i]);
                        }
                    }
                    showList();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast2), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Air/fuel category: passing '1' makes setError also accept codes whose third character is
        // '2', because calculateCategory counts both digits as air/fuel.
        linearLayout_air_fuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (air_fuel_count > 0) {
                    list.clear();
                    list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
                    list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
                    for (int i = 0; i < list_error_code.length; i++) {
                        if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                            setError('1', list_error_code[i]);
                        }
                    }
                    showList();
                } else {
                    Toast.makeText(Diagnostics.this, getString(R.string.java_diagnostics_toast2), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // When a scan has finished before, the last date and all six counts are restored at once,
        // without the animation.
        if (CommonPreferences.getInstance().getErrorScanned()) {
            tv_last_scan_date.setText(getDate(CommonPreferences.getInstance().getLastDiagnostic()));
            setPreviousValue();
        }
    }

    /**
     * Shows whatever setError put in the list; the handlers clear and refill it before each call.
     */
    private void showList() {
        CustomAlertDialog cdd = new CustomAlertDialog(Diagnostics.this, list);
        cdd.show();
    }

    /**
     * Adds an ErrorCode for the code when its third character matches the category. Each match
     * calls getDescription twice, and each call reads and parses error.json again.
     */
    private void setError(char category, String errorcode) {
        switch (category) {
            case '1':
                // Case '1' accepts both '1' and '2' so that the list agrees with the air/fuel
                // count; for "P0171", charAt(2) is '1' and the code is listed.
                if (errorcode.charAt(2) == '1' || errorcode.charAt(2) == '2') {
                    ErrorCode model = new ErrorCode();
                    model.setCode(errorcode);
                    model.setTitle(getDescription(errorcode, "header"));
                    model.setDescription(getDescription(errorcode, "description"));
                    list.add(model);
                    array_error_code.put(errorcode);
                }
                break;

            default:
                // Every other category needs an exact match, so "P0420" is listed only under '4'.
                if (category == errorcode.charAt(2)) {
                    ErrorCode model = new ErrorCode();
                    model.setCode(errorcode);
                    model.setTitle(getDescription(errorcode, "header"));
                    model.setDescription(getDescription(errorcode, "description"));
                    list.add(model);
                    array_error_code.put(errorcode);
                }
                break;
        }
    }

    /**
     * Puts "--" in all six category labels so that setData can fill them one by one during the
     * scan.
     */
    private void settextBeforeScan() {
        textView_air_fuel.setText("--");
        textView_auxillary.setText("--");
        textView_computer_out.setText("--");
        textView_ignition.setText("--");
        textView_speed_control.setText("--");
        textView_transmission.setText("--");
    }

    /**
     * scanView calls this before recounting; without it a rescan would add the new tallies onto
     * the old ones.
     */
    private void resetVariable() {
        computer_output_count = 0;
        air_fuel_count = 0;
        auxillary_count = 0;
        ignition_count = 0;
        speed_control_count = 0;
        transmission_count = 0;
    }

    /**
     * Shows or hides the scan progress dots.
     */
    public void setDotVisiblity(boolean visibity) {
        // During a scan setData removes the dots one at a time, first dot to sixth, as each
        // category is revealed.
        if (visibity) {
            linearLayout_dot_first.setVisibility(View.VISIBLE);
            linearLayout_dot_second.setVisibility(View.VISIBLE);
            linearLayout_dot_third.setVisibility(View.VISIBLE);
            linearLayout_dot_forth.setVisibility(View.VISIBLE);
            linearLayout_dot_fifth.setVisibility(View.VISIBLE);
            linearLayout_dot_sixth.setVisibility(View.VISIBLE);
        } else {
            linearLayout_dot_first.setVisibility(View.GONE);
            linearLayout_dot_second.setVisibility(View.GONE);
            linearLayout_dot_third.setVisibility(View.GONE);
            linearLayout_dot_forth.setVisibility(View.GONE);
            linearLayout_dot_fifth.setVisibility(View.GONE);
            linearLayout_dot_sixth.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden at scan start and shown at scan end; setData also shows each icon as its category is
     * revealed.
     */
    public void setImageVisiblity(boolean visibity) {
        if (visibity) {
            imageView_air_fuel.setVisibility(View.VISIBLE);
            imageView_transmission.setVisibility(View.VISIBLE);
            imageView_auxillary.setVisibility(View.VISIBLE);
            imageView_computer_out.setVisibility(View.VISIBLE);
            imageView_ignition.setVisibility(View.VISIBLE);
            imageView_speed_control.setVisibility(View.VISIBLE);
        } else {
            imageView_air_fuel.setVisibility(View.GONE);
            imageView_auxillary.setVisibility(View.GONE);
            imageView_computer_out.setVisibility(View.GONE);
            imageView_ignition.setVisibility(View.GONE);
            imageView_speed_control.setVisibility(View.GONE);
            imageView_transmission.setVisibility(View.GONE);
        }
    }


    /**
     * Maps a code's third character to a counter: '1' and '2' go to air/fuel, '3' to ignition, '4'
     * auxiliary, '5' speed control, '6' computer output and '7' transmission. Any other character,
     * such as '0' or '8', is not counted.
     */
    public void calculateCategory(char actual_code) {
        switch (actual_code) {
            case '1':
                air_fuel_count++;
                break;
            case '2':
                air_fuel_count++;
                break;
            case '3':
                ignition_count++;
                break;
            case '4':
                auxillary_count++;
                break;
            case '5':
                speed_control_count++;
                break;
            case '6':
                computer_output_count++;
                break;
            case '7':
                transmission_count++;
                break;
        }
    }

    /**
     * Rebuilds the counters from stored codes and fills all six rows at once, with the same texts
     * and icons setData uses. Only onCreate calls it, while the counters still hold their starting
     * zeros.
     */
    private void setPreviousValue() {
        list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
        list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
        // split always returns at least one element, so this branch is always taken.
        if (list_error_code.length > 0) {
            for (int i = 0; i < list_error_code.length; i++) {
                if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                    calculateCategory(list_error_code[i].charAt(2));
                }
            }
            imageView_computer_out.setVisibility(View.VISIBLE);
            if (computer_output_count > 0) {
                // A count of 1 uses the singular string resource; any higher count gets " errors",
                // so 2 shows as "2 errors".
                String text = computer_output_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                textView_computer_out.setText(String.valueOf(computer_output_count) + text);
                imageView_computer_out.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
            } else {
                // A zero count uses the set_text resource after the "0" and a tick icon instead of
                // the exclamation icon.
                textView_computer_out.setText(String.valueOf(computer_output_count) + getString(R.string.java_diagnostics_set_text));
                imageView_computer_out.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
            }
            imageView_ignition.setVisibility(View.VISIBLE);
            if (ignition_count > 0) {
                String text = ignition_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                textView_ignition.setText(String.valueOf(ignition_count) + text);
                imageView_ignition.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
            } else {
                textView_ignition.setText(String.valueOf(ignition_count) + getString(R.string.java_diagnostics_set_text));
                imageView_ignition.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
            }
            imageView_auxillary.setVisibility(View.VISIBLE);
            if (auxillary_count > 0) {
                String text = auxillary_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                textView_auxillary.setText(String.valueOf(auxillary_count) + text);
                imageView_auxillary.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
            } else {
                textView_auxillary.setText(String.valueOf(auxillary_count) + getString(R.string.java_diagnostics_set_text));
                imageView_auxillary.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
            }
            imageView_speed_control.setVisibility(View.VISIBLE);
            if (speed_control_count > 0) {
                String text = speed_control_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                imageView_speed_control.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                textView_speed_control.setText(String.valueOf(speed_control_count) + text);
            } else {
                textView_speed_control.setText(String.valueOf(speed_control_count) + getString(R.string.java_diagnostics_set_text));
                imageView_speed_control.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
            }
            imageView_air_fuel.setVisibility(View.VISIBLE);
            if (air_fuel_count > 0) {
                String text = air_fuel_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                imageView_air_fuel.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                textView_air_fuel.setText(String.valueOf(air_fuel_count) + text);
            } else {
                imageView_air_fuel.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                textView_air_fuel.setText(String.valueOf(air_fuel_count) + getString(R.string.java_diagnostics_set_text));
            }
            imageView_transmission.setVisibility(View.VISIBLE);
            if (transmission_count > 0) {
                String text = transmission_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                imageView_transmission.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                textView_transmission.setText(String.valueOf(transmission_count) + text);
            } else {
                textView_transmission.setText(String.valueOf(transmission_count) + getString(R.string.java_diagnostics_set_text));
                imageView_transmission.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
            }
        }
    }

    /**
     * Resets the counters, recounts the stored codes, then runs the bar animation whose listener
     * starts the reveal timer and writes the scan date when it ends.
     */
    public void scanView() {
        // The results panel is hidden during the scan and shown again in onAnimationEnd.
        linearLayout_after_scan.setVisibility(View.GONE);
        final View imageview = view_animation;
        // Reset and placeholder text must come before counting, or the counts would include the
        // previous scan.
        resetVariable();
        settextBeforeScan();
        list_error_code = CommonPreferences.getInstance().getErrorCode().trim().split("\n");
        list_error_code[0] = (list_error_code[0] == null || list_error_code[0].equals("")) ? "No Error" : list_error_code[0];
        for (int i = 0; i < list_error_code.length; i++) {
            if (list_error_code[i] != null && list_error_code[i].length() > 4) {
                calculateCategory(list_error_code[i].charAt(2));
            }
        }
        imageview.setVisibility(View.VISIBLE);

        // Measures the bar again after it is made visible, for later scans; the animation below
        // uses the width already stored, which onResume's listener set on first layout.
        imageview.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imageview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        width = imageview.getWidth();
                    }
                });
        // Slides the bar horizontally from its own position to width pixels to the right.
        TranslateAnimation anim = new TranslateAnimation(0, width, 0, 0);
        // 2000 ms per pass with 7 repeats gives 8 passes, about 16000 ms in all. REVERSE makes it
        // sweep back and forth, and the 14000 ms reveal timer finishes before the animation ends.
        anim.setDuration(2000);
        anim.setRepeatCount(7);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        imageview.startAnimation(anim);
        // The listener is attached right after startAnimation; the animation begins on the next
        // drawn frame, so onAnimationStart still fires.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // At start: the scan button goes, the dots show, the icons hide, the reveal timer
                // starts, and live readings are allowed.
                relativeLayout_btn_scan.setVisibility(View.GONE);
                setDotVisiblity(true);
                setImageVisiblity(false);
                setData();
                isDatashown = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the fill-after position, so the bar is hidden
                // rather than left at its far end.
                imageview.clearAnimation();
                imageview.setVisibility(View.INVISIBLE);
                linearLayout_after_scan.setVisibility(View.VISIBLE);
                // These flags let onCreate restore the result the next time the screen opens.
                CommonPreferences.getInstance().setErrorScanned(true);
                setDotVisiblity(false);
                setImageVisiblity(true);
                isDatashown = false;
                // Saved with the same pattern that getDate(String) parses, so the stored string
                // converts back for display.
                CommonPreferences.getInstance().setDiagnosticDate(getDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                tv_last_scan_date.setText(getDate(CommonPreferences.getInstance().getLastDiagnostic()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default time zone.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(TimeZone.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Counts down 14000 ms with a tick every 1000 ms and reveals one category per odd second left.
     * Transmission shows at 11, air/fuel 9, speed control 7, auxiliary 5, ignition 3 and computer
     * output 1, each time removing one dot.
     */
    public void setData() {
        new CountDownTimer(14000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 9990 ms left gives 9; the odd-width
                // windows below match exactly one whole second each.
                int seconds = (int) (millisUntilFinished / 1000);
                // Only seconds == 1 satisfies this; even values such as 2 or 10 match no window.
                if (seconds > 0 && seconds < 2) {

                    linearLayout_dot_sixth.setVisibility(View.GONE);
                    imageView_computer_out.setVisibility(View.VISIBLE);
                    if (computer_output_count > 0) {
                        String text = computer_output_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                        textView_computer_out.setText(String.valueOf(computer_output_count) + text);
                        imageView_computer_out.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                    } else {
                        textView_computer_out.setText(String.valueOf(computer_output_count) + getString(R.string.java_diagnostics_set_text));
                        imageView_computer_out.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                    }
                }
                // Matches seconds == 3.
                if (seconds > 2 && seconds < 4) {
                    linearLayout_dot_fifth.setVisibility(View.GONE);
                    imageView_ignition.setVisibility(View.VISIBLE);
                    if (ignition_count > 0) {
                        String text = ignition_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                        textView_ignition.setText(String.valueOf(ignition_count) + text);
                        imageView_ignition.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                    } else {
                        textView_ignition.setText(String.valueOf(ignition_count) + getString(R.string.java_diagnostics_set_text));
                        imageView_ignition.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                    }
                }
                // Matches seconds == 5.
                if (seconds > 4 && seconds < 6) {
                    linearLayout_dot_forth.setVisibility(View.GONE);
                    imageView_auxillary.setVisibility(View.VISIBLE);
                    if (auxillary_count > 0) {
                        String text = auxillary_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                        textView_auxillary.setText(String.valueOf(auxillary_count) + text);
                        imageView_auxillary.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                    } else {
                        textView_auxillary.setText(String.valueOf(auxillary_count) + getString(R.string.java_diagnostics_set_text));
                        imageView_auxillary.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                    }
                }
                // Matches seconds == 7.
                if (seconds > 6 && seconds < 8) {
                    linearLayout_dot_third.setVisibility(View.GONE);
                    imageView_speed_control.setVisibility(View.VISIBLE);
                    if (speed_control_count > 0) {
                        String text = speed_control_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                        imageView_speed_control.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                        textView_speed_control.setText(String.valueOf(speed_control_count) + text);
                    } else {
                        textView_speed_control.setText(String.valueOf(speed_control_count) + getString(R.string.java_diagnostics_set_text));
                        imageView_speed_control.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                    }
                }
                // Matches seconds == 9.
                if (seconds > 8 && seconds < 10) {
                    linearLayout_dot_second.setVisibility(View.GONE);
                    imageView_air_fuel.setVisibility(View.VISIBLE);
                    if (air_fuel_count > 0) {
                        String text = air_fuel_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                        imageView_air_fuel.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                        textView_air_fuel.setText(String.valueOf(air_fuel_count) + text);
                    } else {
                        imageView_air_fuel.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                        textView_air_fuel.setText(String.valueOf(air_fuel_count) + getString(R.string.java_diagnostics_set_text));
                    }
                }
                // Matches seconds == 11; the timer's first ticks, at 13 and 12 seconds left, fall
                // outside all windows.
                if (seconds > 10 && seconds < 12) {
                    linearLayout_dot_first.setVisibility(View.GONE);
                    imageView_transmission.setVisibility(View.VISIBLE);
                    if (transmission_count > 0) {
                        String text = transmission_count == 1 ? getString(R.string.java_diagnostics_error_text) : " errors";
                        imageView_transmission.setImageDrawable(getResources().getDrawable(R.drawable.ic_exclamation));
                        textView_transmission.setText(String.valueOf(transmission_count) + text);
                    } else {
                        textView_transmission.setText(String.valueOf(transmission_count) + getString(R.string.java_diagnostics_set_text));
                        imageView_transmission.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_in_circle));
                    }
                }
            }

            public void onFinish() {
            }
        }.start();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes the screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the bar's width once layout is done, so the first scan has a travel distance; the
     * listener removes itself so it runs only once per resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        view_animation.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view_animation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        width = view_animation.getWidth();
                    }
                });
    }

    /**
     * Turns a stored timestamp string into a "dd MMM yyyy,hh:mm aa" display with a 12-hour clock
     * and AM/PM marker.
     */
    private String getDate(String date) {
        String requiredDate = "--";
        // Any parse failure, including a null argument, is swallowed and leaves "--" as the
        // result.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getDefault());
            Date value = formatter.parse(date);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy,hh:mm aa");
            dateFormatter.setTimeZone(TimeZone.getDefault());
            requiredDate = dateFormatter.format(value);
        } catch (Exception e) {
        }

        return requiredDate;

    }

    /**
     * Paired with onStop, so readings and connection state arrive only while the activity is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).registerReceiver((broadcastReceiver),
                new IntentFilter("datasend")
        );
    }

    @Override
    public void onStop() {

        // Unregistering before super.onStop keeps the receiver from touching views once the
        // activity has stopped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onStop();
    }

    /**
     * Returns the title when the second argument is "header", ignoring case, and the description
     * otherwise. It also copies both into the title and description fields.
     */
    public String getDescription(String errorcode, String tytleOrDescription) {
        // This special code returns a fixed title resource for both header and description
        // requests, without reading the asset.
        if (errorcode.equals(getString(R.string.java_diagnostics_text_equals))) {
            title = getString(R.string.java_diagnostics_tittle);
            return title;
        }
        try {
            // Reads and parses the whole asset on every call; the JSON is keyed by code, and each
            // key holds an array of objects.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            // A code missing from the asset makes getJSONArray throw JSONException, which leads to
            // the fallback strings in the catch block.
            JSONArray m_jArry = obj.getJSONArray(errorcode);
            String title, description;
            // Only the first object in the code's array is used.
            JSONObject jo_inside = m_jArry.getJSONObject(0);
            if (jo_inside.has("Title"))
                title = jo_inside.getString("Title");
            else
                title = getString(R.string.java_diagnostics_tittle2);
            // Presence is checked under "Description", but the value is read with a key taken from
            // a string resource.
            if (jo_inside.has("Description"))
                description = jo_inside.getString(getString(R.string.java_diagnostics_description));
            else
                description = getString(R.string.java_diagnostics_description2);

            // The local title and description hide the fields here, so they are copied out
            // explicitly.
            this.title = title;
            this.description = description;
        } catch (JSONException e) {
            e.printStackTrace();
            // The locals are out of scope here, so these assignments set the fields, which the
            // return below then reads.
            title = getString(R.string.java_diagnostics_tittle3);
            description = getString(R.string.java_diagnostics_description2);
        }
        if (tytleOrDescription.equalsIgnoreCase("header"))
            return title;
        else
            return description;
    }

    /**
     * Reads error.json in one read into a buffer sized by available() and decodes it as UTF-8; it
     * returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("error.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // for detail code on basis of input
    public void getDetailCode(final JSONArray array_error) {

        // Sends a form POST whose "error_code" parameter is the array's JSON text, for example
        // ["P0301","P0420"].
        StringRequest myReq = new StringRequest(Request.Method.POST,
                "http://api.example//API/v1/error-code/ECU",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response is parsed into a JSONObject and nothing else is done
                            // with it; a malformed body only prints a stack trace.
                            JSONObject object = new JSONObject(response);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // With no network response (a timeout, for example) networkResponse is
                            // null, and the NullPointerException is caught and printed.
                            byte[] htmlBodyBytes = error.networkResponse.data;

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("error_code", array_error.toString());
                return MyData;
            }
        };
        // Caching is off so that each call sends a fresh request.
        myReq.setShouldCache(false);
        // The app's one queue, built on the application context, so the request does not hold on
        // to this activity.
        ZymeSingleton.getInstance().addToRequestQueue(myReq, "error_code");
    }


}
