// Stand-in for the StickerView library: a sticker showing an image. It is not the real library.
package com.knef.stickerview;

import android.content.Context;
import android.widget.ImageView;

public class StickerImageView extends StickerView {

    private final ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = dp(12);
        imageView.setPadding(padding, padding, padding, padding);
        setMainView(imageView);
    }

    public void setImageResource(int drawableId) {
        imageView.setImageResource(drawableId);
    }
}
