/*
 * Shows past trips as rows with start and end address, start and end time of day, and a running
 * number. getView inflates a fresh row per position and fills it from the TripHistoryResponse at
 * that index. getDate turns each stored timestamp into a local time of day, falling back to a
 * fixed placeholder string when parsing fails. getItem and getItemId return placeholders, so only
 * getCount and getView carry data.
 */
package com.talrivan.zyme.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivan.zyme.R;
import com.talrivan.zyme.model.TripHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class HistoryListAdapter extends BaseAdapter {


    TextView textview_start_address, textview_end_address, textView_endtime, textview_starttime, tv_trip_count;
    private LayoutInflater inflater;
    ArrayList<TripHistoryResponse> mhistory_arraylist;

    public HistoryListAdapter(ArrayList<TripHistoryResponse> mhistory_arraylist) {
        this.mhistory_arraylist = mhistory_arraylist;
    }

    @Override
    public int getCount() {
        // Logs the size on every call.
        Log.e("Fabric", "getCount: "+mhistory_arraylist.size() );
        return mhistory_arraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched from the parent's context on every call, and the row below is always newly
        // inflated rather than reusing convertView.
        inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.cardlist_triphistory, null);

        TripHistoryResponse response = mhistory_arraylist.get(position);

        textview_start_address = view.findViewById(R.id.tv_start_address);
        textview_end_address = view.findViewById(R.id.tv_end_address);

        textView_endtime = view.findViewById(R.id.tv_end_time);
        textview_starttime = view.findViewById(R.id.tv_start_time);
        tv_trip_count = view.findViewById(R.id.tv_history_tripcount);

        textview_starttime.setText(getDate(response.getStartTime()));
        textview_end_address.setText(response.getEndAddress());
        textview_start_address.setText(response.getStartAddress());
        textView_endtime.setText(getDate(response.getEndTime()));
        // Numbering is 1-based, so position 0 shows "1".
        tv_trip_count.setText(String.valueOf(position+1));

        return view;
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z and returns only the hour and
     * minute in the device's default zone. Example: a timestamp at 14:05:00.000 UTC on a device at
     * UTC+1 gives "03:05 PM". A null or differently shaped string throws inside the try, and the
     * placeholder set at the top is returned instead.
     */
    private String getDate(String timestamp) {

        String time = "00-00-0000 00:00";
        try {

            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Without this the literal Z would be ignored and the text would be read in the device
            // zone, shifting every displayed time by the local offset.
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date myDate = originalFormat.parse(timestamp);
            SimpleDateFormat dateFormater = new SimpleDateFormat("hh:mm aa");
            Log.e("Fabric", "getDate: " + TimeZone.getDefault() );
            dateFormater.setTimeZone(TimeZone.getDefault());

            time = dateFormater.format(myDate);
        } catch (Exception e) {
            Log.e("Fabric", "getDate: " + e.getCause());
        }

        return time;
    }
}
