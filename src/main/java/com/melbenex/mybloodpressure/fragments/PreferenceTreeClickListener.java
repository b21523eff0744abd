/*
 * Target of the proxy; its boolean becomes the result of the proxied onPreferenceTreeClick call.
 */
package com.melbenex.mybloodpressure.fragments;

import android.preference.Preference;
import android.preference.PreferenceScreen;

interface PreferenceTreeClickListener {

    public boolean onPreferenceTreeItemClick( PreferenceScreen preferenceScreen,
                                              Preference preference );

}
