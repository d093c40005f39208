/*
 * Launcher that opens WelcomeActivity while the "first" key is absent from SPManager, and
 * Category2Activity once it is set, then finishes itself.
 */
package com.ixtevan.rysgal.avotmarket;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevan.rysgal.avotmarket.app.SPManager;

/**
 * Launcher. Shows the intro until WelcomeActivity has stored "first", then goes straight home.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPManager.getInstance(this).getData("first") == null) {
            startActivity(new Intent(this, WelcomeActivity.class));
        } else {
            startActivity(new Intent(this, Category2Activity.class));
        }
        // Finishing removes the launcher from the back stack, so pressing Back does not return to
        // it.
        finish();
    }
}
