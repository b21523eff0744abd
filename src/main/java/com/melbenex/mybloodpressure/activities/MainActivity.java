/*
 * Hosts the drawer and swaps the content fragment. NavigationDrawerFragment reports each choice
 * through onDrawerItemSelected, which replaces the container and sets the title from the
 * drawer_items array; PreferenceFragment forwards preference clicks through onPreferenceSelected.
 */
package com.melbenex.mybloodpressure.activities;

import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;

import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.fragments.AboutFragment;
import com.melbenex.mybloodpressure.fragments.DrawerItemCallback;
import com.melbenex.mybloodpressure.fragments.ExportFragment;
import com.melbenex.mybloodpressure.fragments.GraphFragment;
import com.melbenex.mybloodpressure.fragments.HistoryListFragment;
import com.melbenex.mybloodpressure.fragments.HomeFragment;
import com.melbenex.mybloodpressure.fragments.InfoFragment;
import com.melbenex.mybloodpressure.fragments.NavigationDrawerFragment;
import com.melbenex.mybloodpressure.fragments.PreferenceFragment;
import com.melbenex.mybloodpressure.fragments.PreferenceSelectListener;
import com.melbenex.mybloodpressure.fragments.ReminderFragment;
import com.melbenex.mybloodpressure.fragments.SettingsFragment;

/**
 * Hosts the navigation drawer and shows the fragment of the chosen drawer item.
 */
public class MainActivity extends FragmentActivity implements DrawerItemCallback, PreferenceSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Passing the drawer's own id lets it find its container view to open and close it.
        drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    @Override
    public void onDrawerItemSelected(int position) {
        Fragment fragment;
        // Positions follow the order of drawer_items, which also supplies the list labels and the
        // title below, so the array and these cases must stay in the same order. Position 7 and
        // any higher value show AboutFragment.
        switch (position) {
            case 0: fragment = new HomeFragment(); break;
            case 1: fragment = new HistoryListFragment(); break;
            case 2: fragment = new GraphFragment(); break;
            case 3: fragment = new ReminderFragment(); break;
            case 4: fragment = new ExportFragment(); break;
            case 5: fragment = new SettingsFragment(); break;
            case 6: fragment = new InfoFragment(); break;
            default: fragment = new AboutFragment(); break;
        }
        // replace drops whatever fragment was in the container, so each selection builds a fresh
        // fragment instead of reusing the old one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setTitle(getResources().getStringArray(R.array.drawer_items)[position]);
    }

    @Override
    public boolean onPreferenceSelected(PreferenceFragment fragment, Preference item) {
        // The cast holds only while the logout preference lives in SettingsFragment. Returning
        // true marks the click as handled; false leaves it to the default preference handling.
        if ("logout".equals(item.getKey())) {
            ((SettingsFragment) fragment).confirmLogout();
            return true;
        }
        return false;
    }
}
