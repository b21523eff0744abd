/*
 * Records one reading and reports on it. A save click checks and parses the three fields, inserts
 * a row with the computed status and the current time, then builds and posts every unsynced
 * reading before asking the database for the average status. The dialog shows that average with
 * this reading's pulse, and closing it finishes the activity through onDialogClosed.
 */
package com.melbenex.mybloodpressure.activities;

import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.database.BloodPressureSql;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.dialogs.InfoDialog;
import com.melbenex.mybloodpressure.dialogs.InfoDialogListener;
import com.melbenex.mybloodpressure.model.BloodPressureRecord;
import com.melbenex.mybloodpressure.utils.AppPreferences;
import com.melbenex.mybloodpressure.utils.DateFormatter;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Saves a reading, sends the unsynced readings to the server and shows the result dialog; the
 * screen closes with the dialog.
 */
public class MapYourBPActivity extends FragmentActivity implements View.OnClickListener, InfoDialogListener {
    private EditText etSystolic;
    private EditText etDiastolic;
    private EditText etPulse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_your_bp);
        etSystolic = (EditText) findViewById(R.id.etSystolic);
        etDiastolic = (EditText) findViewById(R.id.etDiastolic);
        etPulse = (EditText) findViewById(R.id.etPulse);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String systolicText = etSystolic.getText().toString().trim();
        String diastolicText = etDiastolic.getText().toString().trim();
        String pulseText = etPulse.getText().toString().trim();
        // An empty field stops the save with an alert; nothing is written or sent.
        if (systolicText.length() == 0 || diastolicText.length() == 0 || pulseText.length() == 0) {
            Crouton.makeText(this, getString(R.string.fill_all_fields), Style.ALERT).show();
            return;
        }
        int systolic = Integer.parseInt(systolicText);
        int diastolic = Integer.parseInt(diastolicText);
        int pulse = Integer.parseInt(pulseText);

        DatabaseManager dbManager = new DatabaseManager(this);
        dbManager.open();
        // Parameters are bound by position in insertSql: systolic, diastolic, pulse, the status
        // code, a constant 1, and the formatted current date and time.
        SQLiteStatement stmt = dbManager.compileStatement(BloodPressureSql.insertSql);
        stmt.bindLong(1, systolic);
        stmt.bindLong(2, diastolic);
        stmt.bindLong(3, pulse);
        // For example 150/70 gives 4, since the systolic value alone reaches stage 1, and 85/70
        // gives 1, since it is below pre-hypertension with systolic under 90.
        stmt.bindLong(4, AppController.classifyBloodPressure(systolic, diastolic));
        stmt.bindLong(5, 1);
        stmt.bindString(6, DateFormatter.formatDateTime(new DateTime()));
        stmt.executeInsert();
        stmt.close();
        // The insert comes first so the new reading is among the unsynced rows sent; the post is
        // asynchronous, so the database is closed here while SyncResponseHandler later opens its
        // own.
        syncReadings(dbManager);
        // The dialog gets the average status rather than this reading's own code.
        int status = dbManager.getAverageStatus();
        dbManager.close();
        InfoDialog.newInstance(this, status, pulse).show(getSupportFragmentManager(), "info");
    }

    /**
     * Posts every unsynced reading in importFromJson's keys; SyncResponseHandler clears their flag
     * once the server has them.
     */
    private void syncReadings(DatabaseManager dbManager) {
        JSONArray readings = new JSONArray();
        try {
            for (BloodPressureRecord record : dbManager.getUnsyncedRecords()) {
                readings.put(new JSONObject().put("systolic", record.getSystolic())
                        .put("diastolic", record.getDiastolic())
                        .put("pluse_rate", record.getPulseRate())
                        .put("result", record.getResult())
                        .put("date", record.getDate()));
            }
        } catch (JSONException e) {
            // If any record fails to convert, nothing is posted for this save.
            e.printStackTrace();
            return;
        }
        // The request carries the stored user name and the array as one JSON string; with no
        // unsynced rows it still posts "[]".
        RequestParams params = new RequestParams();
        params.put("username", new AppPreferences(this).getUserName());
        params.put("readings", readings.toString());
        new AsyncHttpClient().post(getString(R.string.server_url) + "sync", params, new SyncResponseHandler(this));
    }

    @Override
    public void onDialogClosed() {
        finish();
    }
}
