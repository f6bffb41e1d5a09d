/*
 * Runs the app's cold start under Robolectric and records where it lands. The splash is created
 * and resumed, the main looper's clock is moved 600 ms forward so its delayed routing runs, and
 * the intent it fires builds the real next activity. settle() from BackendTest then waits for that
 * screen's requests, after which its texts are printed and its window, with any open dialogs on
 * top, is drawn into one PNG.
 */
package com.prinetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetia.view.activity.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (`mvn -B test -Dtest=StartApp`; its name keeps it out of the normal test run): the backend
 * stand-in up, LaunchActivity launched as a device would, the splash left to route. Prints the screen
 * reached with its visible texts and writes it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
        // If the splash waits longer than 600 ms before starting the next screen,
        // getNextStartedActivity returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The class named in the intent is built with that same intent, so the screen sees the
        // extras the splash put in; a class that is not an Activity fails asSubclass.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Lets requests started during setup answer, so the capture shows loaded data rather than
        // an empty screen.
        settle();

        View window = screen.getWindow().getDecorView();
        System.out.println("Reached: " + screen.getClass().getSimpleName());
        printTexts(window);
        // At xhdpi the 360dp × 640dp qualifier gives a 720 × 1280 px window.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        window.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs already dismissed; only those still showing are
            // drawn.
            if (!dialog.isShowing()) continue;
            View box = dialog.getWindow().getDecorView();
            System.out.println("Dialog over it:");
            printTexts(box);
            // Dims everything drawn so far with black at 0x99 alpha, about 60%.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 600 px wide box on a 720 px shot is shifted 60 px right.
            canvas.translate((shot.getWidth() - box.getWidth()) / 2f, (shot.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print top to bottom as laid out in the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
