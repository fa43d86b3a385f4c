/*
 * Exercises the main grid: its size, layout and tile images, a plain tile opening the night
 * editor, and the ad gate on tiles 2 and 5. The gate reads the booleans "adViewed" (tile 2) and
 * "adViewed1" (tile 5) in the "PREFERENCE" preferences. The test writes them before start and
 * reads them back after each reward. A set flag swaps the tile image for a lock and sends the tap
 * through a rewarded ad; the reward for one tile clears that tile's flag and leaves the other as
 * it was.
 */
package com.alvovio.nightphotoframe;

import static com.alvovio.nightphotoframe.AppFlow.follow;
import static com.alvovio.nightphotoframe.AppFlow.idle;
import static com.alvovio.nightphotoframe.AppFlow.item;
import static com.alvovio.nightphotoframe.AppFlow.resourceOf;
import static com.alvovio.nightphotoframe.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main grid, a plain tile, and the rewarded gate of tiles 2 and 5. */
@RunWith(RobolectricTestRunner.class)
public class NightActivityTest {

    /**
     * The tile's image view: its drawable tells which frame or entry the tile shows, and clicking
     * it opens that tile's screen.
     */
    private static ImageView tile(RecyclerView grid, int position) {
        return item(grid, position).findViewById(R.id.imgView);
    }

    @Test
    public void startShowsTheGridWithUnlockedTilesAndBanner() {
        NightActivity activity = AppFlow.start();

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // 36 tiles in two columns; tiles 2, 5 and 6 are the pro, banner and premium entries, and
        // the rest are frames, with f1 first and nf27 last.
        assertEquals(36, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertEquals(R.drawable.f1, resourceOf(tile(grid, 0)));
        // With no flags stored, both gated entries show their unlock images.
        assertEquals(R.drawable.pro_unlock, resourceOf(tile(grid, 2)));
        assertEquals(R.drawable.banner_unlock, resourceOf(tile(grid, 5)));
        assertEquals(R.drawable.premium_frames, resourceOf(tile(grid, 6)));
        assertEquals(R.drawable.nf27, resourceOf(tile(grid, 35)));
    }

    @Test
    public void plainTileOpensTheNightEditorOnItsFrame() {
        NightActivity activity = AppFlow.start();

        // Tile 8 is a plain frame tile, so no ad gate applies and the tap opens the editor at
        // once.
        tap(activity.findViewById(R.id.recyclerView), 8, R.id.imgView);

        NightFullScreen editor = follow(activity, NightFullScreen.class);
        assertEquals(R.drawable.f12, resourceOf(editor.findViewById(R.id.frame)));
    }

    @Test
    public void flaggedTilesAskForARewardedAdAndTheRewardOpensTheirScreen() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Both flags are set before start, so the grid is built with both gated tiles showing
        // locks.
        preferences.edit().putBoolean("adViewed", true).putBoolean("adViewed1", true).commit();
        NightActivity activity = AppFlow.start();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(R.drawable.pro_lock, resourceOf(tile(grid, 2)));
        assertEquals(R.drawable.banner_lock, resourceOf(tile(grid, 5)));

        // No ad has loaded yet.
        tile(grid, 2).performClick();
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once loaded the ad shows, but closing it early grants nothing.
        idle(1000);
        tile(grid, 2).performClick();
        assertEquals("Watch full video, to Unlock Frames", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Called directly because no ad really plays; it acts on tile 2, the last gated tile
        // clicked.
        activity.onRewarded(null);
        follow(activity, MoreFramesActivity.class);
        assertTrue(activity.isFinishing());
        // Each getBoolean default is the opposite of the expected value, so each check proves a
        // stored value, not a missing key.
        assertFalse(preferences.getBoolean("adViewed", true));
        assertTrue(preferences.getBoolean("adViewed1", false));

        // A fresh grid is started because the first one is finishing, and its ad again needs
        // idle(1000) to load before a tap can show it.
        NightActivity again = AppFlow.start();
        idle(1000);
        tile(again.findViewById(R.id.recyclerView), 5).performClick();
        // A reward right after the tile 5 tap leads to BannerFrames, not the pro screen, so the
        // reward follows the tile that was clicked last.
        again.onRewarded(null);
        follow(again, BannerFrames.class);
        assertFalse(preferences.getBoolean("adViewed1", true));
    }
}
