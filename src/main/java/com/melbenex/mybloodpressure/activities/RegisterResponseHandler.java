/*
 * Handles the reply to an asynchronous HTTP registration request started from a RegisterActivity.
 * Both outcomes first dismiss the activity's progress dialog. A failure then shows an alert chosen
 * by status code. A success logs the response body and closes the activity.
 */
package com.melbenex.mybloodpressure.activities;

import android.util.Log;

import com.melbenex.mybloodpressure.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RegisterResponseHandler extends AsyncHttpResponseHandler {
    final RegisterActivity activity;

    RegisterResponseHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable, String content) {
        activity.progressDialog.dismiss();
        // Only 404 and 500 get their own messages; any other status gets the generic
        // unexpected-error text.
        if (statusCode == 404)
            Crouton.makeText(activity, activity.getString(R.string.requested_resource_not_found), Style.ALERT).show();
        else
        if (statusCode == 500)
            Crouton.makeText(activity, activity.getString(R.string.somteing_wrong_on_server), Style.ALERT).show();
        else
            Crouton.makeText(activity, activity.getString(R.string.unexpected_error), Style.ALERT).show();
    }

    @Override
    public void onSuccess(String content) {
        activity.progressDialog.dismiss();
        Log.v("MyBloodPressure", content);
        // Finishing here means a successful registration leaves the screen without any
        // confirmation message.
        activity.finish();
    }
}
