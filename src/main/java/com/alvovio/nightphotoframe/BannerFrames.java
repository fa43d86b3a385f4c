package com.alvovio.nightphotoframe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of banner frames with a banner ad at every fourth row. Tapping a frame opens
 * BannerFullscreen.
 */
public class BannerFrames extends AppCompatActivity {

    private List<Object> recyclerViewItems = new ArrayList<>();
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        addMenuItemsAndBannerAds();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerViewAdapter(this, recyclerViewItems));
    }

    /**
     * RecyclerViewAdapter treats every index with index % 4 == 0 as a banner, so an AdView is
     * inserted whenever the next free index is one of those. For example, five names give
     * ad, m0, m1, m2, ad, m3, m4.
     */
    private void addMenuItemsAndBannerAds() {
        String[] names = getResources().getStringArray(R.array.banner_frames);
        for (String name : names) {
            if (recyclerViewItems.size() % 4 == 0) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adView.loadAd(new AdRequest.Builder().build());
                recyclerViewItems.add(adView);
            }
            recyclerViewItems.add(new MenuItem(name));
        }
    }
}
