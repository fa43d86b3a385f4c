/*
 * Launches the activity that the package's launcher intent names, renders its window to
 * target/start.png and prints the view tree. It has no assertions, so it fails only when a step
 * throws.
 */
package com.alvovio.nightphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: launches the package's launcher activity, writes target/start.png and prints
 * the views on screen. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This intent targets the manifest's MAIN/LAUNCHER activity, or is null if none exists;
        // its class is loaded by name, so the test follows whatever the manifest names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alvovio.nightphotoframe");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a width or height of 0, so the decor must already be
        // measured and laid out when setup() returns.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(decor, "");
    }

    private static void print(View view, String indent) {
        String id = "";
        try {
            // getResourceEntryName gives the bare id name, such as recyclerView for
            // R.id.recyclerView.
            if (view.getId() != View.NO_ID) id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generatedId) {
            // a view id that no resource names
        }
        // Each level adds two spaces of indent, so a direct child of the decor prints as two
        // spaces, its class name, its id if it has one and its width x height.
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
