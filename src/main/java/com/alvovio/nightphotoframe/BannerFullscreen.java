/*
 * An Android screen for composing a photo inside a decorative frame. The picked or captured photo
 * sits in one image view and is dragged, pinch-scaled and twisted by touch through a shared
 * transform matrix, while the frame overlay sits above it. Frame, premium frame, sticker and
 * filter strips share one panel area, and opening one closes the others. Text goes through a popup
 * to the editor library, and stickers live in their own host layout. Sharing hides the sticker
 * handles, captures the canvas as a PNG in external storage and opens the share screen with its
 * path. State is shared with other screens through static fields on MyApplication (picked bitmaps,
 * chosen frame id, rewarded flag, position), and a rewarded-video callback writes a per-position
 * preference and recreates the screen.
 */
package com.alvovio.nightphotoframe;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.knef.stickerview.StickerView;
import com.uvstudio.him.photofilterlibrary.PhotoFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the touch listener for the user photo and as the listener for the rewarded video ad,
 * so both kinds of callback land on this instance.
 */
public class BannerFullscreen extends AppCompatActivity implements View.OnTouchListener, RewardedVideoAdListener {

    /**
     * Obtained in onCreate and kept for the activity's life; pause, resume and destroy are
     * forwarded to it from the matching lifecycle callbacks.
     */
    RewardedVideoAd mAd;
    ImageView frame;
    Context context;
    private AdView mAdView;
    AdRequest adRequest;
    /**
     * States of the gesture machine in onTouch, held in mode: no gesture, one-finger drag, or
     * two-finger zoom with rotation.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * The transform pushed to userImage after every touch event; it carries the photo's offset,
     * scale and turn across gestures and across photo changes.
     */
    private Matrix matrix = new Matrix();
    /**
     * A snapshot of matrix taken when a gesture starts; each move rebuilds matrix from it, so
     * offsets, scale and angle are measured from the gesture's start rather than added up event by
     * event.
     */
    private Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    /**
     * Position of the first finger at ACTION_DOWN; a drag translates by the distance from here.
     */
    private PointF start = new PointF();
    /**
     * Midpoint of the two fingers when the second went down, used as the fixed point of the pinch
     * scale.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second pointer went down; the pinch scale is the current spacing
     * divided by this.
     */
    private float oldDist = 1f;
    /**
     * oldRot is the finger angle in degrees recorded when the second pointer went down.
     */
    private float oldRot = 0f;
    /**
     * Latest finger angle in degrees during a two-finger move; its difference from oldRot is the
     * turn applied.
     */
    private float newRot = 0f;
    /**
     * Set to the two pointers' coordinates when a second finger goes down and cleared on down or
     * up; only whether it is non-null is tested, as a gate for rotation.
     */
    private float[] lastEvent = null;
    /**
     * Created fresh in each save call and cancelled by that call's timer.
     */
    ProgressDialog progressDialog;
    ImageView userImage;
    /**
     * The bitmap the filter previews are built from, read from MyApplication.bitmap each time the
     * filter strip opens.
     */
    Bitmap iBitmap;
    /**
     * Sixteen filtered copies of iBitmap, one per preset, handed to the filter adapter.
     */
    private ArrayList<Bitmap> filters;
    /**
     * Four horizontal strips: free frames, premium frames, stickers and filter previews.
     */
    private RecyclerView horizontal_recycler_view, premium_recycler_view, sticker_recycler, filters_recycler;
    /**
     * Drawable ids for the free frame strip, filled by addframes.
     */
    private ArrayList<Integer> horizontalList;
    /**
     * Not filled anywhere in this class; the sticker adapter is built without it.
     */
    private ArrayList<Integer> stickerList;
    /**
     * Drawable ids for the premium frame strip, filled by addPremiumFrames.
     */
    private ArrayList<Integer> premium_list;
    ImageButton addphoto, addframe, premium, share, stickers, text, effects;
    /**
     * frames_view holds both frame strips; canvas is the view captured on share and the editor's
     * parent; deleteRelativeLayout is given to the editor library as its delete view.
     */
    RelativeLayout frames_view, canvas, deleteRelativeLayout;
    /**
     * Null until a pick succeeds; the effects button checks it to decide whether a photo exists.
     */
    Uri selectedImageUri;
    /**
     * Host for stickers; the share handler casts every child to StickerView, so only StickerView
     * children may be added here.
     */
    FrameLayout frameLayout;
    /**
     * Request codes that tell the gallery and camera results apart in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    MarshMallowPermission marshMallowPermission;
    private int lastPosition = -1;
    private PhotoEditorSDK photoEditorSDK;
    private ArrayList<Integer> colorPickerColors;
    private ArrayList<Typeface> fontsPicker;
    /**
     * Colour for new text; -1 means none picked, and the popup then uses white when it prefills
     * text.
     */
    private int colorCodeTextView = -1;
    /**
     * Typeface for new text; null leaves the editor's default.
     */
    private Typeface font = null;
    PhotoFilter photoFilter;
    private FiltersAdapter filtersAdapter;
    InterstitialAd interstitialAd;

