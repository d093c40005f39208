/*
 * Signs the user in. The login button reads both fields, rejects empty ones with a toast, and
 * otherwise sends them to the login call behind a progress dialog. When the body is good, the
 * token, the typed username and the user id are written through SPManager and the screen finishes.
 * A bad status or an empty body shows the wrong-password message. A failed call logs its message
 * and shows a network error.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.response.LoginResponse;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign up or sign in with a username and password. The server answers a token and the user id,
 * which are stored with the username before the screen closes.
 */
public class LoginActivity extends AppCompatActivity {

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.title_login);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));
        findViewById(R.id.login).setOnClickListener(this::loginClick);
    }

    private void loginClick(View view) {
        // String.valueOf turns a null Editable into the text "null" instead of throwing, so the
        // empty check below only catches a field that really holds empty text.
        String username = String.valueOf(((AppCompatEditText) findViewById(R.id.username)).getText());
        String password = String.valueOf(((AppCompatEditText) findViewById(R.id.password)).getText());
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.wrong_login, Toast.LENGTH_SHORT).show();
            return;
        }
        login(username, password);
    }

    private void login(String username, String password) {
        dialog.show();
        Controller.getApi().login(username, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The dialog is closed first so that every branch closes it, including the early
                // return.
                dialog.dismiss();
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(LoginActivity.this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                SPManager manager = SPManager.getInstance(LoginActivity.this);
                // Values are stored as strings here, so the numeric id is converted with
                // String.valueOf two lines below.
                manager.setdata("token", response.body().getToken());
                manager.setdata("username", username);
                manager.setdata("id", String.valueOf(response.body().getId()));
                // Finishing returns to whichever screen opened the login.
                finish();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dialog.dismiss();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                Toast.makeText(LoginActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
