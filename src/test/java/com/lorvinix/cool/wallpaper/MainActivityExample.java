/*
 * Starts whichever activity the manifest names as launcher, runs the main looper dry so posted
 * work finishes, and draws the window into a PNG under target. Native graphics mode makes drawing
 * produce real pixels instead of blank output.
 */
package com.lorvinix.cool.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher intent, as a phone would, and saves its screen as a PNG.
 * Run with: mvn test -Dtest=MainActivityExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityExample {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The class comes from the launch intent, so the run follows manifest changes; asSubclass
        // throws if it is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Saved " + save(activity.getWindow().getDecorView(), "main-activity.png"));
    }

    static File save(View view, String name) throws Exception {
        // createBitmap throws on zero width or height, so layout must have finished during setup
        // and idle.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
