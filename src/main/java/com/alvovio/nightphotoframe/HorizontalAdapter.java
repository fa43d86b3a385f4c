/*
 * Shows a list of drawable resource IDs as items and, when one is tapped, puts that same drawable
 * into the frame ImageView supplied by the caller. Each position is animated with zoom_enter only
 * the first time the list reaches it, tracked by lastPosition.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
    private Context context;
    private List<Integer> horizontalList;
    private ImageView frame;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;

    public HorizontalAdapter(Context ctx, ImageView frame, List<Integer> horizontalList)
    {
        this.context = ctx;
        this.frame = frame;
        this.horizontalList = horizontalList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_view,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imageView.setImageResource(horizontalList.get(position));
        setAnimation(holder.itemView,position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at the position captured when this holder was bound.
                frame.setImageResource(horizontalList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public MyViewHolder(View view)
        {
            super(view);
            imageView = view.findViewById(R.id.imgView);
        }
    }
    public void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest yet animated play the effect, e.g. after 0 to 4 have
        // appeared, scrolling back to 2 plays nothing while reaching 5 does.
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_enter));
            lastPosition = position;
        }
    }
}
