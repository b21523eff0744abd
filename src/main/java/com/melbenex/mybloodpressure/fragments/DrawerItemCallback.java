package com.melbenex.mybloodpressure.fragments;

/**
 * Implemented by the host to react to drawer selections.
 */
public interface DrawerItemCallback {


    /**
     * Called when an item in the navigation drawer is selected.
     *
     * @param position selected position
     */
    public void onDrawerItemSelected( int position );
}
