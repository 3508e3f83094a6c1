/*
 * Shows unpaired Bluetooth devices as rows with a name, an address and a radio button, allowing at
 * most one selected row. Each getView inflates a fresh row, binds the device at that position and
 * checks the radio button only when the position matches selected_position. A row tap reports to
 * the listener, toggles the selection and calls notifyDataSetChanged, so every row is rebound and
 * earlier selections clear. getItem and getItemId return placeholders; callers read the choice
 * through getSelected_position.
 */
package com.talrivan.zyme.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.talrivan.zyme.R;
import com.talrivan.zyme.model.BluetoothResponse;
import com.talrivan.zyme.utility.OnDevicesClickListener;

import java.util.List;

public class BluetoothListAdapter extends BaseAdapter {

    /**
     * -1 means no row selected; any other value is an index into responseList.
     */
    int selected_position = -1;//used

    /**
     * These hold the views of whichever row was bound last, not of any particular row.
     */
    TextView tv_address;
    TextView tv_name;
    RadioButton radioButton;

    OnDevicesClickListener listener;
    private Activity activity;

    List<BluetoothResponse> responseList;
    private LayoutInflater inflater;

    public BluetoothListAdapter(Activity activity, List<BluetoothResponse> responseList, OnDevicesClickListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.responseList = responseList;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so item data must be read from responseList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View mView, ViewGroup parent) {

        // Created once from the activity and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is never reused, so a new row is inflated on every call.
        View view = inflater.inflate(R.layout.bluetooth_list_card, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the convertView that getView received, not the tapped
                // row, and may be null.
                listener.onUnPairedClick(position, mView);
                // toggle the radio button of the clicked row, not the last bound one
                RadioButton rowButton = (RadioButton) v.findViewById(R.id.radio_button);
                if (rowButton.isChecked()) {
                    rowButton.setChecked(false);
                    selected_position = -1;
                } else {
                    rowButton.setChecked(true);
                    selected_position = position;
                }
                Log.e(VolleyLog.TAG, "onClick: " + selected_position);
                // Redrawing all rows is what unchecks the previous choice. Example: with row 2
                // selected, tapping row 5 sets selected_position to 5, and the rebind unchecks row
                // 2; tapping row 5 again sets it to -1 and no row is checked.
                notifyDataSetChanged();
            }
        });
        BluetoothResponse response = responseList.get(position);

        radioButton = view.findViewById(R.id.radio_button);

        tv_name = view.findViewById(R.id.bluetooth_name);
        tv_address = view.findViewById(R.id.bluetooth_address);

        tv_name.setText(response.getName());
        tv_address.setText(response.getAddress());

        // The checked state comes only from selected_position, so it survives a row being inflated
        // anew.
        if (position == selected_position) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        return view;
    }

    public void setSelected_position(int selected_position) {
        this.selected_position = selected_position;
    }

    public int getSelected_position() {
        return selected_position;
    }
}
