package com.alvovio.nightphotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;

/**
 * Strip of premium frames shown on the BannerFullscreen screen; the twin of NightPremiumAdapter.
 */
public class BannerPremiumAdapter extends RecyclerView.Adapter<BannerPremiumAdapter.MyViewHolder> {
    private List<Integer> premium_list;
    private Context context;
    private ImageView frame;
    private int lastPosition = -1;
    /**
     * locked[i] is the "pos" + i flag. Only positions 0 to 9 have one.
     */
    private boolean[] locked = new boolean[10];

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView lock;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgView);
            lock = view.findViewById(R.id.lock);
        }
    }

    public BannerPremiumAdapter(Context context, ImageView frame, List<Integer> premium_list) {
        this.context = context;
        this.frame = frame;
        this.premium_list = premium_list;

        // Read once here. A missing key counts as true (locked); BannerFullscreen.onRewarded
        // stores false for the unlocked position and then recreates the activity.
        for (int i = 0; i < locked.length; i++) {
            locked[i] = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("pos" + i, true);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_frames_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.imageView.setImageResource(premium_list.get(position));

        setAnimation(holder.itemView, position);

        // Set both ways because holders are recycled. Positions past 9 always keep the lock.
        boolean unlocked = position < locked.length && !locked[position];
        holder.lock.setVisibility(unlocked ? View.INVISIBLE : View.VISIBLE);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frame.setImageResource(premium_list.get(position));
            }
        });

        holder.lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pre_position gets the drawable id and position the list index; onRewarded
                // reads position to know which flag to clear.
                MyApplication.pre_position = premium_list.get(position);
                MyApplication.position = position;

                ((BannerFullscreen) context).showRewarded();
            }
        });
    }

    @Override
    public int getItemCount() {
        return premium_list.size();
    }

    /**
     * Same rule as NightPremiumAdapter: each position zooms in only on its first bind.
     */
    public void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_enter);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
