/*
 * Binds a list of BluetoothResponse entries to rows built from bluetooth_list_card, showing each
 * entry's name and address. Each row has a radio button that is checked only when its index equals
 * selected_position. The adapter never changes that index itself; callers set it with
 * setSelected_position and read it back with getSelected_position. getView then compares every row
 * against it as the row is built.
 */
package com.talrivan.zyme.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrivan.zyme.R;
import com.talrivan.zyme.model.BluetoothResponse;

import java.util.List;

public class UnPairedListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    List<BluetoothResponse> responseList;
    /**
     * These view fields are shared across all rows and are overwritten on every getView call, so
     * they only ever point at the views of the row built most recently.
     */
    RadioButton radioButton;
    TextView tv_name, tv_address;
    /**
     * -1 matches no row, since positions start at 0, so no radio button is checked until a caller
     * sets a position.
     */
    int selected_position = -1;

    public UnPairedListAdapter(Activity activity, List<BluetoothResponse> responseList) {
        this.activity = activity;
        this.responseList = responseList;
    }

    public void setSelected_position(int position) {
        this.selected_position = position;
    }

    public int getSelected_position() {
        return selected_position;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on the first getView call and kept for every
        // later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.bluetooth_list_card, null);
        BluetoothResponse bluetoothResponse = responseList.get(position);
        radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
        tv_name = (TextView) convertView.findViewById(R.id.bluetooth_name);
        tv_address = (TextView) convertView.findViewById(R.id.bluetooth_address);
        tv_name.setText(bluetoothResponse.getName());
        tv_address.setText(bluetoothResponse.getAddress());
        // With selected_position 2, only the row at position 2 is checked and all the others are
        // cleared; with -1 every row is unchecked.
        radioButton.setChecked(position == selected_position);
        return convertView;
    }
}
