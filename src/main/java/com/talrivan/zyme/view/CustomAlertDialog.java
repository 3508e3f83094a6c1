/*
 * Shows a dialog with no title whose list view is filled by an ErrorListAdapter over the error
 * codes given at construction. The list is handed to the adapter in onCreate, which Dialog runs
 * when the dialog is first created.
 */
package com.talrivan.zyme.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.talrivan.zyme.R;
import com.talrivan.zyme.adapters.ErrorListAdapter;
import com.talrivan.zyme.model.ErrorCode;

import java.util.List;

/**
 * Lists the trouble codes of one diagnostics category.
 */
public class CustomAlertDialog extends Dialog {

    private Activity activity;
    private List<ErrorCode> list;

    public CustomAlertDialog(Activity activity, List<ErrorCode> list) {
        super(activity);
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws when the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error_list);
        ListView listView = findViewById(R.id.lv_error_list);
        listView.setAdapter(new ErrorListAdapter(list, activity));
    }
}
