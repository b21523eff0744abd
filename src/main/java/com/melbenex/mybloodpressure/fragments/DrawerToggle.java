/*
 * Drawer toggle that, after each open or close, asks the hosting activity to rebuild its options
 * menu. On the first open it also records in default shared preferences that the user has opened
 * the drawer. Both callbacks run the base behaviour first, then stop if the fragment is not
 * attached, because there is then no activity to reach.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawerFragment fragment;


    DrawerToggle( NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
                  int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes ) {

        super( activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
                closeDrawerContentDescRes );

        this.fragment = fragment;
    }


    @Override
    public void onDrawerClosed( View drawerView ) {

        super.onDrawerClosed( drawerView );
        if ( !fragment.isAdded() ) {

            return;
        }

        fragment.getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened( View drawerView ) {

        super.onDrawerOpened( drawerView );
        if ( !fragment.isAdded() ) {

            return;
        }

        // The in-memory flag means the preference is written once; later opens skip the write and
        // only invalidate the menu.
        if ( !fragment.drawerLearned ) {

            // Remember that the user has opened the drawer.
            fragment.drawerLearned = true;

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( fragment
                    .getActivity() );
            sp.edit().putBoolean( "navigation_drawer_learned", true )
                    .apply();
        }

        fragment.getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
    }
}
