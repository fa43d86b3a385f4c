/*
 * Shows a two-column grid of fixed frame drawables under a banner ad; tapping a tile opens
 * FramesFullscreen with that tile's drawable ID. onCreate fills Images with 26 resource IDs, loads
 * the ad and hands the list to the inner CustomAdapter. The adapter animates each newly reached
 * tile through the activity's setAnimation, sharing its lastPosition. Back starts NightActivity
 * and closes this screen.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MoreFramesActivity extends AppCompatActivity {

    private ArrayList<Integer> Images;
    private CustomAdapter customAdapter;
    private int lastPosition = -1;
    Context context;
    InterstitialAd interstitialAd;
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        // Insertion order is grid order; a tile's position indexes this list, and the resource ID
        // at that index is what FramesFullscreen receives.
        Images = new ArrayList<>();
        Images.add(R.drawable.f5);
        Images.add(R.drawable.f6);
        Images.add(R.drawable.f7);
        Images.add(R.drawable.f8);
        Images.add(R.drawable.f9);
        Images.add(R.drawable.f10);
        Images.add(R.drawable.pro1);
        Images.add(R.drawable.pro2);
        Images.add(R.drawable.pro3);
        Images.add(R.drawable.pro4);
        Images.add(R.drawable.pro5);
        Images.add(R.drawable.pro6);
        Images.add(R.drawable.pro7);
        Images.add(R.drawable.pro8);
        Images.add(R.drawable.pro9);
        Images.add(R.drawable.pro10);
        Images.add(R.drawable.pro11);
        Images.add(R.drawable.pro12);
        Images.add(R.drawable.pro13);
        Images.add(R.drawable.pro14);
        Images.add(R.drawable.pro15);
        Images.add(R.drawable.pro16);
        Images.add(R.drawable.pro17);
        Images.add(R.drawable.pro18);
        Images.add(R.drawable.pro19);
        Images.add(R.drawable.pro20);

        // The base context serves the adapter for its launch Intent and setAnimation for loading
        // the animation.
        context = getBaseContext();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Two columns, so positions 0 and 1 form the first row, 2 and 3 the second.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        customAdapter = new CustomAdapter(Images,context);
        recyclerView.setAdapter(customAdapter);
    }


    public class  CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder>{
        private List<Integer> Images;
        private Context context;
        public CustomAdapter(List<Integer> horizontalList, Context ctx)
        {
            this.Images = horizontalList;
            this.context = ctx;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_item_view,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.imageView.setImageResource(Images.get(position));
            setAnimation(holder.itemView,position);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Resets the process-wide MyApplication.activity value to 0 before every
                    // launch from this grid.
                    MyApplication.activity = 0;

                    Intent launchActivity = new Intent(context, FramesFullscreen.class);
                    // The "image" extra carries the drawable resource ID as an int, not a bitmap
                    // or path.
                    launchActivity.putExtra("image", Images.get(position));
                    // Calls the outer activity's startActivity, so the launch comes from this
                    // activity rather than from the stored base context.
                    startActivity(launchActivity);


                }
            });

        }

        @Override
        public int getItemCount() {
            return Images.size();
        }

        public class MyViewHolder extends  RecyclerView.ViewHolder
        {
            public ImageView imageView;
            public MyViewHolder(View view)
            {
                super(view);
                imageView = view.findViewById(R.id.imgView);
            }
        }

    }
    private void setAnimation(View viewToAnimate, int position) {
        // Only tiles past the highest animated position play grid_item_anim; lastPosition belongs
        // to the activity, so a new instance animates the grid again from 0.
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.grid_item_anim));
            lastPosition = position;
        }
    }

    @Override
    public void onBackPressed() {

        // Starts a new NightActivity and finishes this one, rather than only popping to the screen
        // beneath.
        Intent launchActivity = new Intent(MoreFramesActivity.this,NightActivity.class);
        startActivity(launchActivity);
        finish();
    }
}
