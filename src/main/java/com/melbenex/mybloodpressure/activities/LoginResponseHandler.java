/*
 * Handles the login reply: it dismisses the dialog LoginActivity stored, then either reports the
 * failure or imports the readings and moves on with the name LoginActivity kept.
 */
package com.melbenex.mybloodpressure.activities;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * On success stores the user name, imports the readings the server returns and opens the main
 * screen; any failure shows an alert.
 */
class LoginResponseHandler extends AsyncHttpResponseHandler {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable, String content) {
        activity.progressDialog.dismiss();
        // A 404 reads as bad credentials; any other code, including the 0 passed for unparsable
        // JSON, shows the generic error.
        Crouton.makeText(activity, activity.getString(statusCode == 404 ? R.string.login_failed
                : R.string.unexpected_error), Style.ALERT).show();
    }

    @Override
    public void onSuccess(String content) {
        activity.progressDialog.dismiss();
        try {
            DatabaseManager.importFromJson(new JSONObject(content).getJSONArray("readings"), activity);
        } catch (JSONException e) {
            onFailure(0, e, content);
            return;
        }
        // Saved only after the import succeeds, so a malformed reply leaves no stored name and the
        // next launch shows the login form again.
        new AppPreferences(activity).setUserName(activity.userName);
        activity.openMainScreen();
    }
}
