/*
 * Writes the fragment's report to an .xls file in the app's "Temp" folder on external storage and
 * passes it to the fragment for sharing. onPreExecute shows a non-cancelable dialog kept in the
 * fragment's progressDialog field. doInBackground returns the written File, or null when the
 * report is null or writing fails. showShareResult dismisses the dialog, then either calls
 * shareReport with a file URI or shows a failure toast.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.ProgressDialog;
import android.net.Uri;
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

class ShareExportTask extends AsyncTask<Void, Void, File> {

    final ExportFragment fragment;

    ShareExportTask( ExportFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {

        fragment.progressDialog = new ProgressDialog( fragment.getActivity() );
        fragment.progressDialog.setTitle( "Processing..." );
        fragment.progressDialog.setMessage( fragment.getString( R.string.exporting_wait_msg ) );
        fragment.progressDialog.setCancelable( false );
        fragment.progressDialog.setIndeterminate( true );
        fragment.progressDialog.show();
    }

    @Override
    protected File doInBackground( Void... params ) {

        File f = null;

        HSSFWorkbook report = fragment.buildReport();

        // A null workbook ends the task with null before any folder is created, and
        // showShareResult turns that into the failure toast.
        if ( report == null ) return f;

        try {

            String appName = fragment.getResources().getString( R.string.app_name );

            // create application folders
            AppController.createAppFolders( appName );

            // get the application root folder
            final File appFolder = new File( Environment.getExternalStorageDirectory()
                    + File.separator + appName );

            final File tempFolder = new File( appFolder.getAbsolutePath() + File.separator
                    + "Temp" );

            // joda time formatter to parse and format date/time
            DateTimeFormatter formatter = DateTimeFormat.forPattern( "MMM-dd-YYYY_HHmmss" );

            // current date time
            DateTime dateTime = new DateTime();
            // Same 24-hour pattern as ExportTask.
            String fileName = formatter.print( dateTime ) + ".xls";

            // f is assigned before the stream opens, yet every error path returns null rather than
            // f, so a partly written file is never handed to shareReport.
            f = new File( tempFolder, fileName );
            FileOutputStream fos = new FileOutputStream( f );

            // write the content
            try {
                report.write( fos );
            } finally {
                fos.close();
            }

            // Reached only after both write and close succeed.
            return f;
        } catch ( FileNotFoundException e ) {

            e.printStackTrace();
        } catch ( IOException e ) {

            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute( File file ) {

        showShareResult( file );
    }

    protected void showShareResult( File file ) {

        // hide the progress dialog
        if ( fragment.progressDialog != null ) {

            fragment.progressDialog.dismiss();
        }

        if ( file != null ) {

            // Uri.fromFile gives a file-scheme URI for the written path, which is what shareReport
            // receives.
            fragment.shareReport( Uri.fromFile( file ) );
        } else {

            Toast.makeText( fragment.getActivity(), "Export Failed..", Toast.LENGTH_SHORT ).show();
        }
    }

}
