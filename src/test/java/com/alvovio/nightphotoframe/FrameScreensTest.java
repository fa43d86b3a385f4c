/*
 * Drives the app from the main grid into its pro, banner and premium frame screens, and checks
 * what each screen shows and where each tap leads. Each test starts at the main grid through
 * AppFlow.start and taps a tile. It then takes the screen that was started and checks adapter
 * counts and the drawable on the editor's frame view. The static MyApplication.activity field is
 * shared with the app: a tap in the pro grid is expected to leave it at 0 and one in the premium
 * grid at 1, so the tests set it first to see the change. The premium test seeds the "PREMIUM"
 * preferences before start so the grid is built with a lock.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pro, banner and premium frame screens reached from the main grid. */
@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {

    /**
     * The same R.id.recyclerView id names the grid in the main, pro, banner and premium screens,
     * so one lookup serves all of them.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void proFramesOpenTheEditorWithTheProStripAndBackReturnsToTheGrid() {
        NightActivity start = AppFlow.start();
        // Tile 2 of the main grid is the pro entry; with no flag stored it opens the pro screen
        // straight away, without a rewarded ad.
        tap(list(start, R.id.recyclerView), 2, R.id.imgView);
        MoreFramesActivity more = follow(start, MoreFramesActivity.class);
        RecyclerView grid = list(more, R.id.recyclerView);
        assertEquals(26, grid.getAdapter().getItemCount());

        // Set to 1 first so the check below shows that opening a pro frame writes 0; had the field
        // already been 0, the check would prove nothing.
        MyApplication.activity = 1;
        tap(grid, 7, R.id.imgView);
        FramesFullscreen editor = follow(more, FramesFullscreen.class);
        assertEquals(0, MyApplication.activity);
        // Position 7 opens on pro2, and the editor's strip holds the same 26 frames as the pro
        // grid.
        assertEquals(R.drawable.pro2, resourceOf(editor.findViewById(R.id.frame)));
        RecyclerView strip = list(editor, R.id.horizontal_recycler_view);
        assertEquals(26, strip.getAdapter().getItemCount());

        // Back is pressed on the pro grid, not the editor; the grid is expected to start
        // NightActivity itself and finish, not to rely on the back stack.
        more.onBackPressed();
        follow(more, NightActivity.class);
        assertTrue(more.isFinishing());
    }

    @Test
    public void bannerFramesInterleaveAdsAndOpenTheBannerEditor() {
        NightActivity start = AppFlow.start();
        tap(list(start, R.id.recyclerView), 5, R.id.imgView);
        BannerFrames banners = follow(start, BannerFrames.class);
        RecyclerView rows = list(banners, R.id.recyclerView);
        RecyclerView.Adapter<?> adapter = rows.getAdapter();

        String[] names = banners.getResources().getStringArray(R.array.banner_frames);
        // One ad row leads each run of up to three frames, so the count is n plus n/3 rounded up,
        // written (n + 2) / 3 in integer maths; for n = 10 that is 10 + 4 = 14 rows.
        assertEquals(names.length + (names.length + 2) / 3, adapter.getItemCount());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Type 1 marks an ad row: positions 0, 4, 8 and so on are ads, and the three rows
            // between them are frames.
            assertEquals("row " + position, position % 4 == 0 ? 1 : 0, adapter.getItemViewType(position));
        }
        assertTrue(((ViewGroup) item(rows, 4)).getChildAt(0) instanceof AdView);
        // Row 9 comes after the ads at rows 0, 4 and 8, so it shows frame index 9 - 3 = 6.
        assertEquals(R.drawable.bf21, resourceOf(item(rows, 9).findViewById(R.id.menu_item_image)));

        // Row 2 has one ad before it, so it is frame index 1, which the editor opens as f14.
        tap(rows, 2, R.id.menu_item_image);
        BannerFullscreen editor = follow(banners, BannerFullscreen.class);
        assertEquals(R.drawable.f14, resourceOf(editor.findViewById(R.id.frame)));
    }

    @Test
    public void premiumFramesOpenTheEditorAndALockUnlocksThroughTheReward() {
        // With pos3 true, position 3 of the premium grid comes up locked and position 1 does not.
        SharedPreferences flags = RuntimeEnvironment.getApplication().getSharedPreferences("PREMIUM", Context.MODE_PRIVATE);
        flags.edit().putBoolean("pos3", true).commit();
        NightActivity start = AppFlow.start();
        tap(list(start, R.id.recyclerView), 6, R.id.imgView);
        PremiumActivity premium = follow(start, PremiumActivity.class);
        RecyclerView grid = list(premium, R.id.recyclerView);
        assertEquals(10, grid.getAdapter().getItemCount());

        tap(grid, 1, R.id.imgView);
        FramesFullscreen editor = follow(premium, FramesFullscreen.class);
        // The premium path sets MyApplication.activity to 1, the opposite of the pro path, and the
        // editor's strip holds 12 frames against the grid's 10.
        assertEquals(1, MyApplication.activity);
        assertEquals(R.drawable.pref2, resourceOf(editor.findViewById(R.id.frame)));
        assertEquals(12, list(editor, R.id.horizontal_recycler_view).getAdapter().getItemCount());

        assertEquals(View.VISIBLE, item(grid, 3).findViewById(R.id.imgView1).getVisibility());
        assertEquals(View.INVISIBLE, item(grid, 1).findViewById(R.id.imgView1).getVisibility());
        // This first tap comes before any rewarded ad has loaded, so it only shows a toast. After
        // idle(1000) the second tap shows the ad, but with no reward no editor starts.
        tap(grid, 3, R.id.imgView1);
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
        idle(1000);
        tap(grid, 3, R.id.imgView1);
        assertEquals("Watch full video, to Unlock Frames", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(premium).getNextStartedActivity());

        // Reset so that the 1 checked after the reward can only come from the reward path, not
        // from the earlier tap on position 1.
        MyApplication.activity = 0;
        premium.onRewarded(null);
        // The default is true, so reading false proves the reward wrote false, not that the key
        // was removed.
        assertFalse(flags.getBoolean("pos3", true));
        FramesFullscreen unlocked = follow(premium, FramesFullscreen.class);
        // Position 3 gives pref4 just as position 1 gave pref2, and the premium grid finishes once
        // the editor is opened.
        assertEquals(R.drawable.pref4, resourceOf(unlocked.findViewById(R.id.frame)));
        assertEquals(1, MyApplication.activity);
        assertTrue(premium.isFinishing());
    }
}
