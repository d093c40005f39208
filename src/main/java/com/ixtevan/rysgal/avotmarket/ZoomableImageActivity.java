/*
 * Shows one image from the "url" intent extra in a pinch-zoomable ImageViewTouch, loaded by Glide
 * with a placeholder and an error drawable.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ZoomableImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomable_image);
        String url = getIntent().getStringExtra("url");
        // A missing extra becomes an empty string before it is passed to Glide.
        if (url == null)
            url = "";
        ImageViewTouch image = findViewById(R.id.image);
        Glide.with(this).load(url).error(R.drawable.error).placeholder(R.drawable.placeholder).into(image);
    }
}
