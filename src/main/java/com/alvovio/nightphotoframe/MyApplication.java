/*
 * Keeps process-wide values in static fields that activities read and write directly, such as
 * position, set by a NightActivity tile tap and read when a reward arrives, and activity, reset by
 * MoreFramesActivity. Values last only while the process lives.
 */
package com.alvovio.nightphotoframe;

import android.app.Application;
import android.graphics.Bitmap;

import com.knef.stickerview.StickerImageView;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static int  activity = 0;
    public static Bitmap   bitmap = null;
    public static String   desName;
    public static boolean  rewarded = false;
    public static String   tag = null;
    public static int position,pre_position;
    public static List<String> listurls = new ArrayList<>();
    public static String url;
    public static List<Bitmap> filters = new ArrayList<>();
    public static Bitmap bitmap2;
    public static StickerImageView stickerImageView = null;
    public static List<String> listTags = new ArrayList<>();

    /**
     * These instance getters and setters act on the static fields, so every instance sees the same
     * value.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        MyApplication.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        MyApplication.url = url;
    }

}
