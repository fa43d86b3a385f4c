/*
 * Runs a frame-editing screen. A user photo sits under a chosen frame image and can be dragged,
 * pinch-zoomed and rotated by touch, filtered, and overlaid with stickers and styled text. The
 * whole canvas is then saved as a PNG and handed to ShareActivity2. onCreate wires the toolbar
 * buttons to open and close the frames, stickers and filters strips. onActivityResult loads a
 * picked or captured photo into userImage and into the shared MyApplication bitmap fields that the
 * filter strip later reads. A rewarded video ad writes a per-position flag in the "NIGHT"
 * preferences and recreates the activity with the premium strip open.
 */
package com.alvovio.nightphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.WindowManager;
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
 * Acts as the touch listener for userImage and as the rewarded-ad listener, so the gesture state
 * and the ad callbacks all live in the fields below.
 */
public class NightFullScreen extends AppCompatActivity implements View.OnTouchListener,RewardedVideoAdListener {

    /**
     * The frame image drawn with the photo. Its first resource comes from the launching intent,
     * and the frame adapters receive this view so a tap can swap it.
     */
    ImageView frame;
    /**
     * The photo view. onTouch drives its image matrix, and FiltersAdapter receives it to show a
     * filtered version.
     */
    ImageView userImage;
    /**
     * The regular and premium frame strips. The premium button shows one and hides the other.
     */
    private RecyclerView horizontal_recycler_view,premium_recycler_view;
    private ArrayList<Integer> horizontalList,premium_list;
    /**
     * Text colours for the add-text popup. addColors fills the list in onCreate, before any popup
     * can open.
     */
    private ArrayList<Integer> colorPickerColors;
    /**
     * Typefaces for the add-text popup. addFonts fills the list in onCreate.
     */
    private ArrayList<Typeface> fontsPicker;
    private RecyclerView sticker_recycler;
    private ArrayList<Integer> stickerList;
    /**
     * Toolbar buttons. share is bound to R.id.next, and its click saves the canvas.
     */
    ImageButton addphoto, addframe, share, stickers, text, effects,premium;
    /**
     * Request code that tells onActivityResult a gallery pick has returned.
     */
    private static final int SELECT_PICTURE = 1;
    /**
     * Request code that tells onActivityResult a camera capture has returned.
     */
    private static final int TAKE_PICTURE = 2;
    FrameLayout frameLayout;
    Context context;
    ProgressDialog progressDialog;
    /**
     * canvas is the parent view given to the editor SDK and the view captured to a bitmap on
     * share. frames_view holds both frame strips.
     */
    RelativeLayout canvas, deleteRelativeLayout,frames_view;
    MarshMallowPermission marshMallowPermission;
    InterstitialAd interstitialAd;

    AdRequest adRequest;


    private PhotoEditorSDK photoEditorSDK;
    /**
     * Non-null once a photo has been picked. The effects button checks only for null here.
     */
    Uri selectedImageUri;
    private AdView mAdView;

    /**
     * The rewarded video ad. It is loaded in onCreate, reloaded after each close, and follows the
     * activity's pause, resume and destroy.
     */
    RewardedVideoAd mAd;

