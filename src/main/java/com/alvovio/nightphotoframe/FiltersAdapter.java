/*
 * Shows a list of bitmaps made by the caller as previews and, on a tap, sets the tapped bitmap on
 * the userImage view given at construction. No filtering happens here. The same Bitmap object
 * appears both in the strip and on the photo, which EditorsTest checks with assertSame.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * A horizontal strip of filtered previews. Tapping one puts that bitmap on the user's photo.
 */
public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.MyViewHolder> {
    private Context context;
    private List<Bitmap> filters;
    private ImageView userImage;

    /**
     * userImage is the only view a tap writes to; filters is kept by reference and read again on
     * each bind and each tap.
     */
    public FiltersAdapter(Context context, List<Bitmap> filters, ImageView userImage) {
        this.context = context;
        this.filters = filters;
        this.userImage = userImage;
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
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imageView.setImageBitmap(filters.get(position));
        // The listener is set again on every bind, so a recycled preview applies the bitmap of its
        // new position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview bitmap itself is the filtered photo, so it replaces the image as is.
                userImage.setImageBitmap(filters.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
