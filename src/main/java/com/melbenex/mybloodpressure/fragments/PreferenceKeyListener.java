/*
 * Key listener for the fragment's listView that looks up the selected item and, when that item is
 * a Preference, fetches the selected view.
 */
package com.melbenex.mybloodpressure.fragments;

import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;

class PreferenceKeyListener implements View.OnKeyListener {

    final PreferenceFragment fragment;


    PreferenceKeyListener( PreferenceFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event ) {

        Object selectedObject = fragment.listView.getSelectedItem();
        if ( selectedObject instanceof Preference ) {

            fragment.listView.getSelectedView();
        }

        // Returning false leaves every key event unconsumed, so the list's normal key handling
        // still runs.
        return false;
    }
}
