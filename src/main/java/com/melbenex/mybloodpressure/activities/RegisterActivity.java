/*
 * Collects a user name and password and sends them to the server's register path through
 * LoginActivity.postAccountForm, with a RegisterResponseHandler for the reply.
 */
package com.melbenex.mybloodpressure.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melbenex.mybloodpressure.R;

public class RegisterActivity extends Activity implements View.OnClickListener {
    ProgressDialog progressDialog;
    private EditText etUserName;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btnRegister).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed and the password is not, as on login; progressDialog is null when a
        // field was empty and nothing was sent.
        progressDialog = LoginActivity.postAccountForm(this, etUserName.getText().toString().trim(),
                etPassword.getText().toString(), "register", new RegisterResponseHandler(this));
    }
}
