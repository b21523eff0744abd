package com.melbenex.mybloodpressure.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.melbenex.mybloodpressure.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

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
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (userName.length() == 0 || password.length() == 0) {
            Crouton.makeText(this, getString(R.string.fill_all_fields), Style.ALERT).show();
            return;
        }
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true);
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", password);
        new AsyncHttpClient().post(getString(R.string.server_url) + "register", params, new RegisterResponseHandler(this));
    }
}
