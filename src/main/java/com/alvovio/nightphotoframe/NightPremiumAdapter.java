/*
 * Shows frame drawables in a list, each with a lock overlay, and lets the user either put a frame
 * straight onto a given ImageView or ask for a rewarded ad. Lock state for adapter positions 0 to
 * 9 comes from the "NIGHT" preferences, read once in the constructor. onBindViewHolder hides a
 * lock whose flag is false. Tapping the image sets the drawable on the frame view. Tapping the
 * lock stores the drawable ID and position in MyApplication's static fields, then calls
 * showRewarded on the context, so that context must be a NightFullScreen.
 */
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

public class NightPremiumAdapter extends RecyclerView.Adapter<NightPremiumAdapter.MyViewHolder> {
    /**
     * Drawable resource IDs in display order; index i pairs with preference key "pos" + i for i
     * from 0 to 9.
     */
    private List<Integer> premium_list;
    private Context context;
    private ImageView frame;
    /**
     * Highest position animated so far; starting at -1 lets position 0 pass the check in
     * setAnimation on its first bind.
     */
    private int lastPosition = -1;
    /**
     * Lock flags for positions 0 to 9; true keeps the lock shown, false hides it.
     */
    boolean pos0, pos1,pos2,pos3,pos4,pos5,pos6,pos7,pos8,pos9,pos10;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView lock;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgView);
            lock = view.findViewById(R.id.lock);
        }
    }

    public NightPremiumAdapter(Context context, ImageView frame, List<Integer> premium_list) {
        this.context = context;
        this.frame = frame;
        this.premium_list = premium_list;

        // Flags are read once here, so a preference changed later only shows in a new adapter. A
        // missing key counts as true, which keeps the lock visible; only a stored false hides it.
        pos0 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos0",true);
        pos1 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos1",true);
        pos2 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos2",true);
        pos3 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos3",true);
        pos4 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos4",true);
        pos5 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos5",true);
        pos6 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos6",true);
        pos7 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos7",true);
        pos8 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos8",true);
        pos9 = context.getSharedPreferences("NIGHT",Context.MODE_PRIVATE).getBoolean("pos9",true);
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

        // A lock is only ever hidden here, never made visible again, and positions 10 and above
        // keep their lock whatever the preferences hold.
        if(position == 0 && pos0 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 1 && pos1 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 2 && pos2 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 3 && pos3 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 4 && pos4 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 5 && pos5 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 6 && pos6 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 7 && pos7 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 8 && pos8 != true) holder.lock.setVisibility(View.INVISIBLE);
        if(position == 9 && pos9 != true) holder.lock.setVisibility(View.INVISIBLE);


        // The listener captures the bind-time position, so it sets the drawable that sat at that
        // index when the row was bound.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frame.setImageResource(premium_list.get(position));
            }
        });

        holder.lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These static fields carry the chosen drawable ID and its adapter index to
                // whatever runs once the rewarded ad finishes.
                MyApplication.pre_position = premium_list.get(position);
                MyApplication.position = position;

                ((NightFullScreen)context).showRewarded();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size, while lock flags exist only for indices 0 to 9.
        return premium_list.size();
    }
    /**
     * Animates a row only when its position is higher than any bound before; binding 0, 1, 2, 3
     * zooms each in, but scrolling back and rebinding 1 fails 1 > 3 and shows no animation.
     */
    public void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_enter);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
