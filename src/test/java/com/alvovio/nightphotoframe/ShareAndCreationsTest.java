/*
 * Covers what follows a save: the share screen, the content Uri it sends, and the My Creations
 * list, which lists, shares and deletes the saved file. saveAPicture runs a save from tile 0's
 * editor and waits for it, and folder() names the directory to list. sharedUri unpacks the chooser
 * an activity started, so the bytes behind the Uri can be read back through the content resolver.
 * Native graphics mode makes Bitmap encoding and decoding real, which the size and decode checks
 * need. My Creations is started from its own launcher entry, as a home screen would start it.
 */
package com.alvovio.nightphotoframe;

import static com.alvovio.nightphotoframe.AppFlow.follow;
import static com.alvovio.nightphotoframe.AppFlow.idle;
import static com.alvovio.nightphotoframe.AppFlow.layout;
import static com.alvovio.nightphotoframe.AppFlow.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Sharing a saved picture, and listing, sharing and deleting it in My Creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndCreationsTest {

    @Before
    public void clearRewardFlag() {
        MyApplication.rewarded = false;
    }

    /**
     * The directory under external storage that the app saves into; listing it shows what a save
     * wrote.
     */
    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Night Photo Frame");
    }

    /** Opens tile 0 from the start, taps Save and waits out the dialog; returns the editor. */
    private static NightFullScreen saveAPicture() {
        NightActivity activity = AppFlow.start();
        tap(activity.findViewById(R.id.recyclerView), 0, R.id.imgView);
        NightFullScreen editor = follow(activity, NightFullScreen.class);
        editor.findViewById(R.id.next).performClick();
        idle(3000);
        return editor;
    }

    /** Starts My Creations from its own launcher entry. */
    private static CreationsActivity openCreations() {
        // Launcher activities of the package are matched by class name. If CreationsActivity has
        // no launcher entry, the search ends in the AssertionError below instead of starting the
        // activity some other way.
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.alvovio.nightphotoframe");
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(query, 0)) {
            if (info.activityInfo.name.equals(CreationsActivity.class.getName())) {
                Intent launch = new Intent(query).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                // setup() takes the activity through create, start and resume until it is visible,
                // so its list is filled before the test reads it.
                return Robolectric.buildActivity(CreationsActivity.class, launch).setup().get();
            }
        }
        throw new AssertionError("My Creations has no launcher entry");
    }

    /** The content Uri sent by the ACTION_SEND inside the chooser that {@code from} started. */
    private static Uri sharedUri(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each share can be read only
        // once.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertNotNull("no chooser", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file must go out as a content Uri under the app's provider authority; a file Uri
        // fails here.
        assertEquals("content", uri.getScheme());
        assertEquals("com.alvovio.nightphotoframe.provider", uri.getAuthority());
        return uri;
    }

    private static InputStream open(Uri uri) throws Exception {
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
    }

    @Test
    public void savedPictureIsShownAndSharedThroughTheProvider() throws Exception {
        ShareActivity2 share = follow(saveAPicture(), ShareActivity2.class);
        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        // Exactly one PNG whose name is all digits; a second save in the same test would break the
        // length check.
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which fills outWidth and outHeight without loading pixels,
        // so the shown bitmap can be compared in size with the file on disk.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgView)).getDrawable()).getBitmap();
        assertEquals(size.outWidth, shown.getWidth());
        assertEquals(size.outHeight, shown.getHeight());

        share.findViewById(R.id.share).performClick();
        try (InputStream in = open(sharedUri(share))) {
            // The provider must serve the saved file byte for byte.
            assertArrayEquals(Files.readAllBytes(saved[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void creationsListSharesAndDeletesTheSavedPicture() throws Exception {
        follow(saveAPicture(), ShareActivity2.class); // then the user goes to My Creations
        File saved = folder().listFiles()[0];
        CreationsActivity creations = openCreations();
        ListView list = creations.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        assertFalse(creations.findViewById(R.id.noImage).isShown());

        // A ListView has no child rows until it is laid out, so getChildAt(0) needs this layout
        // first.
        layout(list);
        View row = list.getChildAt(0);
        row.findViewById(R.id.share).performClick();
        idle(2000);
        Uri uri = sharedUri(creations);
        // The list's share goes through the provider's external_cache path, unlike the share
        // screen, so this content is only checked to decode as a bitmap, not compared byte for
        // byte.
        assertEquals("external_cache", uri.getPathSegments().get(0));
        try (InputStream in = open(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        // The same row view is used for delete. Deleting finishes the list and starts a new
        // CreationsActivity, which then finds the folder empty.
        row.findViewById(R.id.delete).performClick();
        assertFalse(saved.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(creations.isFinishing());
        CreationsActivity again = follow(creations, CreationsActivity.class);
        assertEquals(0, ((ListView) again.findViewById(R.id.listView)).getCount());
        assertTrue(again.findViewById(R.id.noImage).isShown());
    }

    @Test
    public void creationsWithNothingSavedShowsTheEmptyView() throws Exception {
        CreationsActivity creations = openCreations();
        assertEquals(0, ((ListView) creations.findViewById(R.id.listView)).getCount());
        assertTrue(creations.findViewById(R.id.noImage).isShown());

        // Without storage rights the folder can't be made: a storage root under a plain file.
        File plain = new File(Environment.getExternalStorageDirectory(), "plain");
        // createNewFile is true only when it made a new file.
        assertTrue(plain.createNewFile());
        // Any directory under plain/storage fails to be created because plain is a regular file;
        // the second launch must still come up with an empty list and the noImage view.
        ShadowEnvironment.setExternalStorageDirectory(new File(plain, "storage").toPath());
        creations = openCreations();
        assertEquals(0, ((ListView) creations.findViewById(R.id.listView)).getCount());
        assertTrue(creations.findViewById(R.id.noImage).isShown());
    }
}
