/*
 * Forwards a tap on a navigation drawer row to the owning fragment's selectItem, passing the row
 * position unchanged; the row id and view are not used.
 */
package com.melbenex.mybloodpressure.fragments;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationDrawerFragment fragment;

    DrawerItemClickListener( NavigationDrawerFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

        fragment.selectItem( position );
    }
}
