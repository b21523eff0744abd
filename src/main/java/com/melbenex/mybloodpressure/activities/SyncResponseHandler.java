package com.melbenex.mybloodpressure.activities;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melbenex.mybloodpressure.database.BloodPressureSql;
import com.melbenex.mybloodpressure.database.DatabaseManager;

/**
 * Marks the readings as synced once the server has stored them; on failure they stay unsynced and
 * are sent with the next reading.
 */
class SyncResponseHandler extends AsyncHttpResponseHandler {
    final Context context;

    SyncResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String content) {
        // Opens its own connection, because the activity closed its connection right after
        // posting.
        DatabaseManager dbManager = new DatabaseManager(context);
        dbManager.open();
        SQLiteStatement stmt = dbManager.compileStatement(BloodPressureSql.syncResetSql);
        stmt.execute();
        stmt.close();
        dbManager.close();
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable, String content) {
        // Only logged. The rows keep their flag and are sent again with the next saved reading.
        Log.v("MyBloodPressure", "Sync failed: " + statusCode);
    }
}
