package com.melbenex.mybloodpressure.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.model.BloodPressureRecord;
import com.melbenex.mybloodpressure.utils.AppPreferences;
import com.melbenex.mybloodpressure.utils.DateFormatter;

import java.util.ArrayList;

import org.a.a.c.c.g;
import org.a.a.c.c.m;
import org.a.a.c.c.n;
import org.a.a.e.b.b_2;
import org.a.a.e.b.h;

public class ExportFragment extends Fragment {
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export, container, false);
        Button btnExportSd = (Button) view.findViewById(R.id.btnExportToSd);
        btnExportSd.setOnClickListener(new ExportClickListener(ExportFragment.this));
        Button btnShareFile = (Button) view.findViewById(R.id.btnSendMail);
        btnShareFile.setOnClickListener(new ShareClickListener(ExportFragment.this));
        return view;
    }

    /**
     * Returns null when there are no readings, after showing a toast, so callers must check for
     * null before using the result.
     */
    final n buildReport() {
        final n wb = new n();
        m sheet = wb.b("BP sheet");
        g cellStyle = wb.d();
        // bold font weight
        cellStyle.a((short) 700);
        org.a.a.c.c.b_2 style = wb.f();
        style.a(cellStyle);


        // creating the heading
        h row = sheet.a(0);
        // Column order here must match the data columns filled in the loop below: 0 date, 1 time,
        // 2 systolic, 3 diastolic, 4 pulse, 5 result.
        b_2 cell = row.c(0);
        cell.a("Date");
        cell.a(style);

        cell = row.c(1);
        cell.a("Time");
        cell.a(style);

        cell = row.c(2);
        cell.a("Systolic");
        cell.a(style);

        cell = row.c(3);
        cell.a("Diastolic");
        cell.a(style);

        cell = row.c(4);
        cell.a("Pulse");
        cell.a(style);

        cell = row.c(5);
        cell.a("Result");
        cell.a(style);


        // getting data
        DatabaseManager dbManager = new DatabaseManager(getActivity());
        // The database is opened and closed around a single read, so the records list does not
        // depend on the connection staying open.
        dbManager.open();
        ArrayList<BloodPressureRecord> readings = dbManager.getAllRecords();
        dbManager.close();

        if (readings.size() != 0) {
            // adding data
            int rowNumber = 1;
            for (BloodPressureRecord reading : readings) {

                // For example, the third reading goes into row 3, just below the second reading in
                // row 2.
                h dataRow = sheet.a(rowNumber);

                // date record
                b_2 cellDate = dataRow.c(0);
                // Date and time come from the same stored date and are split across two cells.
                String formattedDate = DateFormatter.formatDayMonthYear(reading.getDate());
                cellDate.a(formattedDate);

                // time record
                b_2 cellTime = dataRow.c(1);
                cellTime.a(DateFormatter.formatTime12h(reading.getDate()));

                // systolic record
                b_2 cellSys = dataRow.c(2);
                cellSys.a(reading.getSystolic());

                // diastolic record
                b_2 cellDia = dataRow.c(3);
                cellDia.a(reading.getDiastolic());

                // pulse rate
                b_2 cellPulse = dataRow.c(4);
                cellPulse.a(reading.getPulseRate());

                // result record
                b_2 cellResult = dataRow.c(5);
                cellResult.a(AppController.getStatusLabel(getActivity(), reading.getResult()));

                rowNumber++;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data_export), Toast.LENGTH_SHORT).show();

            return null;
        }

        return wb;
    }

    /**
     * The uri is attached as EXTRA_STREAM, and the chooser lets the user pick which app sends it.
     */
    final void shareReport(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        AppPreferences pref = new AppPreferences(getActivity());
        String name = pref.getUserName();

        // The subject uses the stored user name as it is, even if that name is empty.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Blood pressure Report of " + name);
        intent.putExtra(Intent.EXTRA_TEXT, "Please find attached my blood pressure report");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Send mail"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from outliving the fragment; the field may never have
        // been set.
        if (progressDialog != null)
            progressDialog.dismiss();

    }

}
