package com.alvovio.nightphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Walks the app as a user does: starts it, taps list items, follows the activities it starts. */
final class AppFlow {

    private AppFlow() {
    }

    /** The activity of the package's launch intent, as the launcher starts it. */
    static NightActivity start() {
        forgetFileProviderRoots();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alvovio.nightphotoframe");
        return Robolectric.buildActivity(NightActivity.class, launch).setup().get();
    }

    /** Starts the activity that {@code from} asked for, which must be of class {@code type}. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return followController(from, type).get();
    }

    /** As {@link #follow}, keeping the controller that recreates the activity when it asks. */
    static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Lays the whole window out again, as the next frame would after a visibility change. */
    static void layout(View anyView) {
        View root = anyView.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** The item view at {@code position}, scrolled into sight. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }

    /** Taps the view {@code id} of the item at {@code position}. */
    static void tap(RecyclerView list, int position, int id) {
        View item = item(list, position);
        item.findViewById(id).performClick();
    }

    /**
     * FileProvider keeps the folders it serves in a static cache, while each test has its own
     * temporary external storage: a new test starts with an empty cache, as a new process would.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The drawable resource an ImageView shows. */
    static int resourceOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
