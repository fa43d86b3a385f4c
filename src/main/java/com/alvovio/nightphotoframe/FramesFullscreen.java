/*
 * Builds a photo-frame editor screen: a frame picture named by the launching intent is shown with
 * the user's own photo, which comes from the camera or the gallery and can then be dragged,
 * pinch-zoomed and turned by touch. Three horizontal strips (frames, stickers and filtered
 * previews of the photo) share the space below the canvas, and opening one hides the others, while
 * a full-screen popup adds styled text through PhotoEditorSDK. The current photo is held in the
 * static MyApplication.bitmap, which onActivityResult writes and the effects button reads, so a
 * photo must be loaded before filters can be built. The share button renders the canvas into a
 * bitmap, and save writes it as a PNG and then opens ShareActivity2 with the file path after a
 * three-second progress dialog.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.knef.stickerview.StickerView;
import com.uvstudio.him.photofilterlibrary.PhotoFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is itself the touch listener registered on userImage, so onTouch and the matrix
 * fields below only ever handle touches on the user's photo.
 */
public class FramesFullscreen extends AppCompatActivity implements OnTouchListener {


    /**
     * After any toolbar toggle runs, at most one of these three strips is visible.
     */
    private RecyclerView horizontal_recycler_view, sticker_recycler, filters_recycler;

    /**
     * Source for the filter previews, copied from MyApplication.bitmap each time the filter strip
     * is opened.
     */
    Bitmap iBitmap;
    MarshMallowPermission marshMallowPermission;
    /**
     * Non-null once a photo has been loaded; in this class it is read only as a null check by the
     * effects button and as the value restored when a pick fails.
     */
    Uri selectedImageUri;
    ImageView frame, userImage;
    private ArrayList<Bitmap> filters;
    private FiltersAdapter filtersAdapter;
    ImageButton addframe, addphoto, stickers, share, text, effects;
    Context context;
    FrameLayout frameLayout;
    ProgressDialog progressDialog;
    RelativeLayout canvas, deleteRelativeLayout;
    PhotoFilter photoFilter;
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera shot; a result
     * with any other code is ignored.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    /**
     * Matrix currently applied to userImage. It persists between gestures, so each new drag or
     * zoom continues from where the last one left the photo.
     */
    private Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts. Every move rebuilds matrix from it, so offsets, scale
     * and turn are measured from the start of the gesture rather than added up event by event.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * One of NONE, DRAG or ZOOM; decides what ACTION_MOVE does to matrix.
     */
    private int mode = NONE;
    /**
     * First finger position at ACTION_DOWN, the origin for drag offsets.
     */
    private PointF start = new PointF();
    /**
     * Midpoint between the two fingers when the second one lands; the pivot for scaling.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second finger lands, used as the divisor for the zoom factor.
     */
    private float oldDist = 1f;
    /**
     * Angle in degrees of the line between the two fingers when the second finger lands.
     */
    private float oldRot = 0f;
    private float newRot = 0f;
    /**
     * Non-null only between a second finger landing and a finger lifting; onTouch tests only that
     * it is not null before turning the photo.
     */
    private float[] lastEvent = null;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private PhotoEditorSDK photoEditorSDK;
    private int lastPosition = -1;
    private ArrayList<Integer> colorPickerColors, horizontalList;
    private ArrayList<Typeface> fontsPicker;
    /**
     * Text color chosen in the popup, -1 when none has been picked; shared by the picker listener
     * and the Done button.
     */
    private int colorCodeTextView = -1;
    /**
     * Font chosen in the popup, null when none has been picked.
     */
    private Typeface font = null;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    private AdView mAdView;
    RewardedVideoAd mAd;



