/*
 * Turns every stored blood pressure reading into a one-sheet .xls workbook with Apache POI, and
 * sends a given file through an Android share chooser. Each of the two buttons gets a listener
 * built around this fragment, and buildReport and shareReport are package-visible final methods
 * for callers in the same package. buildReport opens the database, reads all records and closes
 * it, then writes one header row and one row per reading. With no readings it posts a toast and
 * returns null instead of a workbook.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.Activity;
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

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class ExportFragment extends Fragment {
    /**
     * Never assigned in this class; onDestroy dismisses it only when other code in the package has
     * set it.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export, container, false);
        Button btnExportSd = (Button) view.findViewById(R.id.btnExportToSd);
        btnExportSd.setOnClickListener(new ExportClickListener(this));
        Button btnShareFile = (Button) view.findViewById(R.id.btnSendMail);
        btnShareFile.setOnClickListener(new ShareClickListener(this));
        return view;
    }

    /**
     * Returns null, not an empty workbook, when the database holds no records, so callers must
     * check for null before writing or sharing. Columns are fixed as 0 Date, 1 Time, 2 Systolic, 3
     * Diastolic, 4 Pulse and 5 Result, and every data row keeps that order.
     */
    final HSSFWorkbook buildReport() {
        final HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("BP sheet");
        HSSFFont boldFont = wb.createFont();
        boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        // One bold style is created once and shared by all six header cells.
        HSSFCellStyle style = wb.createCellStyle();
        style.setFont(boldFont);


        // creating the heading
        Row row = sheet.createRow(0);
        Cell cell = row.createCell(0);
        cell.setCellValue("Date");
        cell.setCellStyle(style);

        cell = row.createCell(1);
        cell.setCellValue("Time");
        cell.setCellStyle(style);

        cell = row.createCell(2);
        cell.setCellValue("Systolic");
        cell.setCellStyle(style);

        cell = row.createCell(3);
        cell.setCellValue("Diastolic");
        cell.setCellStyle(style);

        cell = row.createCell(4);
        cell.setCellValue("Pulse");
        cell.setCellStyle(style);

        cell = row.createCell(5);
        cell.setCellValue("Result");
        cell.setCellStyle(style);


        // getting data
        DatabaseManager dbManager = new DatabaseManager(getActivity());
        dbManager.open();
        ArrayList<BloodPressureRecord> readings = dbManager.getAllRecords();
        // The connection is closed before any row is written, so the loop below works only on the
        // in-memory list.
        dbManager.close();

        if (readings.size() != 0) {
            // adding data
            int rowNumber = 1;
            // Data rows start at index 1 because row 0 holds the header; three readings land in
            // rows 1, 2 and 3.
            for (BloodPressureRecord reading : readings) {

                Row dataRow = sheet.createRow(rowNumber);

                // date record
                Cell cellDate = dataRow.createCell(0);
                // Date and time both come from the same reading date and are written as formatted
                // text, so these cells hold strings rather than spreadsheet date values.
                cellDate.setCellValue(DateFormatter.formatDayMonthYear(reading.getDate()));

                // time record
                Cell cellTime = dataRow.createCell(1);
                cellTime.setCellValue(DateFormatter.formatTime12h(reading.getDate()));

                // systolic record
                Cell cellSys = dataRow.createCell(2);
                cellSys.setCellValue(reading.getSystolic());

                // diastolic record
                Cell cellDia = dataRow.createCell(3);
                cellDia.setCellValue(reading.getDiastolic());

                // pulse rate
                Cell cellPulse = dataRow.createCell(4);
                cellPulse.setCellValue(reading.getPulseRate());

                // result record
                Cell cellResult = dataRow.createCell(5);
                // The Result column holds a readable status label looked up from the stored
                // result, not the raw value.
                cellResult.setCellValue(AppController.getStatusLabel(getActivity(), reading.getResult()));

                rowNumber++;
            }
        } else {
            // Built off the UI thread by the tasks, so the toast is posted to it.
            final Activity activity = getActivity();
            activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.no_data_export), Toast.LENGTH_SHORT).show());

            return null;
        }

        return wb;
    }

    final void shareReport(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String name = new AppPreferences(getActivity()).getUserName();

        intent.putExtra(Intent.EXTRA_SUBJECT, "Blood pressure Report of " + name);
        intent.putExtra(Intent.EXTRA_TEXT, "Please find attached my blood pressure report");
        // The caller's uri is attached as the stream extra, and the chooser offers apps that
        // accept the text/plain type.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Send mail"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here stops it from staying on screen after the fragment is gone.
        if (progressDialog != null)
            progressDialog.dismiss();

    }

}
