/*
 * Binds a list of colour ints to swatch rows, painting each row's background with its colour, and
 * on a tap passes that same int to the listener set through setOnColorPickerClickListener. The
 * listener is read only when a tap happens, so it must be set before the first tap but not before
 * binding.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A horizontal strip of colour swatches. Tapping one reports its colour to the listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    private Context context;
    private List<Integer> colorPickerColors;
    private OnColorPickerClickListener onColorPickerClickListener;

    /**
     * The caller's list is kept by reference, not copied; the row count and every swatch colour
     * are read from it at bind time.
     */
    public ColorPickerAdapter(Context context, List<Integer> colorPickerColors) {
        this.context = context;
        this.colorPickerColors = colorPickerColors;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    /**
     * The colour arrives as the packed ARGB int that was also used as the swatch background.
     */
    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View colorPickerView;

        public ViewHolder(View view) {
            super(view);
            colorPickerView = view.findViewById(R.id.color_picker_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; the layout params
        // still come from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.color_picker_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.colorPickerView.setBackgroundColor(colorPickerColors.get(position));
        // The click listener is replaced on every bind, so a recycled holder reports the colour of
        // its current position and not of the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }
}
