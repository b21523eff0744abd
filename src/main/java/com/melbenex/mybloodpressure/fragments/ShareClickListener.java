/*
 * Click handler for sharing the report: if external storage is not mounted it shows an alert
 * crouton and returns, otherwise it starts a new ShareExportTask, which writes the file and hands
 * it to the fragment.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.Environment;
import android.view.View;

import com.melbenex.mybloodpressure.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class ShareClickListener implements View.OnClickListener {

    final ExportFragment fragment;

    ShareClickListener( ExportFragment fragment ) {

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

        // Each click needs its own task instance, since an AsyncTask can be executed only once.
        new ShareExportTask( fragment ).execute();
    }
}
