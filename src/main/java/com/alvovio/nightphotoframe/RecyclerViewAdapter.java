/*
 * Fills a RecyclerView from a mixed list of AdView banners and MenuItem objects, choosing each
 * row's view type from its position alone. Every fourth position from 0 becomes a banner row, and
 * all other positions become menu rows. onBindViewHolder casts the list entry by that same rule,
 * so the caller must place an AdView at each index divisible by four and a MenuItem everywhere
 * else. Tapping a menu image stores its drawable ID in MyApplication.pre_position and opens
 * BannerFullscreen.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.util.List;

class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Indices 0, 4, 8 and so on must hold AdView objects; all other indices must hold MenuItem
     * objects, or the casts in onBindViewHolder throw.
     */
    private final List<Object> recyclerViewItems;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    /** Constructor for the RecyclerViewAdapter that takes in a context and a list of RecyclerView items. */
    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
    }

    // A menu item view type.
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView menuItemImage;

        MenuItemViewHolder(View view) {
            super(view);
            menuItemImage = view.findViewById(R.id.menu_item_image);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0, 4, 8.. we show a banner ad.
        if (position % 4 == 0) {
            return BANNER_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than MENU_ITEM_VIEW_TYPE inflates the banner container; only the menu
        // type leaves the switch and reaches the menu inflation below.
        switch (viewType) {
            case BANNER_AD_VIEW_TYPE:
                // fall through
            default:
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(bannerLayoutView);
            case MENU_ITEM_VIEW_TYPE:
                // fall through
        }
        View menuLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_container, parent, false);
        return new MenuItemViewHolder(menuLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case BANNER_AD_VIEW_TYPE:
                AdViewHolder bannerHolder = (AdViewHolder) holder;
                AdView bannerAd = (AdView) recyclerViewItems.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;

                // A recycled container may still hold an earlier banner, so it is emptied to hold
                // only this position's ad.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // A view can have only one parent, and addView throws IllegalStateException if the
                // banner is still attached to a container from an earlier bind.
                if (bannerAd.getParent() != null) {
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                }

                // Add the banner ad to the ad view.
                adCardView.addView(bannerAd);
                break;
            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                MenuItemViewHolder menuHolder = (MenuItemViewHolder) holder;
                MenuItem menuItem = (MenuItem) recyclerViewItems.get(position);
                final String imageName = menuItem.getImageName();
                // The drawable is looked up by name in this app's package; getIdentifier returns 0
                // when no drawable has that name.
                final int imageResID = this.context.getResources().getIdentifier(imageName, "drawable", this.context.getPackageName());
                menuHolder.menuItemImage.setImageResource(imageResID);

                menuHolder.menuItemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BannerFullscreen.class);
                        // The full-screen activity gets the image through this static field rather
                        // than through an intent extra.
                        MyApplication.pre_position = imageResID;
                        context.startActivity(intent);
                    }
                });

                break;
        }
    }
}
