/*
 * Adapts a list of ErrorCode objects for an AdapterView. The count and items come straight from
 * the list, each position doubles as its id, and getView fills one recycled or newly inflated row
 * per entry.
 */
package com.talrivan.zyme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivan.zyme.R;
import com.talrivan.zyme.model.ErrorCode;

import java.util.List;

/**
 * Shows one row per trouble code: the code, its title and its description.
 */
public class ErrorListAdapter extends BaseAdapter {

    private List<ErrorCode> list;
    private Context context;

    public ErrorListAdapter(List<ErrorCode> list, Context context) {
        // The list is held by reference, so changes the owner makes to it appear after
        // notifyDataSetChanged.
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused. All three texts are overwritten below, so no value from an
        // earlier code stays in a row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_error_list, parent, false);
        }
        ErrorCode errorCode = list.get(position);
        ((TextView) view.findViewById(R.id.tv_error_code)).setText(errorCode.getCode());
        ((TextView) view.findViewById(R.id.tv_error_title)).setText(errorCode.getTitle());
        ((TextView) view.findViewById(R.id.tv_error_description)).setText(errorCode.getDescription());
        return view;
    }
}
