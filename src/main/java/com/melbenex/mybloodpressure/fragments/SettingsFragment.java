/*
 * Shows the settings screen built from R.xml.preferences and asks for confirmation before logging
 * out, sending both dialog buttons to one LogoutClickListener. clearLocalData empties only the
 * default shared preferences, not the separate app_preferences file that AppPreferences keeps.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.melbenex.mybloodpressure.R;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    public void confirmLogout() {
        LogoutClickListener listener = new LogoutClickListener(this);
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show();
    }

    /**
     * Drops the settings kept beside the database, such as whether the drawer has been learned.
     */
    final void clearLocalData() {
        // commit writes synchronously, so the settings are gone from disk before the method
        // returns.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().clear().commit();
    }
}
