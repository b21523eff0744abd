/*
 * Runnable that tells the fragment's listView a focusable view is available, passing the list
 * itself, so the list can take focus when the runnable is posted and run.
 */
package com.melbenex.mybloodpressure.fragments;

class FocusRunnable implements Runnable {

    final PreferenceFragment fragment;


    FocusRunnable( PreferenceFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void run() {

        fragment.listView.focusableViewAvailable( fragment.listView );
    }
}
