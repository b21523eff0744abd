/*
 * Starts the app, either skipping ahead to the main screen for a stored user or showing the login
 * form. A login click keeps the trimmed name in userName and the dialog from postAccountForm in
 * progressDialog; LoginResponseHandler later reads both to dismiss the dialog, save the name and
 * call openMainScreen. RegisterActivity reuses postAccountForm with its own path and handler.
 */
package com.melbenex.mybloodpressure.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.utils.AppPreferences;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * The launcher: a user who is already logged in goes straight to the main screen.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    ProgressDialog progressDialog;
    String userName;
    private EditText etUserName;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty stored user name counts as logged in; the layout is then never inflated, so
        // the view fields stay null.
        if (new AppPreferences(this).getUserName().length() > 0) {
            openMainScreen();
            return;
        }
        setContentView(R.layout.activity_login);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnRegister).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the register button is checked by id; every other click is treated as the login
        // button.
        if (v.getId() == R.id.btnRegister) {
            startActivity(new Intent(this, RegisterActivity.class));
            return;
        }
        // Kept on the activity because the response handler saves this exact trimmed name after a
        // successful login; the password below is sent untrimmed.
        userName = etUserName.getText().toString().trim();
        progressDialog = postAccountForm(this, userName, etPassword.getText().toString(), "login",
                new LoginResponseHandler(this));
    }

    /**
     * Posts the user name and password to the server's path and returns the progress dialog it
     * shows; when either is empty it shows an alert instead, sends nothing and returns null.
     */
    static ProgressDialog postAccountForm(Activity activity, String userName, String password, String path,
                                          AsyncHttpResponseHandler handler) {
        if (userName.length() == 0 || password.length() == 0) {
            Crouton.makeText(activity, activity.getString(R.string.fill_all_fields), Style.ALERT).show();
            return null;
        }
        ProgressDialog progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.please_wait), true);
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", password);
        // The path is appended with no separator, so "login" follows server_url directly; the
        // handler's callbacks arrive after this method has already returned the dialog.
        new AsyncHttpClient().post(activity.getString(R.string.server_url) + path, params, handler);
        return progressDialog;
    }

    final void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen so Back from the main screen does not return here.
        finish();
    }
}
