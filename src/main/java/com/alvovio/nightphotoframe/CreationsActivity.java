/*
 * Lists every file in the app-named folder on external storage as an image row, with a banner ad
 * above. onCreate loads the ad, calls getFromSdcard to fill the index-aligned filePaths and
 * filesNames, then hands the names to ImageAdapter, whose getView decodes each row's bitmap from
 * filePaths at the same index. A row's delete button removes the file by name and restarts this
 * activity so the list is rebuilt from disk. Its share button writes the decoded bitmap as a PNG
 * to the external cache and, after a two-second wait, offers it through a FileProvider URI.
 */
package com.alvovio.nightphotoframe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CreationsActivity extends AppCompatActivity {
    /**
     * Raw folder listing, filled only by getFromSdcard.
     */
    File [] listFile;
    /**
     * Absolute paths in listing order; getView reads from this by row position, so it must stay
     * index-aligned with filesNames. It is never cleared here, so a second getFromSdcard call on
     * one instance would append a second copy.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Starts empty, so the adapter sees zero rows and the empty view shows when the folder is not
     * a directory.
     */
    private String[] filesNames = new String[0];
    private ImageAdapter imageAdapter;
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations);
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getFromSdcard();
        ListView listView = findViewById(R.id.listView);
        ImageView hide_item = findViewById(R.id.noImage);
        // Shows the noImage view in place of the list whenever the adapter count is zero.
        listView.setEmptyView(hide_item);
        // The adapter's row count comes from this names array, while its bitmaps come from the
        // outer filePaths list.
        listView.setAdapter(new ImageAdapter(this,filesNames));
    }
    public void getFromSdcard()
    {
        // Folder named by the app_name string at the root of external storage; the delete handler
        // rebuilds the same path.
        File file= new File(Environment.getExternalStorageDirectory(),getString(R.string.app_name));
        if(!file.exists())
        {
            // The result of mkdirs is not checked; isDirectory below decides whether anything is
            // listed.
            file.mkdirs();
        }
        if (file.isDirectory())
        {
            listFile = file.listFiles();
            // Without storage rights the folder can't be listed: listFiles gives null.
            if (listFile == null) {
                listFile = new File[0];
            }
            // Create a String array for the file names
            filesNames = new String[listFile.length];

            for (int i = 0; i < listFile.length; i++)
            {
                // Get the path of the image file
                filePaths.add(listFile[i].getAbsolutePath());
                // The name at index i matches the path at index i, e.g. a file at .../Folder/a.png
                // gives "a.png" here and its full path in filePaths.
                filesNames[i] = listFile[i].getName();

            }
        }
    }

    public class ImageAdapter extends BaseAdapter{
        private LayoutInflater mInflater;
        private String[] filesNames;
        private Context ctx;
        public ImageAdapter(Context ctx, String[] filename){
            this.ctx = ctx;
            filesNames = filename;
        }
        @Override
        public int getCount() {
            return filesNames.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the row position itself, not the file.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            View vi = v;
            final ViewHolder holder;
            // Looked up on every call, but used only when a new row view must be inflated.
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row reuses its cached ImageView through the ViewHolder tag; only a fresh
            // row is inflated.
            if(vi == null) {
                vi = mInflater.inflate(R.layout.creation_item, null);
                holder = new ViewHolder();
                holder.imageview = vi.findViewById(R.id.imgView);
                vi.setTag(holder);
            }
            else
                holder = (ViewHolder)vi.getTag();
            // Decodes the whole file at full size on every bind; a file that cannot be decoded
            // gives null, which leaves the ImageView empty. The share listener captures this
            // bitmap, so sharing re-encodes what the row displays.
            final Bitmap myBitmap = BitmapFactory.decodeFile(filePaths.get(position));
            holder.imageview.setImageBitmap(myBitmap);
            // Delete and share views are looked up again on every bind, recycled or not, and their
            // listeners are replaced each time.
            holder.delete = vi.findViewById(R.id.delete);
            holder.share = vi.findViewById(R.id.share);

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the folder path from app_name and picks the file by this row's name
                    // in the adapter's array.
                    File file = new File(Environment.getExternalStorageDirectory()+File.separator
                            + getBaseContext().getString(R.string.app_name), filesNames[position]);
                    boolean deleted = file.delete();
                    // A failed delete shows nothing. On success the activity relaunches itself and
                    // finishes, which reruns getFromSdcard so the deleted row is gone.
                    if (deleted){
                        Toast.makeText(ctx, "Image Deleted", Toast.LENGTH_LONG).show();
                        Intent launcher = new Intent(CreationsActivity.this,CreationsActivity.class);
                        startActivity(launcher);
                        finish();
                    }
                }
            });


            // One dialog is created per bind; only this row's share listener shows it.
            final ProgressDialog dialog = new ProgressDialog(CreationsActivity.this);
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.setMessage("Please wait...");
                    dialog.show();
                    try {
                        // A millisecond timestamp as the name means two shares made a second apart
                        // write different files instead of overwriting one.
                        File file = new File(getExternalCacheDir(),System.currentTimeMillis() + ".png");
                        FileOutputStream fout = new FileOutputStream(file);
                        try {
                            // PNG is lossless, so the quality value 100 has no effect.
                            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                            fout.flush();
                        } finally {
                            // Closing in finally releases the stream even when compress or flush
                            // throws; the exception still reaches the outer catch.
                            fout.close();
                        }
                        file.setReadable(true, false);
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws and the catch below closes the dialog.
                        final Uri uri = FileProvider.getUriForFile(CreationsActivity.this, "com.alvovio.nightphotoframe.provider", file);

                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The wildcard type lets any app that accepts ACTION_SEND offer itself in
                        // the chooser.
                        intent.setType("*/*");
                        // Waits 2000 ms with 1000 ms ticks that do nothing; only onFinish acts,
                        // closing the dialog and then opening the chooser.
                        new CountDownTimer(2000, 1000) {

                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                dialog.cancel();
                                startActivity(Intent.createChooser(intent, "Share image via"));
                            }
                        }.start();
                    } catch (Exception e) {
                        // Any failure writing the file or building the URI is only logged and the
                        // dialog closed; the user gets no message.
                        e.printStackTrace();
                        dialog.cancel();
                    }

                }
            });

            return vi;
        }
        /**
         * Cached in the row's tag; only imageview is taken from the cache, while delete and share
         * are looked up again on each bind.
         */
        class ViewHolder{
            ImageView imageview;
            ImageView delete;
            ImageView share;

        }

    }
}