    /**
     * Builds the screen in a fixed order: ads first, then views, then the editor library, then the
     * data lists, and only then the adapters that take those lists, so no adapter is handed a null
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_fullscreen);

        //Load RewardedVideo Add
        MobileAds.initialize(this, getString(R.string.app_id));

        // The listener is set before the first load so load and reward callbacks reach this
        // activity; loading at once lets showRewarded find a ready ad later.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // load BannerAdd
        mAdView = findViewById(R.id.adView);
        // The request is kept in a field but only this banner load uses it.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        context = getBaseContext();
        frame = findViewById(R.id.frame);
        userImage = findViewById(R.id.userImage);
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        premium_recycler_view = findViewById(R.id.premium_recycler_view);
        sticker_recycler = findViewById(R.id.stickers_recycler_view);
        filters_recycler = findViewById(R.id.filters_recycler_view);

        // The frame shown first is a drawable id chosen on another screen and stored statically in
        // MyApplication.
        frame.setImageResource(MyApplication.pre_position);

        marshMallowPermission = new MarshMallowPermission(this);

        // Only the user photo takes touches here; the frame overlay above it is never transformed
        // by the gesture code.
        userImage.setOnTouchListener(this);
        addphoto = findViewById(R.id.add_photo);
        addframe = findViewById(R.id.add_frm);
        premium = findViewById(R.id.premium);
        share = findViewById(R.id.next);
        stickers = findViewById(R.id.emojis);
        text = findViewById(R.id.text);
        effects = findViewById(R.id.effects);
        frameLayout = findViewById(R.id.stickerView);
        deleteRelativeLayout = findViewById(R.id.delete_rl);
        frames_view = findViewById(R.id.frames_view);

        // The flag set in onRewarded makes the recreated screen open with the premium strip
        // showing; it is cleared at once so later launches start on the free strip.
        if (MyApplication.rewarded) {
            frames_view.setVisibility(View.VISIBLE);
            horizontal_recycler_view.setVisibility(View.GONE);
            premium_recycler_view.setVisibility(View.VISIBLE);
            MyApplication.rewarded = false;
        }

        canvas = findViewById(R.id.canvas);

        photoFilter = new PhotoFilter();

        // The editor library is given the canvas as parent and the frame as child; addText later
        // places text into this setup.
        photoEditorSDK = new PhotoEditorSDK.PhotoEditorSDKBuilder(BannerFullscreen.this)
                .parentView(canvas) // add parent image view
                .childView(frame) // add the desired overlay view
                .deleteView(deleteRelativeLayout) // add the deleted view that will appear during the movement of the views
                .buildPhotoEditorSDK(); // build photo editor sdk

        // Fonts and colours feed the text popup; the two frame lists must be built before their
        // adapters below.
        addFonts();
        addColors();
        addPremiumFrames();

        /* Layout Managers*/
        addframes();
        horizontal_recycler_view.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(BannerFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        // The adapter receives the frame ImageView together with the drawable ids of the free
        // frames.
        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(BannerFullscreen.this, frame, horizontalList);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        premium_recycler_view.setHasFixedSize(true);
        LinearLayoutManager premiumLayoutManager = new LinearLayoutManager(BannerFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
        premium_recycler_view.setLayoutManager(premiumLayoutManager);
        // Built like the free strip but over the ten premium ids and with the premium adapter
        // class.
        BannerPremiumAdapter premiumAdapter = new BannerPremiumAdapter(BannerFullscreen.this, frame, premium_list);
        premium_recycler_view.setAdapter(premiumAdapter);

        sticker_recycler.setHasFixedSize(true);
        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(BannerFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
        sticker_recycler.setLayoutManager(stickerLayoutManager);
        // The sticker adapter is handed the sticker host layout rather than a list of ids.
        StickerAdapter stickerAdapter = new StickerAdapter(BannerFullscreen.this, frameLayout);
        sticker_recycler.setAdapter(stickerAdapter);

        // Opens the camera-or-gallery dialog; the result arrives later in onActivityResult.
        addphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // Swaps the two frame strips so exactly one of them is visible inside frames_view.
        premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (premium_recycler_view.getVisibility() == View.GONE) {
                    premium_recycler_view.setVisibility(View.VISIBLE);
                    horizontal_recycler_view.setVisibility(View.GONE);
                } else {
                    horizontal_recycler_view.setVisibility(View.VISIBLE);
                    premium_recycler_view.setVisibility(View.GONE);
                }
            }
        });

