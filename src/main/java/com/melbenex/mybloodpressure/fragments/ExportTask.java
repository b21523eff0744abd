/*
 * Writes the fragment's report in the background to an .xls file under the app's "Export Data"
 * folder on external storage. onPreExecute shows a non-cancelable spinner dialog kept in the
 * fragment's progressDialog field. doInBackground builds the workbook through the fragment and
 * writes it. onPostExecute passes the Boolean result to showExportResult, which dismisses that
 * dialog and shows a success or failure toast. A null report, a file that cannot be opened or any
 * write error all end as false.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

class ExportTask extends AsyncTask<Void, Void, Boolean> {

    final ExportFragment fragment;

    ExportTask( ExportFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    protected void onPreExecute() {

        fragment.progressDialog = new ProgressDialog( fragment.getActivity() );
        fragment.progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        fragment.progressDialog.setTitle( null );
        fragment.progressDialog.setMessage( fragment.getString( R.string.exporting_wait_msg ) );
        // Not cancelable, so the dialog stays up for the whole background write and is closed only
        // in showExportResult.
        fragment.progressDialog.setCancelable( false );
        fragment.progressDialog.setIndeterminate( true );
        fragment.progressDialog.show();
    }


    @Override
    protected Boolean doInBackground( Void... params ) {

        Boolean status = false;

        HSSFWorkbook report = fragment.buildReport();

        // A null workbook ends the task as failed before any folder or file is created.
        if ( report == null ) return status;

        try {

            String appName = fragment.getResources().getString( R.string.app_name );

            // create application folders
            AppController.createAppFolders( appName );

            // get the application root folder
            File appFolder = new File( Environment.getExternalStorageDirectory()
                    + File.separator + appName );

            // If this subfolder does not exist when the stream is opened, FileNotFoundException is
            // thrown and the result stays false.
            File exportFolder = new File( appFolder.getAbsolutePath() + File.separator
                    + "Export Data" );

            // joda time formatter to parse and format date/time
            DateTimeFormatter formatter = DateTimeFormat.forPattern( "MMM-dd-YYYY_HHmmss" );

            // current date time
            DateTime dateTime = new DateTime();
            // Example: 3:05:09 PM on the 4th of March gives a name like "Mar-04-2015_150509.xls".
            String fileName = formatter.print( dateTime ) + ".xls";

            File f = new File( exportFolder, fileName );
            FileOutputStream fos = new FileOutputStream( f );

            // write the report to the file
            try {
                report.write( fos );
            } finally {
                // Closing in finally releases the stream even when write throws; status becomes
                // true only after both write and close succeed.
                fos.close();
            }
            status = true;
        } catch ( FileNotFoundException e ) {

            e.printStackTrace();
        } catch ( IOException e ) {

            e.printStackTrace();
        }

        return status;
    }


    @Override
    protected void onPostExecute( Boolean aBoolean ) {

        showExportResult( aBoolean );
    }


    protected void showExportResult( Boolean status ) {

        // hide the progress dialog
        if ( fragment.progressDialog != null ) {

            fragment.progressDialog.dismiss();
        }

        // Unboxing is safe here because doInBackground always returns a non-null Boolean.
        if ( status ) {

            Toast.makeText( fragment.getActivity(), "Export successfully..", Toast.LENGTH_SHORT )
                    .show();
        } else {

            Toast.makeText( fragment.getActivity(), "Export Failed..", Toast.LENGTH_SHORT ).show();
        }
    }
}
