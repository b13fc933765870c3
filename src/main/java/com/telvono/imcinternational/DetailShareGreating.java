/*
 * Builds the full image address from the "imageId" extra and shows the image with Picasso under a
 * progress placeholder. The share button sends that same address as plain text through the system
 * chooser.
 */
package com.telvono.imcinternational;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the greeting image passed as "imageId" and shares its address.
 */
public class DetailShareGreating extends AppCompatActivity {
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_share_greating);
        // Requires extras holding "imageId". The address is kept in a field so the share click
        // sends exactly the string that was loaded.
        imageUrl = "http://media-server.example/" + getIntent().getExtras().getString("imageId");
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.progress_animation)
                .into((ImageView) findViewById(R.id.imageView));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, imageUrl);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
