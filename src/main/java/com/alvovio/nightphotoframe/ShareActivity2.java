package com.alvovio.nightphotoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the image saved by an editor, whose full path arrives as the "path" extra, and shares it.
 */
public class ShareActivity2 extends AppCompatActivity {

    ImageView imageView;
    Button share;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        path = getIntent().getStringExtra("path");
        imageView = findViewById(R.id.imgView);
        share = findViewById(R.id.share);

        imageView.setImageBitmap(BitmapFactory.decodeFile(path));

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(ShareActivity2.this, "com.alvovio.nightphotoframe.provider", new File(path));

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share image via"));
            }
        });
    }
}