    /**
     * The photo's current transform, kept across gestures. savedMatrix is a snapshot taken when a
     * gesture starts, and each move is rebuilt from that snapshot instead of piling onto the last
     * frame.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    /**
     * Gesture modes. DRAG is set by the first finger down, ZOOM by a second finger at least 10 px
     * away, and NONE by any finger up.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    /**
     * Where the first finger went down. Drag offsets are measured from this point.
     */
    private PointF start = new PointF();
    /**
     * Midpoint between the two fingers when the second one went down. It is the pivot for pinch
     * scaling.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second finger went down, used as the denominator of the zoom scale.
     * The initial 1 is overwritten on every second-finger down, before ZOOM mode can read it.
     */
    private float oldDist = 1f;
    /**
     * Angle of the finger line when the second finger went down. The rotation applied is newRot
     * minus this value.
     */
    private float oldRot = 0f;
    private float newRot = 0f;
    /**
     * Finger coordinates from the second-finger down. Only whether it is null is read, as the gate
     * on rotation.
     */
    private float[] lastEvent = null;
    private int lastPosition = -1;
    /**
     * Text colour chosen in the popup. -1 means none has been chosen, and then prefilled text is
     * shown in white.
     */
    private int colorCodeTextView = -1;
    /**
     * Typeface chosen in the popup. null means none has been chosen, and it is passed as is to
     * addText.
     */
    private Typeface font = null;
    private RecyclerView filters_recycler;
    private FiltersAdapter filtersAdapter;
    /**
     * Filtered previews of the current photo, rebuilt each time the filter strip is opened.
     */
    private ArrayList<Bitmap> filters;
    Bitmap iBitmap;
    PhotoFilter photoFilter;
    /**
     * Builds the screen. It starts the ads, looks up the views, fills the frame, font and colour
     * lists that the adapters and popup need, attaches the adapters, and wires each toolbar
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_fullscreen);

        // The ads SDK is initialized before either the rewarded or the banner ad loads.
        MobileAds.initialize(this,
                getString(R.string.app_id));


        // The listener is set before loading, so load and reward callbacks reach this activity.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        context = getBaseContext();
        frame = findViewById(R.id.frame);
        userImage = findViewById(R.id.userImage);
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        premium_recycler_view = findViewById(R.id.premium_recycler_view);
        sticker_recycler = findViewById(R.id.stickers_recycler_view);
        filters_recycler = findViewById(R.id.filters_recycler_view);
        Intent i1 = getIntent();
        // The frame resource id comes from the "image" extra, and is 0 when the extra is absent.
        int value = i1.getIntExtra("image", 0);
        frame.setImageResource(value);
        marshMallowPermission = new MarshMallowPermission(NightFullScreen.this);

        // All touch events on the photo go to onTouch below.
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
        // After a reward, the recreated activity opens with the frames panel showing the premium
        // strip instead of the regular one. Clearing the flag keeps later creations on the default
        // layout.
        if(MyApplication.rewarded){
            frames_view.setVisibility(View.VISIBLE);
            horizontal_recycler_view.setVisibility(View.GONE);
            premium_recycler_view.setVisibility(View.VISIBLE);
            MyApplication.rewarded=false;
        }


        canvas = findViewById(R.id.canvas);
        photoFilter = new PhotoFilter();


        // Text added through addText is placed by this SDK inside canvas, with
        // deleteRelativeLayout given as its delete area.
        photoEditorSDK = new PhotoEditorSDK
                .PhotoEditorSDKBuilder(this)
                .parentView(canvas)
                .childView(frame)
                .deleteView(deleteRelativeLayout)
                .buildPhotoEditorSDK();

        // These four lists must be filled before the adapters below are built and before the text
        // popup can open.
        addFonts();
        addColors();
        addPremiumFrames();
        addframes();

        horizontal_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(layoutManager1);

        // The frame view is passed to HorizontalAdapter, so a tap on an item can change the frame.
        final HorizontalAdapter horizontalAdapter = new HorizontalAdapter(this, frame, horizontalList);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        premium_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        premium_recycler_view.setLayoutManager(layoutManager3);

        // The premium adapter receives the same frame view and the ten premium drawables.
        final NightPremiumAdapter premiumAdapter = new NightPremiumAdapter(this, frame, premium_list);
        premium_recycler_view.setAdapter(premiumAdapter);

        sticker_recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sticker_recycler.setLayoutManager(layoutManager2);

        // StickerAdapter receives frameLayout as the place stickers go. The share button later
        // casts each child of frameLayout to StickerView.
        final StickerAdapter stickerAdapter = new StickerAdapter(this, frameLayout);
        sticker_recycler.setAdapter(stickerAdapter);




        addphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps which frame strip is visible, so after each tap exactly one of the two is
                // shown.
                if (premium_recycler_view.getVisibility() == View.GONE) {
                    premium_recycler_view.setVisibility(View.VISIBLE);
                    horizontal_recycler_view.setVisibility(View.GONE);
                } else {
                    horizontal_recycler_view.setVisibility(View.VISIBLE);
                    premium_recycler_view.setVisibility(View.GONE);
                }

            }
        });


        addframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the frames panel closes the filter and sticker strips, so only one panel
                // is open at a time. A second tap just closes it.
                if (frames_view.getVisibility() == View.GONE) {
                    frames_view.setVisibility(View.VISIBLE);
                    filters_recycler.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.GONE);
                } else {
                    frames_view.setVisibility(View.GONE);
                }
            }
        });


        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every panel, then opens the popup with empty text, no colour and no font.
                frames_view.setVisibility(View.GONE);
                sticker_recycler.setVisibility(View.GONE);
                filters_recycler.setVisibility(View.GONE);

                openAddTextPopupWindow("", -1, null);
            }
        });


        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the sticker strip closes the frames panel and the filter strip first. A
                // second tap hides it.
                if (sticker_recycler.getVisibility() == View.GONE) {
                    frames_view.setVisibility(View.GONE);
                    filters_recycler.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.VISIBLE);
                } else {
                    sticker_recycler.setVisibility(View.GONE);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sticker handles are hidden so they do not appear in the saved image, and they
                // are not turned back on here. Every child of frameLayout must be a StickerView,
                // or the cast throws.
                int count = frameLayout.getChildCount();
                for (int j = 0; j < count; j++) {
                    StickerView sticker = (StickerView) frameLayout.getChildAt(j);
                    sticker.setControlsVisibility(false);
                }

                // Captures canvas as it is currently drawn, including frame, transformed photo,
                // stickers and text.
                canvas.buildDrawingCache();
                Bitmap b = canvas.getDrawingCache();

                save(b);
            }
        });

        effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filters need a loaded photo. Without one, the picker dialog opens instead.
                if (selectedImageUri==null)
                {
                    Toast.makeText(getApplicationContext(),"Please select one image to apply filters",Toast.LENGTH_SHORT).show();
                    selectImage();
                }

                else {


                    if (filters_recycler.getVisibility() == View.GONE) {

                        // The previews are built from MyApplication.bitmap, the bitmap as last
                        // picked, not the zoomed or rotated view.
                        iBitmap = MyApplication.bitmap;

                        // All sixteen filtered copies are computed on the main thread, in the
                        // click handler, each time the strip opens.
                        filters = new ArrayList<Bitmap>();
                        filters.add(photoFilter.one(NightFullScreen.this,iBitmap));
                        filters.add(photoFilter.two(NightFullScreen.this,iBitmap));
                        filters.add(photoFilter.three(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.four(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.five(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.six(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.seven(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.eight(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.nine(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.ten(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.eleven(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.twelve(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.thirteen(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.fourteen(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.fifteen(NightFullScreen.this, iBitmap));
                        filters.add(photoFilter.sixteen(NightFullScreen.this, iBitmap));





                        LinearLayoutManager layoutManager4 = new LinearLayoutManager(NightFullScreen.this, LinearLayoutManager.HORIZONTAL, false);
                        filters_recycler.setLayoutManager(layoutManager4);

                        // FiltersAdapter receives userImage so a chosen preview can be shown in
                        // the photo view.
                        filtersAdapter = new FiltersAdapter(NightFullScreen.this, filters, userImage);
                        filters_recycler.setAdapter(filtersAdapter);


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
     * Loads only when no ad is ready, so calling this at start and after each close never replaces
     * an ad that is already loaded.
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
     * Reloads so a later showRewarded finds an ad ready, and shows the reminder on every close,
     * whether or not a reward was given.
     */
    @Override
    public void onRewardedVideoAdClosed() {


        loadRewardedVideoAd();

        Toast.makeText(this, "Watch full video, to Unlock Frames", Toast.LENGTH_SHORT).show();

    }