    /**
     * Finds the views, loads the banner ad, builds the editor SDK and the three strips, then wires
     * the six toolbar buttons. addFrames has to run before the frame adapter is created, because
     * that adapter receives horizontalList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_fullscreen);

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        context = getBaseContext();

        frame = findViewById(R.id.frame);
        userImage = findViewById(R.id.userImage);

        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        sticker_recycler = findViewById(R.id.stickers_recycler_view);
        filters_recycler = findViewById(R.id.filters_recycler_view);

        Intent intent = getIntent();

        // Frame drawable resource id comes from the intent's "image" extra, with 0 when the extra
        // is missing.
        frame.setImageResource(intent.getIntExtra("image", 0));

        marshMallowPermission = new MarshMallowPermission(this);

        userImage.setOnTouchListener(this);

        addphoto = findViewById(R.id.add_photo);
        addframe = findViewById(R.id.add_frm);
        share = findViewById(R.id.next);
        stickers = findViewById(R.id.emojis);
        text = findViewById(R.id.text);
        effects = findViewById(R.id.effects);

        frameLayout = findViewById(R.id.stickerView);
        deleteRelativeLayout = findViewById(R.id.delete_rl);
        canvas = findViewById(R.id.canvas);

        photoFilter = new PhotoFilter();

        // addText goes through this object, which is given canvas as its parent view, frame as its
        // child and deleteRelativeLayout as its delete view.
        photoEditorSDK = new PhotoEditorSDK.PhotoEditorSDKBuilder(this)
                .parentView(canvas)
                .childView(frame)
                .deleteView(deleteRelativeLayout)
                .buildPhotoEditorSDK();

        // Fills fontsPicker, colorPickerColors and horizontalList; the popup later reads the first
        // two and the frame adapter below reads the third.
        addFonts();
        addColors();
        addFrames();

        // setHasFixedSize tells RecyclerView that item changes won't change its own size, so it
        // can skip relayouts of itself.
        horizontal_recycler_view.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(FramesFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        HorizontalAdapter horizontalAdapter
                = new HorizontalAdapter(FramesFullscreen.this, frame, horizontalList);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        sticker_recycler.setHasFixedSize(true);
        LinearLayoutManager recentManager
                = new LinearLayoutManager(FramesFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
        sticker_recycler.setLayoutManager(recentManager);
        // StickerAdapter receives frameLayout, whose children the share button later casts to
        // StickerView.
        StickerAdapter recentAdapter = new StickerAdapter(FramesFullscreen.this, frameLayout);
        sticker_recycler.setAdapter(recentAdapter);

        addphoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        addframe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a hidden strip is shown and the other two are hidden; tapping again
                // while it is shown only hides it.
                if (horizontal_recycler_view.getVisibility() == View.GONE) {
                    horizontal_recycler_view.setVisibility(View.VISIBLE);
                    filters_recycler.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.GONE);
                } else horizontal_recycler_view.setVisibility(View.GONE);
            }
        });

        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open strip is closed first. The empty text, -1 and null start a fresh entry
                // with no preset text, color or font.
                horizontal_recycler_view.setVisibility(View.GONE);
                sticker_recycler.setVisibility(View.GONE);
                filters_recycler.setVisibility(View.GONE);

                openAddTextPopupWindow("", -1, null);
            }
        });

        stickers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sticker_recycler.getVisibility() == View.GONE) {
                    horizontal_recycler_view.setVisibility(View.GONE);
                    filters_recycler.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.VISIBLE);
                } else sticker_recycler.setVisibility(View.GONE);

            }
        });

        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every child of frameLayout has to be a StickerView; any other kind of child
                // would make the cast below throw ClassCastException.
                int count = frameLayout.getChildCount();

                // hide sticker controls so they are not part of the saved image
                for (int i = 0; i < count; i++) {
                    StickerView sticker = (StickerView) frameLayout.getChildAt(i);
                    sticker.setControlsVisibility(false);
                }

                // The cache renders canvas as it looks right now, so the sticker controls hidden
                // above stay out of the image. Nothing turns them back on after saving.
                canvas.buildDrawingCache();
                Bitmap bitmap = canvas.getDrawingCache();

                save(bitmap);
            }
        });
        effects.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters need a loaded photo. Without one the user gets a toast and the photo
                // chooser instead.
                if (selectedImageUri != null) {
                    if (filters_recycler.getVisibility() == View.GONE) {
                        // Sixteen filtered copies of the last loaded photo are rebuilt every time
                        // the strip is opened, not cached between openings.
                        iBitmap = MyApplication.bitmap;

                        filters = new ArrayList<>();

                        filters.add(photoFilter.one(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.two(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.three(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.four(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.five(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.six(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.seven(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.eight(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.nine(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.ten(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.eleven(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.twelve(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.thirteen(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.fourteen(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.fifteen(FramesFullscreen.this, iBitmap));
                        filters.add(photoFilter.sixteen(FramesFullscreen.this, iBitmap));


                        LinearLayoutManager filtersManager
                                = new LinearLayoutManager(FramesFullscreen.this, LinearLayoutManager.HORIZONTAL, false);
                        filters_recycler.setLayoutManager(filtersManager);
                        // FiltersAdapter receives userImage together with the previews.
                        filtersAdapter = new FiltersAdapter(FramesFullscreen.this, filters, userImage);
                        filters_recycler.setAdapter(filtersAdapter);

                        horizontal_recycler_view.setVisibility(View.GONE);
                        sticker_recycler.setVisibility(View.GONE);
                        filters_recycler.setVisibility(View.VISIBLE);
                    } else filters_recycler.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select one image to apply filters", Toast.LENGTH_SHORT).show();
                    selectImage();
                }
            }
        });


    }

    /**
     * Offers camera or gallery in a dialog with a custom black title. The tapped entry is matched
     * by its label, so the strings in items and in the checks must stay identical.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library"};
        TextView title = new TextView(this);
        title.setText("Add Photo!");
        title.setBackgroundColor(Color.BLACK);
        title.setPadding(10, 15, 15, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        AlertDialog.Builder builder = new AlertDialog.Builder(FramesFullscreen.this);
        builder.setCustomTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // Runtime permissions exist from API 23 (M). Below that they are granted at
                    // install time, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!marshMallowPermission.checkPermissionForCamera()) {
                            // When permission is missing this tap only asks for it; the camera
                            // isn't opened, so the user has to choose again after granting.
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
     * The chooser lets the user pick any app that returns image content. The result comes back to
     * onActivityResult with SELECT_PICTURE and the picked Uri in data.
     */
    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * The camera writes the full-size shot to temp.jpg in the external storage root. Passing the
     * file through FileProvider gives the camera app a content Uri. The authority string must
     * match a provider the app declares, or getUriForFile throws IllegalArgumentException. Each
     * shot overwrites the same file, and onActivityResult finds it again by that name.
     */
    private void pickFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = FileProvider.getUriForFile(FramesFullscreen.this, "com.alvovio.nightphotoframe.provider", new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // A pick that gives no picture leaves the current photo and selectedImageUri as they were.
            Uri previousUri = selectedImageUri;
            if (requestCode == SELECT_PICTURE) {

                // The gallery returns the picked image as a content Uri in the result intent.
                selectedImageUri = data.getData();
                if (null != selectedImageUri) {
                    Bitmap bitmap = null;

                    try {
                        // If decoding throws, bitmap stays null and the pick is dropped.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        selectedImageUri = previousUri;
                        return;
                    }
                    // Both static fields get the same bitmap object; MyApplication.bitmap is the
                    // one the effects button reads.
                    MyApplication.bitmap = bitmap;
                    MyApplication.bitmap2 = bitmap;
                    userImage.setImageBitmap(MyApplication.bitmap);

                    Toast.makeText(getApplicationContext(), "Adjust your photo, drag, rotate, pinch zoom in, zoom out", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == TAKE_PICTURE) {
                // The camera result intent isn't used. The photo is read back from temp.jpg by
                // name. selectedImageUri is pointed at the storage root only so that it is no
                // longer null.
                final File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                selectedImageUri = Uri.fromFile(root);
                // file starts as the root folder. If temp.jpg isn't found, decodeFile is handed a
                // directory, returns null, and the earlier photo and Uri are kept.
                File file = root;
                // listFiles gives null when the root can't be listed, as without storage rights.
                File[] temps = root.listFiles();
                for (File temp : temps != null ? temps : new File[0]) {
                    if (temp.getName().equals("temp.jpg")) {
                        file = temp;
                        break;
                    }
                }
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap;
                    // Default options decode at full size. decodeFile returns null instead of
                    // throwing when the file can't be decoded.
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    if (bitmap == null) {
                        selectedImageUri = previousUri;
                        return;
                    }
                    MyApplication.bitmap = bitmap;
                    MyApplication.bitmap2 = bitmap;
                    userImage.setImageBitmap(bitmap);

                    Toast.makeText(getApplicationContext(), "Adjust your photo, drag, rotate, pinch zoom in, zoom out", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // drag, pinch-zoom and rotate the user image through its matrix
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer-index bits from the action, so the POINTER_DOWN and
        // POINTER_UP cases match for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // A drag starts from the photo's current placement, and start records where the
                // finger went down.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // Spacing of the first two fingers, measured when another finger lands.
                oldDist = spacing(event);

                // A spacing of 10 px or less doesn't start a zoom; mode stays DRAG and the first
                // finger keeps dragging. For example, fingers 200 px apart switch to ZOOM around
                // their midpoint.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // lastEvent and oldRot are set even when zoom wasn't started, but turning happens
                // only in the ZOOM branch.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            // ACTION_UP falls through into ACTION_POINTER_UP, so lifting any finger ends the
            // gesture. After one of two fingers lifts, the remaining finger doesn't drag until a
            // fresh ACTION_DOWN.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // Example: down at (100, 100) and now at (130, 90) gives an offset of (30,
                    // -10) added to savedMatrix, not to the previous move's matrix.
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Example: fingers that started 200 px apart and are now 300 px apart give
                        // a scale of 1.5 about the starting midpoint. Moving back to 200 px gives
                        // 1.0, the size at gesture start.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // Rotation is added after the scale of this same move. The pointer count check
                    // keeps getX(1) from being read when a third finger is on screen or only one
                    // remains. Closer than 10 px the matrix is not reset, so no rotation either.
                    if (lastEvent != null && event.getPointerCount() == 2 && newDist > 10f) {

                        newRot = rotation(event);
                        // Turn since the second finger landed. For example, 30° then 45° gives
                        // 15°. Because matrix was reset from savedMatrix in this same move, the
                        // turn isn't compounded across events.
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // MTRANS_X and MTRANS_Y are the translation; the scale and skew slots scale
                        // and turn. The pivot is where the matrix puts the point at half the
                        // view's width and height. For example, unturned, tx 20, width 400 and sx
                        // 1.5 give pivot x = 20 + 200 × 1.5 = 320.
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // width / 2 and height / 2 are integer divisions, so an odd width such as
                        // 401 uses 200.
                        float xc = (userImage.getWidth() / 2) * sx + (userImage.getHeight() / 2) * values[Matrix.MSKEW_X];
                        float yc = (userImage.getWidth() / 2) * values[Matrix.MSKEW_Y] + (userImage.getHeight() / 2) * values[Matrix.MSCALE_Y];
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        // The matrix is applied after every event, including DOWN and UP, where it is unchanged.
        userImage.setImageMatrix(matrix);
        // Returning true consumes the event, which keeps the later MOVE and UP events of the same
        // gesture coming to this listener.
        return true;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. Example:
     * pointer 0 at (100, 200) and pointer 1 at (100, 100) give atan2(100, 0) = 90°. A jump across
     * ±180 changes the difference by 360°, which looks the same on screen. Callers must make sure
     * at least two pointers are down.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Writes into the given PointF instead of returning a new one. Example: (100, 200) and (300,
     * 400) give (200, 300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Straight-line distance between the first two pointers. Example: (0, 0) and (300, 400) give
     * 500.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Treats null, the literal text "null" and blank or whitespace-only text as empty. For
     * example, "  " returns false.
     */
    private boolean stringIsNotEmpty(String string) {
        return string != null && !string.equals("null") && !string.trim().equals("");
    }

    /**
     * Passes the text, color and font straight to the editor SDK.
     */
    private void addText(String text, int colorCodeTextView, Typeface font) {
        photoEditorSDK.addText(text, colorCodeTextView, font);
    }

    /**
     * Opens a full-screen text editor with color and font pickers. The arguments seed the shared
     * fields, so Done uses them when the user picks nothing new.
     */
    private void openAddTextPopupWindow(String text, int colorCodeTextView, Typeface font) {
        this.colorCodeTextView = colorCodeTextView;
        this.font = font;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.add_text_popup_window, null);

        final EditText addTextEditText = layout.findViewById(R.id.add_text_edit_text);
        final RelativeLayout colorPickerRL = layout.findViewById(R.id.add_text_color_picker_relative_layout);
        final RelativeLayout fontsPickerRL = layout.findViewById(R.id.add_text_fonts_picker_relative_layout);

        Button doneTextBtn = layout.findViewById(R.id.btn_done);
        Button cancelTextBtn = layout.findViewById(R.id.btn_cancel);
        ImageButton colorsImageButton = layout.findViewById(R.id.colors);
        ImageButton fontsImageButton = layout.findViewById(R.id.fonts);

        final RecyclerView colorPickerRecyclerView = layout.findViewById(R.id.add_text_color_picker_recycler_view);
        final RecyclerView fontsPickerRecyclerView = layout.findViewById(R.id.add_text_fonts_picker_recycler_view);

        LinearLayoutManager colorPickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager fontPickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        colorPickerRecyclerView.setLayoutManager(colorPickerLayoutManager);
        colorPickerRecyclerView.setHasFixedSize(true);
        fontsPickerRecyclerView.setLayoutManager(fontPickerLayoutManager);
        fontsPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colorPickerColors);
        // A color tap recolors the typed text and stores the color in the field that Done reads.
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                addTextEditText.setTextColor(colorCode);
                FramesFullscreen.this.colorCodeTextView = colorCode;
            }
        });


        colorPickerRecyclerView.setAdapter(colorPickerAdapter);
        colorsImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two buttons swap which picker panel shows. INVISIBLE keeps the hidden
                // panel's space in the layout.
                fontsPickerRL.setVisibility(View.INVISIBLE);
                colorPickerRL.setVisibility(View.VISIBLE);

            }
        });