        // Opening the frame panel hides the filter and sticker strips so only one panel shows at a
        // time; tapping again just hides it.
        addframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frames_view.getVisibility() == View.GONE) {
                    frames_view.setVisibility(View.VISIBLE);
                    filters_recycler.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.GONE);

                } else {
                    frames_view.setVisibility(View.GONE);
                }
            }
        });

        // Closes every strip and opens the popup blank: empty text, colour -1 and null font, so no
        // previous choice is carried in.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frames_view.setVisibility(View.GONE);
                sticker_recycler.setVisibility(View.GONE);
                filters_recycler.setVisibility(View.GONE);
                openAddTextPopupWindow("", -1, null);

            }
        });

        // Toggles the sticker strip, hiding the frame panel and filter strip when it opens.
        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sticker_recycler.getVisibility() == View.GONE) {
                    frames_view.setVisibility(View.GONE);
                    filters_recycler.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.VISIBLE);
                } else {
                    sticker_recycler.setVisibility(View.GONE);
                }


            }
        });

        // Produces the final image: sticker handles are hidden first so they are not captured,
        // then the canvas with photo, frame, text and stickers is taken from its drawing cache and
        // written by save.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A child that is not a StickerView would throw ClassCastException here, which is
                // why the host must hold stickers only.
                int childCount = frameLayout.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = frameLayout.getChildAt(i);
                    ((StickerView) child).setControlsVisibility(false);
                }

                // buildDrawingCache must run before getDrawingCache so the cache holds the current
                // look of the canvas, including the handles just hidden.
                canvas.buildDrawingCache();
                Bitmap collageBitmap = canvas.getDrawingCache();
                save(collageBitmap);


            }
        });

        // Filters need a photo; with none picked the user is told so and the picker opens instead
        // of the strip.
        effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedImageUri == null) {
                    Toast.makeText(getApplicationContext(), "Please select one image to apply filters", Toast.LENGTH_SHORT).show();
                    selectImage();
                } else {

                    // Previews are rebuilt on every opening from MyApplication.bitmap, the last
                    // picked photo, so a filter is always chosen against the unfiltered original.
                    if (filters_recycler.getVisibility() == View.GONE) {
                        iBitmap = MyApplication.bitmap;
                        filters = new ArrayList<>();

                        // add filters here
                        filters.add(photoFilter.one(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.two(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.three(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.four(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.five(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.six(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.seven(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.eight(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.nine(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.ten(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.eleven(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.twelve(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.thirteen(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.fourteen(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.fifteen(BannerFullscreen.this, iBitmap));
                        filters.add(photoFilter.sixteen(BannerFullscreen.this, iBitmap));
                        LinearLayoutManager filterslayoutManager = new LinearLayoutManager(BannerFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
                        filters_recycler.setLayoutManager(filterslayoutManager);
                        // The adapter gets userImage as its target, so choosing a preview acts on
                        // the photo view directly.
                        filtersAdapter = new FiltersAdapter(BannerFullscreen.this, filters, userImage);
                        filters_recycler.setAdapter(filtersAdapter);

                        // The strip opens only after the adapter is set, and the other panels
                        // close so one panel shows at a time.
                        frames_view.setVisibility(View.GONE);
                        sticker_recycler.setVisibility(View.GONE);
                        filters_recycler.setVisibility(View.VISIBLE);
                    } else {
                        filters_recycler.setVisibility(View.GONE);
                    }
                }


            }
        });


    }

    /**
     * A new request is made only when no ad is loaded, so repeated calls never replace an ad that
     * is ready to show.
     */
    private void loadRewardedVideoAd() {
        if (!mAd.isLoaded()) {
            mAd.loadAd(getString(R.string.rewardedvideo_ad), new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * A fresh ad is requested for the next attempt and the hint is shown each time this callback
     * reports a close.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
        Toast.makeText(BannerFullscreen.this, "Watch full video, to Unlock Frames", Toast.LENGTH_SHORT).show();

    }

    /**
     * After a completed video the screen is recreated, the static flag is set so the recreated
     * onCreate opens the premium strip, and one preference key for the current position is set to
     * false.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {


        recreate();
        MyApplication.rewarded = true;

        // The key is "pos" followed by MyApplication.position, for positions 0 to 9; for example
        // position 3 writes pos3 = false, and any other position writes nothing.
        switch (MyApplication.position) {
            case 0:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos0", false).apply();
                break;
            case 1:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos1", false).apply();
                break;
            case 2:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos2", false).apply();
                break;
            case 3:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos3", false).apply();
                break;
            case 4:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos4", false).apply();
                break;
            case 5:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos5", false).apply();
                break;
            case 6:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos6", false).apply();
                break;
            case 7:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos7", false).apply();
                break;
            case 8:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos8", false).apply();
                break;
            case 9:
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("pos9", false).apply();
                break;
        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Public so code outside this class can start the ad; it never loads one itself, so after a
     * failed load the user only sees the retry hint until a later close triggers a reload.
     */
    public void showRewarded() {
        if (mAd.isLoaded()) {
            mAd.show();
        } else {
            Toast.makeText(BannerFullscreen.this, "Please Try again", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The ad is paused before the activity's own pause and resumed before its own resume, keeping
     * it in step with the screen.
     */
    @Override
    protected void onPause() {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    /**
     * Releases the rewarded ad before the activity goes away; the listener pointing at this
     * activity is part of what it holds.
     */
    @Override
    protected void onDestroy() {
        mAd.destroy(this);

        super.onDestroy();
    }

    /**
     * Asks whether to use the camera or the gallery; the tapped item is matched by its label, so
     * the strings in items and in the checks must stay identical.
     */
    private void selectImage() {

        final CharSequence[] items = {"Take Photo", "Choose from Library"};

        // A TextView is used as a custom title to get the black bar with large white centred text.
        TextView title = new TextView(this);

        title.setText("Add Photo!");
        title.setBackgroundColor(Color.BLACK);
        title.setPadding(10, 15, 15, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);

        AlertDialog.Builder builder = new AlertDialog.Builder(BannerFullscreen.this);
        builder.setCustomTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without the permission on Android 6 and later this tap only asks for it;
                        // the camera is not opened on the same tap.
                        if (!marshMallowPermission.checkPermissionForCamera()) {
                            marshMallowPermission.requestPermissionForCamera();
                        } else {
                            pickFromCamera();
                        }
                    } else {
                        pickFromCamera();
                    }
                } else if (items[item].equals("Choose from Library")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Same rule for storage: a missing permission is requested and the gallery
                        // is not opened on this tap.
                        if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                            marshMallowPermission.requestPermissionForExternalStorage();
                        } else {
                            pickFromGallery();
                        }
                    } else {
                        pickFromGallery();
                    }
                }
            }
        });
        builder.show();
        builder.setCancelable(false);

    }


    /**
     * Any image type is accepted through a chooser; the picked content URI comes back with
     * SELECT_PICTURE.
     */
    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * The camera writes the full photo to temp.jpg in the external storage root through a
     * FileProvider URI, whose authority must match the provider declared for the app; no data
     * comes back in the intent, so onActivityResult reads the file from disk.
     */
    private void pickFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.alvovio.nightphotoframe.provider", new File(Environment.getExternalStorageDirectory(), "temp.jpg")));

        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Handles only successful results. previousUri is kept so a failed decode can put back the
     * earlier selection, leaving the effects check and MyApplication.bitmap matching the photo
     * still on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri previousUri = selectedImageUri;

            if (requestCode == SELECT_PICTURE) {
                // For gallery picks the content URI comes straight from the result intent.
                selectedImageUri = data.getData();
                if (null != selectedImageUri) {

                    Bitmap bitmap = null;
                    try {
                        // On IOException the bitmap stays null and the pick is dropped.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        selectedImageUri = previousUri;
                        return;
                    }
                    // Both static bitmap fields get the same object; matrix is not reset, so the
                    // drag, zoom and turn of the earlier photo apply to the new one.
                    MyApplication.bitmap = bitmap;
                    MyApplication.bitmap2 = bitmap;
                    userImage.setImageBitmap(MyApplication.bitmap);
                    Toast.makeText(getApplicationContext(), "Adjust your photo, drag, rotate, pinch zoom in, zoom out", Toast.LENGTH_LONG).show();


                }
            } else if (requestCode == TAKE_PICTURE) {
                // Camera path: the photo is searched for by name in the external storage root,
                // where pickFromCamera asked the camera to write it.
                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

                // The URI is of the storage root, not the photo; it is enough for the effects
                // button's null check.
                selectedImageUri = Uri.fromFile(root);
                // file starts as the root directory; if temp.jpg is not found it stays so,
                // decoding a directory gives null, and the earlier selection is restored.
                File file = root;
                // listFiles gives null when the root can't be listed, as without storage rights.
                File[] found = root.listFiles();
                for (File f : found != null ? found : new File[0]) {
                    if (f.getName().equals("temp.jpg")) {
                        file = f;
                        break;
                    }
                }


                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Default options decode the photo at full resolution with no sampling.
                    Bitmap selectedImage = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    if (selectedImage == null) {
                        selectedImageUri = previousUri;
                        return;
                    }

                    // Same handoff as the gallery branch: both static fields and the view get the
                    // decoded bitmap.
                    MyApplication.bitmap = selectedImage;
                    MyApplication.bitmap2 = selectedImage;
                    userImage.setImageBitmap(selectedImage);
                    Toast.makeText(getApplicationContext(), "Adjust your photo, drag, rotate, pinch zoom in, zoom out", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Turns touches into a transform: one finger drags, two fingers scale about their start
     * midpoint and turn about the image centre. Every move rebuilds matrix from savedMatrix so
     * changes are relative to the gesture's start.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index bits, so a second finger's down or up matches the
        // POINTER cases whichever index it has.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture snapshots the current transform and starts a drag from the touch
                // point.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only fingers more than 10 px apart switch to ZOOM; closer, the mode stays DRAG
                // and the second finger is ignored for scaling.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                // The two-finger coordinates and start angle are recorded even when ZOOM was not
                // entered, though a drag never reads them.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the finger left down moves nothing until
                // a new ACTION_DOWN.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Drag example: start at (100, 200) and a finger now at (130, 180) give a
                    // translate of (30, -20) on top of the saved transform.
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Pinch example: fingers 200 px apart at the start and 300 px now give
                        // scale 1.5 about the start midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Closer than 10 px the matrix is not reset from savedMatrix, so no rotation.
                    if (lastEvent != null && event.getPointerCount() == 2 && newDist > 10f) {
                        newRot = rotation(event);
                        // Turn example: oldRot 10 and newRot 40 give r = 30 degrees. Because
                        // matrix was just rebuilt from savedMatrix, the turn is the total since
                        // the second finger went down, not an added step.
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The pivot is the image's centre in view coordinates: the translation from
                        // the MTRANS slots plus half the view size put through the scale and turn
                        // in the MSCALE and MSKEW slots. For example, unturned, tx 20, width 300 and
                        // sx 2 give xc = 150 * 2 = 300, so the pivot x is 320. The halving is
                        // integer division, so an odd width loses half a pixel.
                        float xc = (userImage.getWidth() / 2) * sx + (userImage.getHeight() / 2) * values[Matrix.MSKEW_X];
                        float yc = (userImage.getWidth() / 2) * values[Matrix.MSKEW_Y] + (userImage.getHeight() / 2) * values[Matrix.MSCALE_Y];
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        // Applied after every event, including downs and ups. setImageMatrix takes effect only
        // when the view's scale type is MATRIX. Returning true consumes the event so the rest of
        // the gesture keeps arriving here.
        userImage.setImageMatrix(matrix);
        return true;
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, from atan2 in degrees within -180 to 180. For
     * example a difference of (0, 100) gives 90. Crossing the ±180 edge makes a jump of about 360
     * in r, which turns the image to the same place.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Average of the first two pointers, written into the given point so no new object is made per
     * event.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Straight-line distance between the first two pointers; a difference of (3, 4) gives 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Rejects null, the literal text "null" and blank or whitespace-only strings; anything else
     * counts as text.
     */
    private boolean stringIsNotEmpty(String string) {
        return string != null && !string.equals("null") && !string.trim().equals("");
    }

    /**
     * Passes the text, colour and font straight to the editor library, which places the text in
     * the canvas.
     */
    private void addText(String text, int colorCodeTextView, Typeface font) {
        photoEditorSDK.addText(text, colorCodeTextView, font);
    }

    /**
     * Shows a full-screen popup for typing text with colour and font pickers. The given colour and
     * font go into the fields first, so Done uses them unless a picker changes them.
     */
    private void openAddTextPopupWindow(String text, int color, Typeface font) {
        colorCodeTextView = color;
        this.font = font;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the PopupWindow supplies the window for it.
        View popupView = layoutInflater.inflate(R.layout.add_text_popup_window, null);
        final EditText addTextEditText = popupView.findViewById(R.id.add_text_edit_text);
        final RelativeLayout color_relative = popupView.findViewById(R.id.add_text_color_picker_relative_layout);
        final RelativeLayout font_relative = popupView.findViewById(R.id.add_text_fonts_picker_relative_layout);

        Button doneButton = popupView.findViewById(R.id.btn_done);
        Button cancel = popupView.findViewById(R.id.btn_cancel);
        ImageButton colors_open = popupView.findViewById(R.id.colors);
        ImageButton fonts_open = popupView.findViewById(R.id.fonts);
        RecyclerView addTextColorPickerRecyclerView = popupView.findViewById(R.id.add_text_color_picker_recycler_view);
        final RecyclerView addTextFontPickerRecyclerView = popupView.findViewById(R.id.add_text_fonts_picker_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        addTextFontPickerRecyclerView.setLayoutManager(layoutManager2);
        addTextFontPickerRecyclerView.setHasFixedSize(true);

        // A colour pick recolours the typed text at once and updates the field Done reads.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colorPickerColors);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                addTextEditText.setTextColor(colorCode);
                colorCodeTextView = colorCode;
            }
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);


        // Picker panels are swapped with INVISIBLE rather than GONE, so the hidden one keeps its
        // space and the layout does not jump.
        colors_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                font_relative.setVisibility(View.INVISIBLE);
                color_relative.setVisibility(View.VISIBLE);
            }
        });

        // A font pick changes the typed text's font and the field Done reads; the outer field is
        // named through the activity because the parameter of the same name hides it.
        FontPickerAdapter fontPickerAdapter = new FontPickerAdapter(this, fontsPicker);
        fontPickerAdapter.setOnFontClickListener(new FontPickerAdapter.OnFontPickerClickListener() {
            @Override
            public void onFontPickerClickListener(Typeface font) {
                addTextEditText.setTypeface(font);
                BannerFullscreen.this.font = font;
            }
        });
        addTextFontPickerRecyclerView.setAdapter(fontPickerAdapter);

        fonts_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_relative.setVisibility(View.INVISIBLE);
                font_relative.setVisibility(View.VISIBLE);
            }
        });

        // Prefill happens only for non-blank text; the text button always passes "", so its popup
        // opens empty with the default text colour.
        if (stringIsNotEmpty(text)) {
            addTextEditText.setText(text);
            if (colorCodeTextView == -1) {
                addTextEditText.setTextColor(getResources().getColor(R.color.white));
            } else {
                addTextEditText.setTextColor(colorCodeTextView);
            }
        }

        // Match-parent size covers the screen; focusable lets the edit field take keyboard input;
        // a null background gives no frame around the content.
        final PopupWindow pop = new PopupWindow(this);
        pop.setContentView(popupView);
        pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(null);
        pop.showAtLocation(popupView, Gravity.TOP, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // The keyboard is forced open for the full-screen popup. Done and Cancel hide it again
        // using the button's window token.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Done sends the typed text with the current colour and font fields to the editor, then
        // hides the keyboard and closes the popup.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addText(addTextEditText.getText().toString(), colorCodeTextView, BannerFullscreen.this.font);
                InputMethodManager in = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                pop.dismiss();
            }
        });

        // Cancel drops the typed text and only hides the keyboard and closes the popup.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager in = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pop.dismiss();
            }
        });

    }


    /**
     * Writes the bitmap as a PNG into a folder named after the app in external storage, then after
     * a fixed delay opens the share screen with the file path. A failure to open or write the file
     * shows a toast and the share screen is not opened.
     */
    private void save(Bitmap b) {
        try {
            progressDialog = new ProgressDialog(BannerFullscreen.this);
            progressDialog.setMessage("Please Wait ...");
            File sdCardDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + getBaseContext().getString(R.string.app_name));
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException and the failure toast is shown.
            if (!sdCardDirectory.exists()) {
                sdCardDirectory.mkdirs();
            }

            // The name is milliseconds since the epoch plus .png, so each save normally makes a
            // new file rather than replacing the last.
            String imageNameForSdCard = System.currentTimeMillis() + ".png";
            File image = new File(sdCardDirectory, imageNameForSdCard);
            FileOutputStream outStream = new FileOutputStream(image);
            try {
                // PNG is lossless, so the quality value of 100 does not change the output; the
                // stream is closed in finally even when writing fails.
                b.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
            // The dialog appears only after the file is fully written; it covers the timer's wait,
            // not the write.
            progressDialog.show();

            // A 3000 ms timer with empty ticks; onFinish fires once, about three seconds later.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    progressDialog.cancel();

                    // The path is rebuilt from the folder and the same name, so it points at the
                    // file just written.
                    startActivity(new Intent(BannerFullscreen.this, ShareActivity2.class)
                            .putExtra("path", sdCardDirectory + File.separator + imageNameForSdCard));

                }
            }.start();


        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Failed to save Image!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Failed to save Image!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Loads every font file from assets while the screen is created; list order is the order in
     * the font picker.
     */
    public void addFonts() {

        fontsPicker = new ArrayList<Typeface>();
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f3.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f8.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f10.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f12.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f27.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f28.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f30.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f32.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f35.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f38.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f43.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f44.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f46.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f48.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/f9.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Antaro.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/AsparagusSprouts.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Consequences.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/FirstChristmasDEMO.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/la_sonnambula_demo_ffp.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/RabbitEars.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Sahara.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/sea_garden.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Sketchalot.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Ubuntu_Title.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/AdreenaScript-Demo.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Boomerang.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Candles_.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Medinah.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/raustila-Regular.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Robert.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Shelter.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/SpecialValentine.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/StardustAdventure.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Tastysushi.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/waltographUI.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/West Cousin.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Bleeding_Cowboys.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/DeadStock-Demo.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/ethnocentric-rg.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/ethnocentric-rg-it.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/LINEA___.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/MagicSchoolOne.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/MagicSchoolTwo.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Maigreds.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Messenger Pigeons Personal Use.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Sheeping-Dogs.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/StardustAdventure.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Ultra Fresh - Demo.ttf"));
        fontsPicker.add(Typeface.createFromAsset(getAssets(), "fonts/Venator Demo.ttf"));
    }

    /**
     * Colour values are read from resources once; the last entry is the same white the popup uses
     * as its default text colour.
     */
    public void addColors() {
        colorPickerColors = new ArrayList<>();
        colorPickerColors.add(getResources().getColor(R.color.black));
        colorPickerColors.add(getResources().getColor(R.color.grey1));
        colorPickerColors.add(getResources().getColor(R.color.grey));
        colorPickerColors.add(getResources().getColor(R.color.sky_blue_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.blue1));
        colorPickerColors.add(getResources().getColor(R.color.blue_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.blue2));
        colorPickerColors.add(getResources().getColor(R.color.blue3));
        colorPickerColors.add(getResources().getColor(R.color.brown_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.red1));
        colorPickerColors.add(getResources().getColor(R.color.red_orange_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.red_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.red3));
        colorPickerColors.add(getResources().getColor(R.color.red2));

        colorPickerColors.add(getResources().getColor(R.color.yellow_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.yellow_green_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.green4));
        colorPickerColors.add(getResources().getColor(R.color.green1));
        colorPickerColors.add(getResources().getColor(R.color.green5));
        colorPickerColors.add(getResources().getColor(R.color.green_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.green3));
        colorPickerColors.add(getResources().getColor(R.color.pink1));
        colorPickerColors.add(getResources().getColor(R.color.pink2));
        colorPickerColors.add(getResources().getColor(R.color.pink3));
        colorPickerColors.add(getResources().getColor(R.color.orange1));
        colorPickerColors.add(getResources().getColor(R.color.orange2));
        colorPickerColors.add(getResources().getColor(R.color.orange3));
        colorPickerColors.add(getResources().getColor(R.color.violet1));
        colorPickerColors.add(getResources().getColor(R.color.violet_color_picker));
        colorPickerColors.add(getResources().getColor(R.color.violet3));
        colorPickerColors.add(getResources().getColor(R.color.violet4));


        colorPickerColors.add(getResources().getColor(R.color.white));
    }

    /**
     * Ten premium frame ids, the same count as the position cases onRewarded handles.
     */
    public void addPremiumFrames() {
        premium_list = new ArrayList<>();
        premium_list.add(R.drawable.bfl1);
        premium_list.add(R.drawable.bfl2);
        premium_list.add(R.drawable.bfl3);
        premium_list.add(R.drawable.bfl4);
        premium_list.add(R.drawable.bfl5);
        premium_list.add(R.drawable.bfl6);
        premium_list.add(R.drawable.bfl7);
        premium_list.add(R.drawable.bfl8);
        premium_list.add(R.drawable.bfl9);
        premium_list.add(R.drawable.bfl10);

    }


    /**
     * Free frames in display order: six f ids, then bf21 to bf33, bf1 to bf10 and bf11 to bf20, 39
     * entries in all.
     */
    public void addframes() {
        horizontalList = new ArrayList<>();
        horizontalList.add(R.drawable.f13);
        horizontalList.add(R.drawable.f14);
        horizontalList.add(R.drawable.f15);
        horizontalList.add(R.drawable.f16);
        horizontalList.add(R.drawable.f17);
        horizontalList.add(R.drawable.f18);

        horizontalList.add(R.drawable.bf21);
        horizontalList.add(R.drawable.bf22);
        horizontalList.add(R.drawable.bf23);
        horizontalList.add(R.drawable.bf24);
        horizontalList.add(R.drawable.bf25);
        horizontalList.add(R.drawable.bf26);
        horizontalList.add(R.drawable.bf27);
        horizontalList.add(R.drawable.bf28);
        horizontalList.add(R.drawable.bf29);
        horizontalList.add(R.drawable.bf30);
        horizontalList.add(R.drawable.bf31);
        horizontalList.add(R.drawable.bf32);
        horizontalList.add(R.drawable.bf33);

        horizontalList.add(R.drawable.bf1);
        horizontalList.add(R.drawable.bf2);
        horizontalList.add(R.drawable.bf3);
        horizontalList.add(R.drawable.bf4);
        horizontalList.add(R.drawable.bf5);
        horizontalList.add(R.drawable.bf6);
        horizontalList.add(R.drawable.bf7);
        horizontalList.add(R.drawable.bf8);
        horizontalList.add(R.drawable.bf9);
        horizontalList.add(R.drawable.bf10);

        horizontalList.add(R.drawable.bf11);
        horizontalList.add(R.drawable.bf12);
        horizontalList.add(R.drawable.bf13);
        horizontalList.add(R.drawable.bf14);
        horizontalList.add(R.drawable.bf15);
        horizontalList.add(R.drawable.bf16);
        horizontalList.add(R.drawable.bf17);
        horizontalList.add(R.drawable.bf18);
        horizontalList.add(R.drawable.bf19);
        horizontalList.add(R.drawable.bf20);


    }


}