    /**
     * Grants the reward. recreate restarts the activity, and the rewarded flag set here is read
     * and cleared by the new instance's onCreate, which opens the premium strip.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        recreate();
        MyApplication.rewarded=true;
        // Positions 0 to 9 write false under key "pos" plus the position in "NIGHT". Any other
        // value leaves the preferences unchanged. apply writes asynchronously.
        switch (MyApplication.position){
            case 0:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos0",false).apply();
                break;
            case 1:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos1",false).apply();
                break;
            case 2:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos2",false).apply();
                break;
            case 3:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos3",false).apply();
                break;
            case 4:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos4",false).apply();
                break;
            case 5:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos5",false).apply();
                break;
            case 6:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos6",false).apply();
                break;
            case 7:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos7",false).apply();
                break;
            case 8:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos8",false).apply();
                break;
            case 9:
                getSharedPreferences("NIGHT",MODE_PRIVATE).edit().putBoolean("pos9",false).apply();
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
     * Shows the rewarded ad only when one is loaded. Otherwise the user is asked to try again, and
     * loading continues through loadRewardedVideoAd.
     */
    public void showRewarded(){
        if (mAd.isLoaded()) {
            mAd.show();
        }else {
            Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Forwards each lifecycle step to the rewarded ad before the superclass call.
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

    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Asks whether to take a photo or choose one from the gallery. On Android M and later, a
     * missing permission makes this tap only request it, and the picker is not started on that
     * path.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library"};


        // Creating Dialog Window For Gallery and Camera...
        TextView text = new TextView(this);
        // The custom title is a black band with centred white text, used in place of the plain
        // dialog title.
        text.setText("Add Photo!");
        text.setBackgroundColor(Color.BLACK);
        text.setPadding(10, 15, 15, 10);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(22);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(text);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // The tapped entry is matched by its label, so these strings must stay equal to
                // the ones in items.
                if (items[item].equals("Take Photo")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
     * Opens a chooser for any image type. The picked Uri comes back to onActivityResult under
     * SELECT_PICTURE.
     */
    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * Asks the camera app to write its full-size image to temp.jpg at the external storage root,
     * through a FileProvider content Uri. onActivityResult then finds the file by scanning that
     * root.
     */
    private void pickFromCamera() {

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(this, "com.alvovio.nightphotoframe.provider", new File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Handles only RESULT_OK. A cancelled pick or capture leaves the photo and selectedImageUri
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A pick that gives no picture leaves the current photo and selectedImageUri as they were.
            Uri previousUri = selectedImageUri;

            if (requestCode == SELECT_PICTURE) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    Bitmap bitmap1 = null;
                    // If decoding throws, bitmap1 stays null and the pick is dropped.
                    try {
                        bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap1 == null) {
                        selectedImageUri = previousUri;
                        return;
                    }

                    // Both shared bitmap fields point to the same new bitmap. The filter strip
                    // reads MyApplication.bitmap.
                    MyApplication.bitmap=bitmap1;
                    MyApplication.bitmap2=bitmap1;
                    userImage.setImageBitmap(MyApplication.bitmap);
                    Toast.makeText(getApplicationContext(), "Adjust your photo, drag, rotate, pinch zoom in, zoom out", Toast.LENGTH_LONG).show();
                }
            }

            else if (requestCode == TAKE_PICTURE) {
                // The camera output is found by scanning the storage root for "temp.jpg", the name
                // pickFromCamera writes. If no file matches, file stays the directory itself,
                // decodeFile returns null and the pick is dropped.
                File root = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath());
                File file = root;
                // This is the Uri of the storage root, not of the photo. Only its non-null value
                // is used, by the effects button.
                selectedImageUri = Uri.fromFile(root);

                // listFiles gives null when the root can't be listed, as without storage rights.
                File[] temps = root.listFiles();
                for (File temp : temps != null ? temps : new File[0]) {
                    if (temp.getName().equals("temp.jpg")) {
                        file = temp;
                        break;
                    }
                }

                try {
                    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                    Bitmap bitmap1;
                    bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath(),
                            btmapOptions);
                    if (bitmap1 == null) {
                        selectedImageUri = previousUri;
                        return;
                    }


                    MyApplication.bitmap=bitmap1;
                    MyApplication.bitmap2=bitmap1;
                    userImage.setImageBitmap(MyApplication.bitmap);
                    Toast.makeText(getApplicationContext(), "Adjust your photo, drag, rotate, pinch zoom in, zoom out", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Turns touch events into one transform on userImage. One finger drags, and two fingers at
     * least 10 px apart scale about their midpoint and rotate about the image centre. Each move is
     * rebuilt from the snapshot taken when the gesture mode was entered.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The mask strips the pointer-index bits, so a second finger's down and up match
        // POINTER_DOWN and POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: //first finger down only
                // Snapshot of the transform before the drag. Each move adds its offset to this
                // snapshot.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN: //first and second finger down
                oldDist = spacing(event);
                // Fingers closer than 10 px keep the mode at DRAG, so the scale never divides by a
                // tiny spacing. For example, fingers at (0,0) and (6,8) are 10 px apart, which
                // does not enter ZOOM.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                // Saved even when ZOOM was not entered. Rotation still also needs ZOOM mode and
                // more than 10 px of spacing.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;

            // Any finger up ends the gesture. After lifting one of two fingers, the other finger
            // moves nothing until every finger is lifted and a new ACTION_DOWN arrives.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The offset is total movement since the finger went down. For example, start
                    // (100,100) and current (130,90) translate the snapshot by (30,-10).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) { //pinch zooming
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Scale is the ratio of current to initial spacing. For example, oldDist
                        // 100 and newDist 150 give 1.5, applied about mid.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Rotation runs only while exactly two pointers are down, more than 10 px
                    // apart, as the scale does: closer, the matrix is not reset from the snapshot.
                    // It also needs lastEvent, which is set on the second-finger down and cleared
                    // on any finger up.
                    if (lastEvent != null && event.getPointerCount() == 2 && newDist > 10f) {
                        newRot = rotation(event);
                        // Rotation is the change in finger-line angle since the second finger went
                        // down. For example, oldRot = 30 and newRot = 75 give r = 45 degrees. It is
                        // applied after the scale, on top of it.
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The pivot is an estimate of the image centre: where the matrix puts the
                        // middle of the view's area, so a photo turned before turns about its
                        // centre too. Unturned, a width of 400 and sx = 1.5 give xc = 300. The
                        // integer division drops the half pixel of an odd width or height.
                        float xc = (userImage.getWidth() / 2) * sx + (userImage.getHeight() / 2) * values[Matrix.MSKEW_X];
                        float yc = (userImage.getWidth() / 2) * values[Matrix.MSKEW_Y] + (userImage.getHeight() / 2) * values[Matrix.MSCALE_Y];
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        // The matrix is reapplied on every event, including downs and ups that did not change it.
        userImage.setImageMatrix(matrix);


        // Returning true consumes the down event, so the moves and ups of the same gesture keep
        // reaching this listener.
        return true;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from finger 1 to finger 0. For example,
     * finger 0 at (10,10) and finger 1 at (0,0) give 45. Crossing the boundary, from 170 to -170,
     * gives r = -340, the same turn as +20.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Writes the midpoint into the given point. For example, (0,0) and (40,20) give (20,10).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Straight-line distance between the first two pointers. For example, (0,0) and (30,40) give
     * 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * False for null, for the literal "null" and for whitespace only. For example, " " and "null"
     * give false, and "hi" gives true.
     */
    private boolean stringIsNotEmpty(String string) {
        return string != null && !string.equals("null") && !string.trim().equals("");
    }

    /**
     * Hands the text to the editor SDK with the chosen colour and typeface. A colour of -1 and a
     * null typeface pass through unchanged.
     */
    private void addText(String text, int colorCodeTextView, Typeface font) {
        photoEditorSDK.addText(text, colorCodeTextView, font);
    }

    /**
     * Shows the full-screen text editor. The arguments go into fields so the colour and font
     * listeners and the done button share them, and the last pick before done is the one used.
     */
    private void openAddTextPopupWindow(String text, final int colorCodeTextViewArg, Typeface font) {
        colorCodeTextView = colorCodeTextViewArg;
        this.font = font;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View popupView = inflater.inflate(R.layout.add_text_popup_window, null);
        final EditText addTextEditText = popupView.findViewById(R.id.add_text_edit_text);
        final RelativeLayout colorView = popupView.findViewById(R.id.add_text_color_picker_relative_layout);
        final RelativeLayout fontView = popupView.findViewById(R.id.add_text_fonts_picker_relative_layout);
        Button doneButton = popupView.findViewById(R.id.btn_done);
        Button cancelButton = popupView.findViewById(R.id.btn_cancel);

        ImageButton colorPickerButton = popupView.findViewById(R.id.colors);
        ImageButton fontPickerButton = popupView.findViewById(R.id.fonts);

        RecyclerView colorPickerRecyclerView = popupView.findViewById(R.id.add_text_color_picker_recycler_view);
        RecyclerView fontPickerRecyclerView = popupView.findViewById(R.id.add_text_fonts_picker_recycler_view);

        LinearLayoutManager colorPickerLayoutManager = new LinearLayoutManager(NightFullScreen.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager fontPickerLayoutManager = new LinearLayoutManager(NightFullScreen.this, LinearLayoutManager.HORIZONTAL, false);

        colorPickerRecyclerView.setLayoutManager(colorPickerLayoutManager);
        colorPickerRecyclerView.setHasFixedSize(true);
        fontPickerRecyclerView.setLayoutManager(fontPickerLayoutManager);
        fontPickerRecyclerView.setHasFixedSize(true);

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(NightFullScreen.this, colorPickerColors);
        // A colour tap recolours the text being typed and stores the colour for done.
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                addTextEditText.setTextColor(colorCode);
                colorCodeTextView = colorCode;
            }
        });
        colorPickerRecyclerView.setAdapter(colorPickerAdapter);

        // The colour and font panels share one space. Each button shows its own panel and hides
        // the other.
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontView.setVisibility(View.INVISIBLE);
                colorView.setVisibility(View.VISIBLE);
            }
        });

        FontPickerAdapter fontPickerAdapter = new FontPickerAdapter(NightFullScreen.this, fontsPicker);
        // A font tap restyles the text being typed and stores the typeface on the activity for
        // done.
        fontPickerAdapter.setOnFontClickListener(new FontPickerAdapter.OnFontPickerClickListener() {
            @Override
            public void onFontPickerClickListener(Typeface typeface) {
                addTextEditText.setTypeface(typeface);
                NightFullScreen.this.font = typeface;
            }
        });
        fontPickerRecyclerView.setAdapter(fontPickerAdapter);

        fontPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorView.setVisibility(View.INVISIBLE);
                fontView.setVisibility(View.VISIBLE);
            }
        });
        // Existing text is prefilled only when it is non-empty. The text button passes "", so its
        // popup starts blank.
        if (stringIsNotEmpty(text)) {
            addTextEditText.setText(text);
            addTextEditText.setTextColor(colorCodeTextView == -1 ? getResources().getColor(R.color.white) : colorCodeTextView);
        }

        // A focusable full-screen popup lets the EditText take keyboard input. The null background
        // removes the default popup drawable.
        final PopupWindow pop = new PopupWindow(NightFullScreen.this);
        pop.setContentView(popupView);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(null);

        pop.showAtLocation(popupView, Gravity.TOP, 0, 0);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the popup appears.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Passes the typed text, the chosen colour and the typeface to addText, then hides the
        // keyboard and closes the popup.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(addTextEditText.getText().toString(), colorCodeTextView, NightFullScreen.this.font);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pop.dismiss();
            }
        });

        // Cancel drops the typed text and only hides the keyboard and closes the popup.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pop.dismiss();
            }
        });


    }


    /**
     * Writes the bitmap as a PNG into a folder named after the app under external storage. It then
     * shows a progress dialog for three seconds and opens ShareActivity2 with the file's path. A
     * failure to write shows a toast, and then neither the dialog nor the share screen appears.
     */
    private void save(Bitmap b) {

        try {
            progressDialog = new ProgressDialog(NightFullScreen.this);
            progressDialog.setMessage("Please Wait ...");
            // If the folder cannot be created, opening the stream throws FileNotFoundException and
            // the failure toast shows.
            final File dir = new File(Environment.getExternalStorageDirectory() + File.separator + getBaseContext().getString(R.string.app_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is the current time in milliseconds plus ".png".
            final String nameToSdCard = System.currentTimeMillis() + ".png";
            File file = new File(dir, nameToSdCard);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument has no effect. The finally block closes
                // the stream even when compress or flush throws.
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }


            // The dialog appears only after the file is fully written. onFinish after 3000 ms
            // dismisses it and moves on, and the ticks do nothing.
            progressDialog.show();
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {

                    progressDialog.cancel();
                    // ShareActivity2 receives the absolute path under "path", built from the same
                    // folder and name as the file written above.
                    startActivity(new Intent(NightFullScreen.this, ShareActivity2.class).putExtra("path", dir + File.separator + nameToSdCard));


                }
            }.start();

        } catch (FileNotFoundException e) {
            // Both catch branches show the same toast, so the user cannot tell an open failure
            // from a write failure.
            Toast.makeText(getApplicationContext(), "Failed to save Image!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Failed to save Image!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Loads each typeface from the app's assets. The list order is the order in which
     * FontPickerAdapter receives them.
     */
    public void addFonts() {
        fontsPicker = new ArrayList<>();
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
     * Reads thirty-two colours from resources into the text colour picker list, with white last.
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
     * Fills the premium strip with ten frame drawables.
     */
    public void addPremiumFrames(){
        premium_list = new ArrayList<>();
        premium_list.add(R.drawable.nfl1);
        premium_list.add(R.drawable.nfl2);
        premium_list.add(R.drawable.nfl3);
        premium_list.add(R.drawable.nfl4);
        premium_list.add(R.drawable.nfl5);
        premium_list.add(R.drawable.nfl6);
        premium_list.add(R.drawable.nfl7);
        premium_list.add(R.drawable.nfl8);
        premium_list.add(R.drawable.nfl9);
        premium_list.add(R.drawable.nfl10);


    }
    /**
     * Fills the regular frame strip: f1 to f4, f11 and f12, then nf1 to nf27, thirty-three
     * drawables in all.
     */
    public void addframes() {

        horizontalList = new ArrayList<>();
        horizontalList.add(R.drawable.f1);
        horizontalList.add(R.drawable.f2);
        horizontalList.add(R.drawable.f3);
        horizontalList.add(R.drawable.f4);
        horizontalList.add(R.drawable.f11);
        horizontalList.add(R.drawable.f12);
        horizontalList.add(R.drawable.nf1);
        horizontalList.add(R.drawable.nf2);
        horizontalList.add(R.drawable.nf3);
        horizontalList.add(R.drawable.nf4);
        horizontalList.add(R.drawable.nf5);
        horizontalList.add(R.drawable.nf6);
        horizontalList.add(R.drawable.nf7);
        horizontalList.add(R.drawable.nf8);
        horizontalList.add(R.drawable.nf9);
        horizontalList.add(R.drawable.nf10);
        horizontalList.add(R.drawable.nf11);
        horizontalList.add(R.drawable.nf12);
        horizontalList.add(R.drawable.nf13);
        horizontalList.add(R.drawable.nf14);
        horizontalList.add(R.drawable.nf15);
        horizontalList.add(R.drawable.nf16);
        horizontalList.add(R.drawable.nf17);
        horizontalList.add(R.drawable.nf18);
        horizontalList.add(R.drawable.nf19);
        horizontalList.add(R.drawable.nf20);
        horizontalList.add(R.drawable.nf21);
        horizontalList.add(R.drawable.nf22);
        horizontalList.add(R.drawable.nf23);
        horizontalList.add(R.drawable.nf24);
        horizontalList.add(R.drawable.nf25);
        horizontalList.add(R.drawable.nf26);
        horizontalList.add(R.drawable.nf27);

    }
}
