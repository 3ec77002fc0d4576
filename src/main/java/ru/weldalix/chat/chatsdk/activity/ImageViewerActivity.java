/*
 * Shows one image full screen: start puts the url in an extra, and onCreate builds a single
 * fit-centered ImageView, loads that url into it with Picasso and closes on tap.
 */
package ru.weldalix.chat.chatsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Показывает картинку из сообщения во весь экран.
 */
public class ImageViewerActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";

    public static void start(Activity activity, View view, String imageUrl) {
        activity.startActivity(new Intent(activity, ImageViewerActivity.class).putExtra(EXTRA_URL, imageUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap anywhere on the image closes the viewer.
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        // Reads the url that start stored under EXTRA_URL.
        Picasso.get().load(getIntent().getStringExtra(EXTRA_URL)).into(imageView);
    }
}
