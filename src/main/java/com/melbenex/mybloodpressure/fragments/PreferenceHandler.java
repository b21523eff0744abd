/*
 * Handler that calls the fragment's refreshPreferences when it receives a message whose what field
 * is 1; messages with any other code are ignored.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.Handler;
import android.os.Message;

class PreferenceHandler extends Handler {

    final PreferenceFragment fragment;

    PreferenceHandler( PreferenceFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void handleMessage( Message msg ) {

        switch ( msg.what ) {
            case 1:
                fragment.refreshPreferences();
                break;
        }
    }
}
