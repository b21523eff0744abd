/*
 * Runs the drawer's item list and reports choices to the hosting activity. onAttach takes the
 * activity as DrawerItemCallback, onCreate selects the first item on a fresh start, and the host
 * must call setUp with the drawer layout before the drawer can open, close or react to the action
 * bar. currentPosition is the one piece of state kept across recreation, through
 * onSaveInstanceState.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melbenex.mybloodpressure.R;

/**
 * The drawer's item list. It opens by itself until the user has opened it once.
 */
public class NavigationDrawerFragment extends Fragment {
    DrawerToggle drawerToggle;
    boolean drawerLearned;
    private DrawerLayout drawerLayout;
    private ListView listView;
    private View fragmentContainerView;
    private DrawerItemCallback callback;
    private int currentPosition;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement DrawerItemCallback.
        callback = (DrawerItemCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("navigation_drawer_learned", false);
        // On a fresh start item 0 is selected, so the host shows its first fragment; after
        // recreation only the position comes back and no item is reselected.
        if (savedInstanceState == null) {
            selectItem(0);
        } else {
            currentPosition = savedInstanceState.getInt("position");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.drawer_items)));
        listView.setOnItemClickListener(new DrawerItemClickListener(this));
        // Restores the highlight, which selectItem could not set when it ran before this list
        // existed.
        listView.setItemChecked(currentPosition, true);
        return listView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        fragmentContainerView = getActivity().findViewById(fragmentId);
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);
        if (!drawerLearned) {
            drawerLayout.openDrawer(fragmentContainerView);
        }
        // View.post queues the runnable to run later on the UI thread rather than during setUp.
        drawerLayout.post(new DrawerSyncRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
    }

    void selectItem(int position) {
        currentPosition = position;
        // Both checks are needed because the first call comes from onCreate, before onCreateView
        // builds the list and possibly before setUp supplies the drawer.
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        callback.onDrawerItemSelected(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is set only in setUp, so this override and the next one need setUp to have
        // run.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at each menu item; otherwise the default handling
        // applies.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
