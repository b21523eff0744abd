/*
 * Dialog button handler for logging out: on the positive button it wipes stored preferences, the
 * app database and the fragment's local data, then returns to LoginActivity.
 */
package com.melbenex.mybloodpressure.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.melbenex.mybloodpressure.activities.LoginActivity;
import com.melbenex.mybloodpressure.utils.AppPreferences;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    LogoutClickListener( SettingsFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {

        switch ( which ) {

            // Other buttons do nothing.
            case DialogInterface.BUTTON_POSITIVE:
                // clear the preferences
                new AppPreferences( fragment.getActivity() ).clearAll();

                // clear the database
                fragment.getActivity().deleteDatabase( "mybloodpressure.db" );
                fragment.clearLocalData();

                final Intent intent = new Intent( fragment.getActivity(), LoginActivity.class );
                // CLEAR_TOP closes any activities stacked above an existing LoginActivity, and the
                // finish() that follows removes this screen so Back cannot reach the logged-out
                // data.
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
                fragment.startActivity( intent );
                fragment.getActivity().finish();
                break;

        }
    }
}
