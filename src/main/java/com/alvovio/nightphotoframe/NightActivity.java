/*
 * Main frame grid: a two-column list of drawables in which three tiles act as gates rather than
 * frames. Tiles at positions 2 and 5 lead to MoreFramesActivity and BannerFrames. When the
 * matching SharedPreferences flag is true a rewarded video must be watched first; onRewarded then
 * uses the tile position saved in MyApplication.position to open the screen, clear the flag and
 * close this activity. Position 6 opens PremiumActivity, and every other tile opens
 * NightFullScreen with its drawable ID. The rewarded ad is loaded in onCreate, reloaded after each
 * close and kept in step with this activity's pause, resume and destroy.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class NightActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private ArrayList<Integer> Images;
    private CustomAdapter customAdapter;
    private int lastPosition = -1;
    Context context;
    InterstitialAd interstitialAd;
    private AdView mAdView;
    AdRequest adRequest;
    RewardedVideoAd mAd;
    /**
     * True means the gate at position 2 needs the rewarded video; read from preferences in
     * onCreate, defaulting to false.
     */
    boolean adViewed;
    /**
     * Same rule as adViewed, for the gate at position 5.
     */
    boolean adViewed1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        // The ads SDK is initialized with the app ID before the rewarded ad instance is fetched
        // and loaded.
        MobileAds.initialize(this, getString(R.string.app_id));
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before loading so load and reward callbacks reach this activity.
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Read once per onCreate; a value written later by onRewarded takes effect only when the
        // activity is created again.
        adViewed = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("adViewed", false);
        adViewed1 = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("adViewed1", false);



        // Insertion order fixes tile positions: indices 2, 5 and 6 are the gates checked by number
        // in onBindViewHolder, onClick and onRewarded, so adding an entry before them moves the
        // gates onto other images.
        Images = new ArrayList<>();
        Images.add(R.drawable.f1);
        Images.add(R.drawable.f2);
        Images.add(R.drawable.pro_lock);
        Images.add(R.drawable.f3);
        Images.add(R.drawable.f4);
        Images.add(R.drawable.banner_lock);
        Images.add(R.drawable.premium_frames);


        Images.add(R.drawable.f11);
        Images.add(R.drawable.f12);
        Images.add(R.drawable.nf1);
        Images.add(R.drawable.nf2);
        Images.add(R.drawable.nf3);
        Images.add(R.drawable.nf4);
        Images.add(R.drawable.nf5);
        Images.add(R.drawable.nf6);
        Images.add(R.drawable.nf7);
        Images.add(R.drawable.nf8);
        Images.add(R.drawable.nf9);
        Images.add(R.drawable.nf10);
        Images.add(R.drawable.nf11);
        Images.add(R.drawable.nf12);
        Images.add(R.drawable.nf13);
        Images.add(R.drawable.nf14);
        Images.add(R.drawable.nf15);
        Images.add(R.drawable.nf16);
        Images.add(R.drawable.nf17);
        Images.add(R.drawable.nf18);
        Images.add(R.drawable.nf19);
        Images.add(R.drawable.nf20);
        Images.add(R.drawable.nf21);
        Images.add(R.drawable.nf22);
        Images.add(R.drawable.nf23);
        Images.add(R.drawable.nf24);
        Images.add(R.drawable.nf25);
        Images.add(R.drawable.nf26);
        Images.add(R.drawable.nf27);



        context = getBaseContext();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        customAdapter = new CustomAdapter(Images,context);
        recyclerView.setAdapter(customAdapter);
    }

    private void loadRewardedVideoAd() {
        // No request is made while an ad is already loaded, so repeated calls keep a ready ad.
        if (!mAd.isLoaded()) {
            mAd.loadAd(getString(R.string.rewardedvideo_ad),
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // A rewarded ad that has been shown cannot be shown again, so a new one is requested for
        // the next gate tap.
        loadRewardedVideoAd();

        // Shown on every close, whether or not onRewarded ran.
        Toast.makeText(this, "Watch full video, to Unlock Frames", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {


        // The position was saved from the tapped tile just before showRewarded; positions other
        // than 2 and 5 do nothing here.
        switch (MyApplication.position)
        {


            case 2: {

                Intent launchActivity = new Intent(this,MoreFramesActivity.class);
                startActivity(launchActivity);
                // Storing false means the next onCreate shows pro_unlock on this tile and
                // checkFirstRun opens MoreFramesActivity directly.
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
                        .putBoolean("adViewed", false).apply();
                // Closes the grid; Back in MoreFramesActivity starts a new NightActivity, which
                // rereads the stored flag.
                finish();
            }
            break;


            case 5: {

                Intent launchActivity = new Intent(this,BannerFrames.class);
                startActivity(launchActivity);
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
                        .putBoolean("adViewed1", false).apply();
                finish();
            }
        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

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
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The stored drawable is set first so the gate checks below can override it.
            holder.imageView.setImageResource(Images.get(position));

            // With the flag false the locked placeholder at position 2 becomes pro_unlock,
            // matching the direct path that checkFirstRun takes.
            if(!adViewed && position== 2){

                holder.imageView.setImageResource(R.drawable.pro_unlock);
            }

            // Same swap for position 5, matching the direct path in checkSecond.
            if(!adViewed1 && position== 5){

                holder.imageView.setImageResource(R.drawable.banner_unlock);
            }

            setAnimation(holder.itemView,position);


            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Saves the holder's current adapter position for onRewarded; the branches
                    // below use the position captured at bind time.
                    MyApplication.position = holder.getAdapterPosition();
                   // Position 2 goes through checkFirstRun, 5 through checkSecond and 6 straight
                   // to PremiumActivity; any other tile is treated as a frame.
                   if(position == 2){

                        checkFirstRun();

                    }

                   else if (position == 5){

                       checkSecond();
                   }

                   else if(position == 6){

                       Intent launchActivity = new Intent(context,PremiumActivity.class);
                       startActivity(launchActivity);

                   }

                    else {

                        Intent launchActivity = new Intent(context, NightFullScreen.class);
                        // The tapped tile's drawable resource ID, sent as the int extra "image".
                        launchActivity.putExtra("image", Images.get(position));
                        startActivity(launchActivity);
                    }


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
        // Only tiles past the highest animated position animate, e.g. after tiles 0 to 5 have
        // appeared, scrolling back to 3 plays nothing.
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.grid_item_anim));
            lastPosition = position;
        }
    }

    public void checkFirstRun() {

        // Flag true means locked: MoreFramesActivity opens only through onRewarded after the
        // video. Flag false opens it at once and leaves this grid in the back stack.
        if (adViewed) {

            showRewarded();
        }
        else {

            Intent launchActivity = new Intent(this, MoreFramesActivity.class);
            startActivity(launchActivity);
        }
    }

    public void checkSecond(){

        // Same rule for BannerFrames, driven by adViewed1.
        if (adViewed1) {

            showRewarded();
        }
        else {

            Intent launchActivity = new Intent(this, BannerFrames.class);
            startActivity(launchActivity);
        }
    }

    public void showRewarded(){

        // If no ad is loaded yet, the tap only shows a toast and the gate stays closed; no new
        // load is requested here.
        if (mAd.isLoaded()) {
            mAd.show();

        } else {

            Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onPause() {
        // Pause, resume and destroy are forwarded so the rewarded ad instance follows this
        // activity's lifecycle.
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Closes this grid without starting another screen.
        finish();

    }
}
