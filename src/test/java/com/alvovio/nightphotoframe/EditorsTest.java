/*
 * The parameterized runner runs every test once for each editor name. openEditor starts the app
 * and taps through the grid, and through BannerFrames or MoreFramesActivity where needed, to reach
 * the editor, then clears the record of started activities. givePhoto stands in for the camera: it
 * grants the permission, picks the first item of the Add Photo dialog, writes a JPEG where the
 * app's output Uri points and delivers RESULT_OK. Native graphics mode makes drawing produce real
 * pixels, which the filter and save checks read.
 */
package com.alvovio.nightphotoframe;

import static com.alvovio.nightphotoframe.AppFlow.follow;
import static com.alvovio.nightphotoframe.AppFlow.idle;
import static com.alvovio.nightphotoframe.AppFlow.item;
import static com.alvovio.nightphotoframe.AppFlow.layout;
import static com.alvovio.nightphotoframe.AppFlow.resourceOf;
import static com.alvovio.nightphotoframe.AppFlow.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.knef.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The frame strip, photo, gestures, stickers, text, filters and save in each of the three editors,
 * each reached from the main grid.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {

    /**
     * name = "{0}" puts the editor's name into each run's test name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        return Arrays.asList(new Object[][]{{"NightFullScreen"}, {"BannerFullscreen"}, {"FramesFullscreen"}});
    }

    private final String editorName;
    private Activity editor;

    public EditorsTest(String editorName) {
        this.editorName = editorName;
    }

    @Before
    public void openEditor() {
        // rewarded is a static field, so it is cleared here to keep a value from an earlier test
        // out of this one.
        MyApplication.rewarded = false;
        NightActivity start = AppFlow.start();
        RecyclerView grid = start.findViewById(R.id.recyclerView);
        if (editorName.equals("NightFullScreen")) {
            // Grid position 0 opens NightFullScreen directly, 5 leads to BannerFrames and 2 to
            // MoreFramesActivity; follow asserts each of these classes.
            tap(grid, 0, R.id.imgView);
            editor = follow(start, NightFullScreen.class);
        } else if (editorName.equals("BannerFullscreen")) {
            tap(grid, 5, R.id.imgView);
            BannerFrames banners = follow(start, BannerFrames.class);
            // Row 1 is the first frame in BannerFrames, because row 0 holds a banner ad under its
            // index % 4 == 0 rule.
            tap(banners.findViewById(R.id.recyclerView), 1, R.id.menu_item_image);
            editor = follow(banners, BannerFullscreen.class);
        } else {
            tap(grid, 2, R.id.imgView);
            MoreFramesActivity more = follow(start, MoreFramesActivity.class);
            tap(more.findViewById(R.id.recyclerView), 0, R.id.imgView);
            editor = follow(more, FramesFullscreen.class);
        }
        forgetStarted();
    }

    /** Drops what the way here started, so that each check reads only what came after. */
    private void forgetStarted() {
        // Each call removes the entry it returns, so the loop ends as soon as the list is empty.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // both lists are emptied
        }
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // both lists are emptied
        }
    }

    /** A photo whose every pixel differs from its neighbours, so filters and moves show. */
    private static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red is x mod 256, green is y mod 256 and blue is fixed at 128, so pixel (80, 50)
                // is rgb(80, 50, 128) and neighbouring pixels differ in red or green.
                photo.setPixel(x, y, Color.rgb(x % 256, y % 256, 128));
            }
        }
        return photo;
    }

    private static File write(Bitmap bitmap, String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG loss small; PNG ignores the value.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    /** Taps an item of the "Add Photo!" dialog. */
    private void choose(int item) {
        view(R.id.add_photo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Item 0 is the camera and item 1 the gallery, as the tests below use them.
        dialog.getListView().performItemClick(null, item, item);
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Takes a photo with the camera: the camera writes temp.jpg where the app asked. */
    private Bitmap givePhoto(int width, int height) throws Exception {
        // The permission is granted first so that choose(0) starts the camera instead of a
        // permission request.
        grant(Manifest.permission.CAMERA);
        choose(0);
        ShadowActivity.IntentForResult camera = startedForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // temp.jpg is written below to the external storage root, so this Uri has to name that
        // same file for the editor to read the photo back.
        assertEquals("content://com.alvovio.nightphotoframe.provider/external_files/temp.jpg", output.toString());
        Bitmap photo = photo(width, height);
        write(photo, "temp.jpg", Bitmap.CompressFormat.JPEG);
        // receiveResult passes the original request intent, so the result goes into the editor's
        // onActivityResult with the code it asked for.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Lays the canvas out so that its size and the photo matrix are set before anything
        // measures them.
        layout(view(R.id.canvas));
        forgetStarted();
        return photo;
    }

    /** The next activity started for a result, past the permission requests. */
    private ShadowActivity.IntentForResult startedForResult() {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(editor).getNextStartedActivityForResult();
        } while (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction()));
        return started;
    }

    private Bitmap shownPhoto() {
        // This cast requires the photo view to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view(R.id.userImage)).getDrawable()).getBitmap();
    }

    @Test
    public void framesStripReplacesTheFrame() {
        view(R.id.add_frm).performClick();
        RecyclerView strip = view(R.id.horizontal_recycler_view);
        assertTrue(strip.isShown());
        tap(strip, 3, R.id.imgView);
        // The tapped frame's resource must equal the frame view's; the check below rules out the
        // case where both are 0, since resourceOf gives 0 for an empty view.
        assertEquals(resourceOf((ImageView) item(strip, 3).findViewById(R.id.imgView)),
                resourceOf((ImageView) view(R.id.frame)));
        assertTrue(resourceOf((ImageView) view(R.id.frame)) != 0);

        view(R.id.add_frm).performClick();
        assertFalse(strip.isShown());
    }

    @Test
    public void addPhotoAsksForPermissionThenTakesGalleryAndCameraPictures() throws Exception {
        // With no storage permission, the gallery choice only requests the permission, and nothing
        // is started for a result.
        choose(1);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        assertNull(startedForResult());
        choose(0);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(editor).getLastRequestedPermission().requestedPermissions);

        // The gallery hands back a content Uri of a picture (Robolectric's MediaStore decodes it
        // as a blank stand-in bitmap, so only its arrival is checked).
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri picture = FileProvider.getUriForFile(editor, "com.alvovio.nightphotoframe.provider",
                write(photo(50, 50), "picture.png", Bitmap.CompressFormat.PNG));
        choose(1);
        ShadowActivity.IntentForResult gallery = startedForResult();
        Intent content = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertNotNull(MyApplication.bitmap);
        assertSame(MyApplication.bitmap, shownPhoto());
        assertEquals("Adjust your photo, drag, rotate, pinch zoom in, zoom out", ShadowToast.getTextOfLatestToast());

        // A 200 by 100 camera photo comes back at exactly that size, so the bitmap is shown
        // unscaled.
        givePhoto(200, 100);
        assertEquals(200, shownPhoto().getWidth());
        assertEquals(100, shownPhoto().getHeight());
        assertSame(MyApplication.bitmap, shownPhoto());

        // Camera rights without storage rights: the storage root can't be listed.
        ShadowEnvironment.setExternalStorageDirectory(new File(Environment.getExternalStorageDirectory(), "unlisted").toPath());
        choose(0);
        shadowOf(editor).receiveResult(startedForResult().intent, Activity.RESULT_OK, null);
        assertFalse(editor.isFinishing());
        assertEquals(200, shownPhoto().getWidth());
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, so four floats make two pointers, with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Where the photo's point (x, y) is drawn. */
    private float[] drawnAt(float x, float y) {
        float[] point = {x, y};
        ((ImageView) view(R.id.userImage)).getImageMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomAndRotateThePhoto() throws Exception {
        givePhoto(400, 400);
        ImageView photo = view(R.id.userImage);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 90));
        // The drag moves from (100, 100) to (130, 90), a step of (30, -10), so the bitmap's
        // origin, which starts at (0, 0), is now drawn at (30, -10).
        assertArrayEquals(new float[]{30, -10}, drawnAt(0, 0), 0.01f);

        // Fingers 100 px apart, then 150 px apart on the same line: 1.5 times about their middle.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Shifting index 1 into the action bits marks the second pointer as the one going down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));
        float[] origin = drawnAt(0, 0);
        float[] step = drawnAt(10, 0);
        // The fingers' middle is (150, 100), so the origin moves from (30, -10) to (150 - 180, 100
        // - 165) = (-30, -65), and a 10 px step becomes 15 px.
        assertArrayEquals(new float[]{150 + (30 - 150) * 1.5f, 100 + (-10 - 100) * 1.5f}, origin, 0.01f);
        assertEquals(15, step[0] - origin[0], 0.01f);

        // The second finger turns a quarter round the first: the photo turns with it.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        origin = drawnAt(0, 0);
        step = drawnAt(10, 0);
        // The fingers are 100 px apart again, so the 1.5 zoom is undone (150 to 100), and the 10
        // px step along x now lies fully along y.
        assertEquals(0, step[0] - origin[0], 0.01f);
        assertEquals(10, Math.abs(step[1] - origin[1]), 0.01f);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100, 200));

        // After a finger lifts, moving the other one changes nothing.
        Matrix before = new Matrix(photo.getImageMatrix());
        // With a single pointer left down, the move must leave the matrix unchanged.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 300));
        assertEquals(before, photo.getImageMatrix());
    }

    @Test
    public void stickerStripAddsAStickerPerTap() {
        view(R.id.emojis).performClick();
        RecyclerView stickers = view(R.id.stickers_recycler_view);
        assertTrue(stickers.isShown());
        // Opening the sticker strip hides the frame strip.
        assertFalse(view(R.id.horizontal_recycler_view).isShown());
        tap(stickers, 1, R.id.imgView);
        tap(stickers, 2, R.id.imgView);

        FrameLayout stickerView = view(R.id.stickerView);
        // Two taps give two children, and each one is a StickerView.
        assertEquals(2, stickerView.getChildCount());
        assertTrue(stickerView.getChildAt(1) instanceof StickerView);

        view(R.id.emojis).performClick();
        assertFalse(stickers.isShown());
    }

    @Test
    public void textPopupPutsTextInThePickedColourAndFontOrNothingOnCancel() {
        ViewGroup canvas = view(R.id.canvas);
        int children = canvas.getChildCount();

        view(R.id.text).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Runs tasks already posted to the main looper before the popup's views are read.
        idle(0);
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.add_text_edit_text)).setText("Good night");
        RecyclerView colours = content.findViewById(R.id.add_text_color_picker_recycler_view);
        // The popup offers 32 colours and 51 fonts, as the two counts assert.
        assertEquals(32, colours.getAdapter().getItemCount());
        // Position 5 is the blue swatch, which the colour check below relies on.
        item(colours, 5).performClick();

        content.findViewById(R.id.fonts).performClick();
        assertEquals(View.VISIBLE, content.findViewById(R.id.add_text_fonts_picker_relative_layout).getVisibility());
        // The colour picker is made INVISIBLE, not GONE, when the fonts tab opens.
        assertEquals(View.INVISIBLE, content.findViewById(R.id.add_text_color_picker_relative_layout).getVisibility());
        RecyclerView fonts = content.findViewById(R.id.add_text_fonts_picker_recycler_view);
        assertEquals(51, fonts.getAdapter().getItemCount());
        View fontItem = item(fonts, 2);
        // The typeface of sample row 2 is kept so that it can be compared by identity after Done.
        Typeface font = ((TextView) fontItem.findViewById(R.id.font_picker_text_view)).getTypeface();
        fontItem.performClick();
        content.findViewById(R.id.btn_done).performClick();

        assertFalse(popup.isShowing());
        // Done adds exactly one TextView, placed after the canvas's existing children.
        assertEquals(children + 1, canvas.getChildCount());
        TextView text = (TextView) canvas.getChildAt(children);
        assertEquals("Good night", text.getText().toString());
        assertEquals(editor.getResources().getColor(R.color.blue_color_picker), text.getCurrentTextColor());
        assertSame(font, text.getTypeface());

        view(R.id.text).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.add_text_edit_text)).setText("Not this");
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel adds nothing, so the count is still children + 1.
        assertEquals(children + 1, canvas.getChildCount());
    }

    @Test
    public void filtersNeedAPhotoThenShowSixteenPreviewsAndApplyOne() throws Exception {
        view(R.id.effects).performClick();
        assertEquals("Please select one image to apply filters", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed so that later dialog lookups do not find it.
        ShadowDialog.getLatestDialog().dismiss();

        givePhoto(400, 400);
        Bitmap photo = shownPhoto();
        view(R.id.effects).performClick();
        RecyclerView filters = view(R.id.filters_recycler_view);
        assertTrue(filters.isShown());
        assertEquals(16, filters.getAdapter().getItemCount());
        Set<Integer> looks = new HashSet<>();
        Bitmap third = null;
        for (int position = 0; position < 16; position++) {
            ImageView preview = item(filters, position).findViewById(R.id.imgView);
            Bitmap filtered = ((BitmapDrawable) preview.getDrawable()).getBitmap();
            assertFalse("filter " + position + " left the photo as it was", filtered.sameAs(photo));
            // Three pixels make a fingerprint for each preview; 16 different fingerprints mean
            // every filter gives a different result at these points.
            looks.add(Arrays.hashCode(new int[]{filtered.getPixel(10, 200), filtered.getPixel(200, 30), filtered.getPixel(250, 250)}));
            if (position == 3) third = filtered;
        }
        assertEquals(16, looks.size());

        item(filters, 3).findViewById(R.id.imgView).performClick();
        // The photo now shows the very bitmap from preview 3, not a copy.
        assertSame(third, shownPhoto());
    }

    @Test
    public void saveWritesThePictureWithoutStickerControlsThenOpensTheShareScreen() throws Exception {
        Bitmap photo = givePhoto(400, 400);
        view(R.id.emojis).performClick();
        tap(view(R.id.stickers_recycler_view), 0, R.id.imgView);
        StickerView sticker = (StickerView) ((ViewGroup) view(R.id.stickerView)).getChildAt(0);
        // Counts the sticker's visible children, its controls included, before saving.
        int shownControls = countShown(sticker);

        view(R.id.next).performClick();
        assertTrue(countShown(sticker) < shownControls);

        // Saving must leave exactly one .png file in this folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "Night Photo Frame");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View canvas = view(R.id.canvas);
        assertEquals(canvas.getWidth(), picture.getWidth());
        int middle = picture.getHeight() / 2;
        // Column 1 of the saved image is expected to be the frame's border colour, 0xFF3F51B5.
        assertEquals("frame border", 0xFF3F51B5, picture.getPixel(1, middle));
        int expected = photo.getPixel(80, middle), actual = picture.getPixel(80, middle);
        for (int shift = 0; shift <= 16; shift += 8) {
            // Shifts 0, 8 and 16 compare blue, green and red, each within 8 to allow for JPEG
            // loss; this assumes the photo is drawn unscaled from x = 0.
            assertEquals("photo (a JPEG)", (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 8);
        }

        assertNull(shadowOf(editor).getNextStartedActivity());
        // The share screen is not started at once; only after 3000 ms of idling is ShareActivity2
        // found.
        idle(3000);
        ShareActivity2 share = follow(editor, ShareActivity2.class);
        assertEquals(saved[0].getPath(), share.getIntent().getStringExtra("path"));
    }

    private static int countShown(ViewGroup group) {
        int shown = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only VISIBLE children are counted; INVISIBLE and GONE ones are not.
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }
}
