/*
 * Runnable that, when run, calls syncState on the fragment's drawerToggle so the toggle indicator
 * matches the drawer's current open or closed state; drawerToggle must be set before it runs.
 */
package com.melbenex.mybloodpressure.fragments;

class DrawerSyncRunnable implements Runnable {

    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable( NavigationDrawerFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void run() {

        fragment.drawerToggle.syncState();
    }
}
