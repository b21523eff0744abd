/*
 * Click handler for the export button: if external storage is not mounted it shows an alert
 * crouton and stops, otherwise it starts a new ExportTask for the fragment.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.Environment;
import android.view.View;

import com.melbenex.mybloodpressure.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class ExportClickListener implements View.OnClickListener {

    final ExportFragment fragment;

    ExportClickListener( ExportFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void onClick( View v ) {

        // check if media is mounted
        if ( !Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ) {

            Crouton.makeText( fragment.getActivity(), fragment.getString( R.string.no_sd_card ),
                    Style.ALERT )
                    .show();
            return;
        }

        // A fresh task is created on each click because an AsyncTask instance can be executed only
        // once.
        new ExportTask( fragment ).execute();
    }
}
