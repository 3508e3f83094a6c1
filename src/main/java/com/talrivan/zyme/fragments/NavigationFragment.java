/*
 * The fragment builds its list from the navigation_drawer_items array. setUp supplies the
 * DrawerLayout and the toggle from the hosting activity. A row tap closes the drawer through that
 * layout and passes the row position to the listener given by setDrawerListener. If either the
 * layout or the listener is missing, that step is skipped. The toggle links the toolbar button to
 * the drawer, and its icon is synced after the layout's next pass.
 */
package com.talrivan.zyme.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talrivan.zyme.R;

/**
 * The navigation drawer's list. A tapped row closes the drawer and is handed to the listener by
 * its position: 0 dashcam videos, 1 share, 2 rate in store, 3 about.
 */
public class NavigationFragment extends Fragment {

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private FragmentDrawerListener drawerListener;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_navigation_drawer);
        // Positions follow the order of the string array, so reordering the array changes which
        // action each position means to the listener.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.navigation_drawer_items)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // Null until setUp runs, in which case the tap is still forwarded but the drawer
                // is not closed.
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                if (drawerListener != null) {
                    drawerListener.onDrawerItemSelected(itemView, position);
                }
            }
        });
        return view;
    }

    /**
     * Wires the drawer to the toolbar's navigation button; the toolbar must already be the
     * activity's action bar.
     */
    public void setUp(Activity activity, int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Posted so that syncState runs after the drawer has settled its open or closed state,
        // making the toggle icon match it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
