package com.melbenex.mybloodpressure.fragments;

import android.preference.Preference;

/**
 * Lets the host react when a preference is chosen; the return value reports whether it was
 * handled.
 */
public interface PreferenceSelectListener {


    /**
     * Called when a preference is selected.
     *
     * @param item selected preference object
     */
    public boolean onPreferenceSelected( PreferenceFragment fragment, Preference item );

}
