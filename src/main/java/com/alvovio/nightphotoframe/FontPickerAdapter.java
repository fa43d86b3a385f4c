/*
 * Works like ColorPickerAdapter, but for typefaces. Each row draws the fixed sample "Abc" in one
 * Typeface from the list, and a tap hands that same Typeface object to the listener set through
 * setOnFontClickListener. The listener is read only at tap time, so it must be set before the
 * first tap.
 */
package com.alvovio.nightphotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal strip of font samples. Tapping one reports its typeface to the listener.
 */
public class FontPickerAdapter extends RecyclerView.Adapter<FontPickerAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, read on each bind; its size is the number of rows.
     */
    private List<Typeface> fontsPicker;
    private OnFontPickerClickListener onFontPickerClickListener;

    public FontPickerAdapter(Context context, List<Typeface> fontsPicker) {
        this.context = context;
        this.fontsPicker = fontsPicker;
    }

    public void setOnFontClickListener(OnFontPickerClickListener onFontPickerClickListener) {
        this.onFontPickerClickListener = onFontPickerClickListener;
    }

    /**
     * Receives the very Typeface object held in the list, so a caller can compare it by identity,
     * as EditorsTest does with assertSame.
     */
    public interface OnFontPickerClickListener {
        void onFontPickerClickListener(Typeface typeface);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fontPickerTextView;

        public ViewHolder(View view) {
            super(view);
            fontPickerTextView = view.findViewById(R.id.font_picker_text_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.font_picker_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The text is set on every bind, so all rows read the same and only the typeface tells
        // them apart.
        holder.fontPickerTextView.setText("Abc");
        holder.fontPickerTextView.setTypeface(fontsPicker.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; a rebind replaces this listener, so a
                // recycled row reports its new font.
                onFontPickerClickListener.onFontPickerClickListener(fontsPicker.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontsPicker.size();
    }
}