        FontPickerAdapter fontPickerAdapter = new FontPickerAdapter(this, fontsPicker);
        fontPickerAdapter.setOnFontClickListener(new FontPickerAdapter.OnFontPickerClickListener() {
            @Override
            public void onFontPickerClickListener(Typeface typeface) {
                addTextEditText.setTypeface(typeface);
                FramesFullscreen.this.font = typeface;
            }
        });
        fontsPickerRecyclerView.setAdapter(fontPickerAdapter);
        fontsImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickerRL.setVisibility(View.INVISIBLE);
                fontsPickerRL.setVisibility(View.VISIBLE);
            }
        });
        // Preset text is shown only when it isn't empty. With no color picked (-1) the preview
        // uses the white color resource, while the field itself keeps -1.
        if (stringIsNotEmpty(text)) {
            addTextEditText.setText(text);
            addTextEditText.setTextColor(colorCodeTextView == -1 ? getResources().getColor(R.color.white) : colorCodeTextView);
        }
        final PopupWindow popup = new PopupWindow(this);
        popup.setContentView(layout);
        // The popup fills the screen and is focusable, so the EditText can take keyboard input; a
        // null background draws nothing behind the layout.
        popup.setWidth(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(null);
        popup.showAtLocation(layout, Gravity.TOP, 0, 0);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for typing. Done and Cancel both hide it again before
        // dismissing the popup.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        doneTextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Done reads the fields, not the method's arguments, so picks made in this popup
                // apply. Empty text is passed on as well.
                addText(addTextEditText.getText().toString(), FramesFullscreen.this.colorCodeTextView, FramesFullscreen.this.font);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                popup.dismiss();
            }
        });

        cancelTextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                popup.dismiss();
            }
        });
    }

    /**
     * Writes the bitmap as a PNG into a folder named after the app_name string in the external
     * storage root. The file name is the current time in milliseconds plus ".png", so saves made
     * in different milliseconds never share a name.
     */
    private void save(Bitmap bitmap) {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait ...");
            final File sdCardDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + getBaseContext().getString(R.string.app_name));
            if (!sdCardDirectory.exists()) {
                // If the folder can't be created, the FileOutputStream below throws
                // FileNotFoundException, which the first catch turns into a failure toast.
                sdCardDirectory.mkdirs();
            }
            final String imageNameForSdCard = "" + System.currentTimeMillis() + ".png";
            File image = new File(sdCardDirectory, imageNameForSdCard);
            FileOutputStream outputStream = new FileOutputStream(image);
            try {
                // PNG is lossless, so the quality value of 100 has no effect. The finally block
                // closes the stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // The dialog shows only after the file is written. The timer runs 3000 ms with unused
            // 1000 ms ticks, then closes the dialog and opens ShareActivity2 with the full file
            // path under "path".
            progressDialog.show();
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    progressDialog.cancel();
                    startActivity(new Intent(FramesFullscreen.this, ShareActivity2.class).putExtra("path", sdCardDirectory + File.separator + imageNameForSdCard));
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
     * Loads each asset font into fontsPicker. List order is the order of the font strip in the
     * popup. createFromAsset throws if an asset path doesn't exist.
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
     * Resolves the color resources in the order they appear in the popup's color strip, ending
     * with white.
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
     * The frame list depends on MyApplication.activity: 0 gives 26 drawables (f5 to f10, then pro1
     * to pro20) and 1 gives 12 (f19, f20, then prefl1 to prefl10). Any other value leaves the list
     * empty, so the frame strip has no items.
     */
    public void addFrames() {
        horizontalList = new ArrayList<>();
        if (MyApplication.activity == 0) {
            horizontalList.add(R.drawable.f5);
            horizontalList.add(R.drawable.f6);
            horizontalList.add(R.drawable.f7);
            horizontalList.add(R.drawable.f8);
            horizontalList.add(R.drawable.f9);
            horizontalList.add(R.drawable.f10);
            horizontalList.add(R.drawable.pro1);
            horizontalList.add(R.drawable.pro2);
            horizontalList.add(R.drawable.pro3);
            horizontalList.add(R.drawable.pro4);
            horizontalList.add(R.drawable.pro5);
            horizontalList.add(R.drawable.pro6);
            horizontalList.add(R.drawable.pro7);
            horizontalList.add(R.drawable.pro8);
            horizontalList.add(R.drawable.pro9);
            horizontalList.add(R.drawable.pro10);
            horizontalList.add(R.drawable.pro11);
            horizontalList.add(R.drawable.pro12);
            horizontalList.add(R.drawable.pro13);
            horizontalList.add(R.drawable.pro14);
            horizontalList.add(R.drawable.pro15);
            horizontalList.add(R.drawable.pro16);
            horizontalList.add(R.drawable.pro17);
            horizontalList.add(R.drawable.pro18);
            horizontalList.add(R.drawable.pro19);
            horizontalList.add(R.drawable.pro20);
        }
        if (MyApplication.activity == 1) {
            horizontalList.add(R.drawable.f19);
            horizontalList.add(R.drawable.f20);
            horizontalList.add(R.drawable.prefl1);
            horizontalList.add(R.drawable.prefl2);
            horizontalList.add(R.drawable.prefl3);
            horizontalList.add(R.drawable.prefl4);
            horizontalList.add(R.drawable.prefl5);
            horizontalList.add(R.drawable.prefl6);
            horizontalList.add(R.drawable.prefl7);
            horizontalList.add(R.drawable.prefl8);
            horizontalList.add(R.drawable.prefl9);
            horizontalList.add(R.drawable.prefl10);
        }
    }

}
