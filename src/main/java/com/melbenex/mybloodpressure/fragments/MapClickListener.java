/*
 * Click handler that opens MapYourBPActivity from the fragment's activity with no extras, leaving
 * the current screen on the back stack.
 */
package com.melbenex.mybloodpressure.fragments;

import android.content.Intent;
import android.view.View;

import com.melbenex.mybloodpressure.activities.MapYourBPActivity;

class MapClickListener implements View.OnClickListener {

    final HomeFragment fragment;


    MapClickListener( HomeFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void onClick( View v ) {

        final Intent intent = new Intent( fragment.getActivity(), MapYourBPActivity.class );
        fragment.startActivity( intent );
    }
}
