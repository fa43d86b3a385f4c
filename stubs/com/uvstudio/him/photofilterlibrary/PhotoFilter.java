// Stand-in for the photo filter library: sixteen colour effects computed pixel by pixel in plain
// Java. It is not the real library.
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class PhotoFilter {

    // Each filter returns a new ARGB_8888 bitmap of the same size and leaves the source
    // unchanged. The Context argument is unused.

    public Bitmap one(Context context, Bitmap src) { // grey
        return matrix(src, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0);
    }

    public Bitmap two(Context context, Bitmap src) { // sepia
        return matrix(src, 0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0);
    }

    public Bitmap three(Context context, Bitmap src) { // invert
        return matrix(src, -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255);
    }

    public Bitmap four(Context context, Bitmap src) { // warm
        return matrix(src, 1.1f, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0.9f, -10);
    }

    public Bitmap five(Context context, Bitmap src) { // cool
        return matrix(src, 0.9f, 0, 0, -10, 0, 1, 0, 0, 0, 0, 1.1f, 10);
    }

    public Bitmap six(Context context, Bitmap src) { // brighter
        return matrix(src, 1, 0, 0, 40, 0, 1, 0, 40, 0, 0, 1, 40);
    }

    public Bitmap seven(Context context, Bitmap src) { // darker
        return matrix(src, 0.7f, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0.7f, 0);
    }

    public Bitmap eight(Context context, Bitmap src) { // more contrast: 1.4 * (c - 128) + 128
        return matrix(src, 1.4f, 0, 0, -51.2f, 0, 1.4f, 0, -51.2f, 0, 0, 1.4f, -51.2f);
    }

    public Bitmap nine(Context context, Bitmap src) { // faded: 0.7 * (c - 128) + 128 + 20
        return matrix(src, 0.7f, 0, 0, 58.4f, 0, 0.7f, 0, 58.4f, 0, 0, 0.7f, 58.4f);
    }

    public Bitmap ten(Context context, Bitmap src) { // saturation x1.6
        float s = 1.6f, r = 0.299f * (1 - s), g = 0.587f * (1 - s), b = 0.114f * (1 - s);
        return matrix(src, r + s, g, b, 0, r, g + s, b, 0, r, g, b + s, 0);
    }

    public Bitmap eleven(Context context, Bitmap src) { // red tint
        return matrix(src, 1.2f, 0, 0, 30, 0, 0.9f, 0, 0, 0, 0, 0.9f, 0);
    }

    public Bitmap twelve(Context context, Bitmap src) { // green tint
        return matrix(src, 0.9f, 0, 0, 0, 0, 1.2f, 0, 30, 0, 0, 0.9f, 0);
    }

    public Bitmap thirteen(Context context, Bitmap src) { // blue tint
        return matrix(src, 0.9f, 0, 0, 0, 0, 0.9f, 0, 0, 0, 0, 1.2f, 30);
    }

    public Bitmap fourteen(Context context, Bitmap src) { // vintage: faded, yellowed
        return matrix(src, 0.6f, 0.3f, 0.1f, 30, 0.2f, 0.7f, 0.1f, 20, 0.2f, 0.2f, 0.5f, 10);
    }

    public Bitmap fifteen(Context context, Bitmap src) { // black and white threshold
        return map(src, new PixelOp() {
            @Override
            public int apply(int a, int r, int g, int b) {
                int v = 0.299f * r + 0.587f * g + 0.114f * b >= 128 ? 255 : 0;
                return argb(a, v, v, v);
            }
        });
    }

    public Bitmap sixteen(Context context, Bitmap src) { // posterize to 4 levels a channel
        return map(src, new PixelOp() {
            @Override
            public int apply(int a, int r, int g, int b) {
                return argb(a, r / 64 * 85, g / 64 * 85, b / 64 * 85);
            }
        });
    }

    private interface PixelOp {
        int apply(int a, int r, int g, int b);
    }

    // Applies the R, G and B rows of a 4x5 colour matrix (each row: r, g, b, offset; the alpha
    // column is 0 and alpha is kept).
    private static Bitmap matrix(Bitmap src, final float... m) {
        return map(src, new PixelOp() {
            @Override
            public int apply(int a, int r, int g, int b) {
                return argb(a,
                        clamp(m[0] * r + m[1] * g + m[2] * b + m[3]),
                        clamp(m[4] * r + m[5] * g + m[6] * b + m[7]),
                        clamp(m[8] * r + m[9] * g + m[10] * b + m[11]));
            }
        });
    }

    private static Bitmap map(Bitmap src, PixelOp op) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = op.apply(p >>> 24, (p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
