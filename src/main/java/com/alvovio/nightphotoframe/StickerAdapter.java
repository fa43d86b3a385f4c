/*
 * Shows a strip of four fixed sticker drawables. Each tap builds a new StickerImageView with the
 * tapped drawable and adds it, 120dp square and centred, to the frameLayout given at construction.
 * Nothing is removed or reused, so every tap adds one more child, and two taps give two stickers,
 * as EditorsTest checks.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.knef.stickerview.StickerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of stickers. Tapping one adds a movable StickerImageView to the centre of
 * frameLayout.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    private Context context;
    private FrameLayout frameLayout;
    private List<Integer> stickerList;

    /**
     * The list is built here in a fixed order, so positions 0 to 3 map to sticker1 to sticker4 and
     * getItemCount returns 4.
     */
    public StickerAdapter(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.frameLayout = frameLayout;
        stickerList = new ArrayList<>();
        stickerList.add(R.drawable.sticker1);
        stickerList.add(R.drawable.sticker2);
        stickerList.add(R.drawable.sticker3);
        stickerList.add(R.drawable.sticker4);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as FiltersAdapter, so both strips look alike.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imageView.setImageResource(stickerList.get(position));
        // A new view is created on each tap, so tapping the same sticker twice stacks two
        // separate, independently movable copies.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only StickerView children may go into frameLayout: the editors' share button
                // casts every child to StickerView.
                StickerImageView stickerImageView = new StickerImageView(context);
                stickerImageView.setImageResource(stickerList.get(position));
                // 120dp converted to pixels for this screen.
                int size = (int) (120 * context.getResources().getDisplayMetrics().density);
                // The cast to int truncates: at density 2.0 the size is 240 px, at 1.5 it is 180
                // px, and at 0.75 it is 90 px; Gravity.CENTER places the square in the middle of
                // frameLayout.
                frameLayout.addView(stickerImageView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }
}
