/*
 * Checks the premium strip inside the night and banner editors: switching to it, picking a free
 * frame, and unlocking a locked one through a rewarded ad. Both tests reach an editor from the
 * main grid and hand its ActivityController to unlockThroughReward. The controller is needed
 * because the reward recreates the activity and only the controller returns the new instance. The
 * two editors keep their "pos<n>" lock flags in different preference files, "NIGHT" and
 * "PREFERENCE"; the banner editor shares the latter with the main grid's gate.
 */
package com.alvovio.nightphotoframe;

import static com.alvovio.nightphotoframe.AppFlow.followController;
import static com.alvovio.nightphotoframe.AppFlow.idle;
import static com.alvovio.nightphotoframe.AppFlow.item;
import static com.alvovio.nightphotoframe.AppFlow.resourceOf;
import static com.alvovio.nightphotoframe.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The premium strip of the night and banner editors, unlocked one frame per reward. */
@RunWith(RobolectricTestRunner.class)
public class PremiumStripTest {

    /**
     * MyApplication.rewarded is static and may keep its value from an earlier test, while the
     * final check expects the recreated editor to leave it false.
     */
    @Before
    public void clearRewardFlag() {
        MyApplication.rewarded = false;
    }

    @Test
    public void nightEditorUnlocksAPremiumFrame() {
        NightActivity start = AppFlow.start();
        tap(start.findViewById(R.id.recyclerView), 0, R.id.imgView);
        // Tile 0 opens the night editor; in its premium strip, position 1 shows nfl2.
        unlockThroughReward(followController(start, NightFullScreen.class), "NIGHT", R.drawable.nfl2);
    }

    @Test
    public void bannerEditorUnlocksAPremiumFrame() {
        NightActivity start = AppFlow.start();
        tap(start.findViewById(R.id.recyclerView), 5, R.id.imgView);
        BannerFrames banners = AppFlow.follow(start, BannerFrames.class);
        // Row 1 is the first banner frame, after the ad at row 0.
        tap(banners.findViewById(R.id.recyclerView), 1, R.id.menu_item_image);
        unlockThroughReward(followController(banners, BannerFullscreen.class), "PREFERENCE", R.drawable.bfl2);
    }

    /**
     * The intersection bound lets onRewarded be called on either editor type without a cast.
     */
    private static <T extends Activity & RewardedVideoAdListener> void unlockThroughReward(
            ActivityController<T> controller, String preferences, int secondFrame) {
        T editor = controller.get();
        View frames = editor.findViewById(R.id.horizontal_recycler_view);
        RecyclerView premium = editor.findViewById(R.id.premium_recycler_view);
        // The premium strip is reached in two taps, add_frm and then premium, and it takes the
        // frame strip's place instead of showing beside it.
        editor.findViewById(R.id.add_frm).performClick();
        assertTrue(frames.isShown());
        editor.findViewById(R.id.premium).performClick();
        assertTrue(premium.isShown());
        assertFalse(frames.isShown());
        assertEquals(View.VISIBLE, item(premium, 4).findViewById(R.id.lock).getVisibility());

        tap(premium, 1, R.id.imgView);
        assertEquals(secondFrame, resourceOf((ImageView) editor.findViewById(R.id.frame)));

        tap(premium, 4, R.id.lock);
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
        idle(1000);
        tap(premium, 4, R.id.lock);
        assertEquals("Watch full video, to Unlock Frames", ShadowToast.getTextOfLatestToast());
        // With the default true, this check holds whether pos4 is stored as true or absent; only
        // the read after the reward tells these apart.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(preferences, Context.MODE_PRIVATE)
                .getBoolean("pos4", true));

        editor.onRewarded(null);
        idle(0);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(preferences, Context.MODE_PRIVATE)
                .getBoolean("pos4", true));
        // controller.get() now gives a different instance, which shows the reward recreated the
        // editor instead of updating the strip in place.
        T recreated = controller.get();
        assertNotSame(editor, recreated);
        RecyclerView strip = recreated.findViewById(R.id.premium_recycler_view);
        assertTrue(strip.isShown());
        assertFalse(MyApplication.rewarded);
        // Position 4 lost its lock while position 5 kept its own, so one reward unlocks one frame.
        assertEquals(View.INVISIBLE, item(strip, 4).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, item(strip, 5).findViewById(R.id.lock).getVisibility());
    }
}
