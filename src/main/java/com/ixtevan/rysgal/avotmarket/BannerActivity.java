/*
 * Shows a single banner passed in the intent under "banner". Glide loads its image from the banner
 * storage path, showing placeholder and error drawables, and the title and text go into two text
 * views.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.models.Banner;

/**
 * One banner, passed as "banner": its image, title and text.
 */
public class BannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // The Banner arrives as a Parcelable, so the sender must put it under the same "banner"
        // key.
        Banner banner = getIntent().getParcelableExtra("banner");
        // Same storage path as the banner slider.
        Glide.with(this)
                .load("http://automarket.example/storage/banners/" + banner.getImage())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.error)
                .into((AppCompatImageView) findViewById(R.id.image));
        ((AppCompatTextView) findViewById(R.id.title)).setText(banner.getTitle());
        ((AppCompatTextView) findViewById(R.id.text)).setText(banner.getText());
    }
}
