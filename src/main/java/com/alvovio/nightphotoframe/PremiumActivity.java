/*
 * Shows ten premium frame drawables in a two-column grid with a banner ad, and unlocks frames
 * through a rewarded video ad. onCreate reads the "PREMIUM" flags for positions 0 to 9, builds the
 * list and attaches the inner CustomAdapter, which reads those activity fields while binding. A
 * lock tap stores the adapter position in MyApplication.position and shows the rewarded ad if one
 * is loaded. onRewarded writes false for that position's key, opens FramesFullscreen with the
 * drawable and finishes this activity. Closing the ad requests a new one, so the next lock tap has
 * an ad to show.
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
import android.view.animation.Animation;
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

public class PremiumActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Ten drawable IDs in order; index i pairs with preference key "pos" + i.
     */
    private ArrayList<Integer> premium_list;
    Context context;
    private CustomAdapter customAdapter;
    /**
     * Highest grid position animated so far; -1 lets the first bind at position 0 animate.
     */
    private int lastPosition = -1;
    /**
     * Flags for positions 0 to 9, read in onCreate; false makes CustomAdapter hide that position's
     * lock.
     */
    boolean pos0, pos1,pos2,pos3,pos4,pos5,pos6,pos7,pos8,pos9,pos10,pos11,pos12,pos13,pos14,pos15;
    private AdView mAdView;
    InterstitialAd interstitialAd;
    RewardedVideoAd mAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        // Ads are initialised before any banner or rewarded request below is made.
        MobileAds.initialize(this, getString(R.string.app_id));

        // The listener is set before the first load, so load, close and reward callbacks all reach
        // this activity.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        // Loading starts here so an ad may be ready by the first lock tap; showRewarded shows only
        // an ad that is already loaded.
        loadRewardedVideoAd();

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A missing key reads as false, which hides that position's lock until something stores
        // true.
        pos0 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos0",false);
        pos1 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos1",false);
        pos2 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos2",false);
        pos3 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos3",false);
        pos4 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos4",false);
        pos5 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos5",false);
        pos6 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos6",false);
        pos7 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos7",false);
        pos8 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos8",false);
        pos9 = getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).getBoolean("pos9",false);


        premium_list = new ArrayList<>();
        premium_list.add(R.drawable.pref1);
        premium_list.add(R.drawable.pref2);
        premium_list.add(R.drawable.pref3);
        premium_list.add(R.drawable.pref4);
        premium_list.add(R.drawable.pref5);
        premium_list.add(R.drawable.pref6);
        premium_list.add(R.drawable.pref7);
        premium_list.add(R.drawable.pref8);
        premium_list.add(R.drawable.pref9);
        premium_list.add(R.drawable.pref10);

        // CustomAdapter uses this context to build its intent, and setAnimation uses it to load
        // the animation.
        context = getBaseContext();

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        customAdapter = new CustomAdapter(premium_list,context);
        recyclerView.setAdapter(customAdapter);
    }

    private void loadRewardedVideoAd() {
        // Skips a new request while an ad is already loaded, so that ad is kept for the next show.
        if (!mAd.isLoaded()) {
            mAd.loadAd(getString(R.string.rewardedvideo_ad),
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A shown ad is spent, so a fresh one is requested; the toast appears on every close,
        // whether or not a reward was given.
        loadRewardedVideoAd();
        Toast.makeText(PremiumActivity.this, "Watch full video, to Unlock Frames",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reward handling depends on MyApplication.position having been set by the lock tap just
        // before the ad was shown.
        MyApplication.activity = 1;
        Intent intent = new Intent(PremiumActivity.this, FramesFullscreen.class);

        // Only indices 0 to 9 have a case; any other index writes no preference but still opens
        // the full-screen view below.
        switch (MyApplication.position){
            case 0 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos0",false).apply();
                break;
            case 1 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos1",false).apply();
                break;
            case 2 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos2",false).apply();
                break;
            case 3 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos3",false).apply();
                break;
            case 4 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos4",false).apply();
                break;
            case 5 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos5",false).apply();
                break;
            case 6 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos6",false).apply();
                break;
            case 7 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos7",false).apply();
                break;
            case 8 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos8",false).apply();
                break;
            case 9 :
                getSharedPreferences("PREMIUM",Context.MODE_PRIVATE).edit().putBoolean("pos9",false).apply();
                break;
        }

        // The same position indexes premium_list, so it must lie within 0 to 9 for this get to
        // succeed.
        intent.putExtra("image",premium_list.get(MyApplication.position));
        startActivity(intent);
        // Finishing removes this activity from the back stack, so leaving FramesFullscreen doesn't
        // return to the grid.
        finish();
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
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    /**
     * Inner adapter that reads the activity's pos flags and calls its showRewarded, setAnimation
     * and startActivity, so it only works inside a live PremiumActivity.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
        private List<Integer> premium_list;
        private Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, lock;

            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imgView);
                // The lock overlay is the view with id imgView1 in pre_frames_view.
                lock = view.findViewById(R.id.imgView1);
            }
        }

        public CustomAdapter(List<Integer> premium_list, Context context) {
            this.premium_list = premium_list;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pre_frames_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.imageView.setImageResource(premium_list.get(position));

            // Only positions 0 to 9 are checked; any other position leaves the lock as it is.
            if(!pos0) if(position == 0) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos1) if(position == 1) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos2) if(position == 2) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos3) if(position == 3) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos4) if(position == 4) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos5) if(position == 5) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos6) if(position == 6) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos7) if(position == 7) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos8) if(position == 8) holder.lock.setVisibility(View.INVISIBLE);
            if(!pos9) if(position == 9) holder.lock.setVisibility(View.INVISIBLE);


            // setAnimation compares against the activity's lastPosition, so only rows past the
            // furthest one bound so far animate.
            setAnimation(holder.itemView, position);

            holder.lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the lock is tapped, not captured at bind time as
                    // the image click below does.
                    MyApplication.position =  holder.getAdapterPosition();
                    showRewarded();
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before starting FramesFullscreen, just as onRewarded sets it before its
                    // own launch.
                    MyApplication.activity = 1;
                    Intent intent = new Intent(context, FramesFullscreen.class);
                    intent.putExtra("image",premium_list.get(position));
                    // This is the enclosing activity's startActivity; the context field only
                    // serves as the intent's package context.
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return premium_list.size();
        }
    }

    /**
     * Example: binding positions 0 to 3 animates each and leaves lastPosition at 3; a later bind
     * of position 2 fails 2 > 3 and shows without grid_item_anim.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Does not request an ad when none is loaded; new loads happen only in onCreate and after an
     * ad closes.
     */
    public void showRewarded() {
        if (mAd.isLoaded()) {
            mAd.show();
        } else {
            Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        // The rewarded ad is paused, resumed and destroyed together with the activity, each before
        // the matching super call.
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
}
