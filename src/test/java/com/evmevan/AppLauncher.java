/*
 * Asks the package manager for the package's launch intent and builds that activity through
 * Robolectric's full lifecycle. It then prints the application class and the screen's name and
 * title, and walks the visible view tree printing its texts and ids. Last, it renders the decor
 * view at 480 by 800 pixels into a PNG file.
 */
package com.evmevan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the application and the MAIN/LAUNCHER activity come from the
 * manifest. Prints what the first screen shows and saves a screenshot. Not part of the test run:
 * see the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evmevan");
        // The launch intent carries only a class name, so the class is loaded by that name and
        // narrowed with asSubclass, which throws ClassCastException if the entry is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the printed tree is the one
        // shown once the screen is in front.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + screen.getSimpleName() + ", title: " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        print(decor);

        // Exact measure specs followed by a layout at the same size give the decor view the
        // bitmap's 480 by 800 pixels, so the drawing fills the whole image.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree, because the return
        // comes before the recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text prints that text. A non-container view with a positive id,
        // including an empty TextView, prints its class and resource entry name. Containers never
        // print themselves but are always descended into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view.getId() > 0 && !(view instanceof ViewGroup)) {
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
