package com.ixtevan.rysgal.avotmarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.apiserver.ApiServer;

/**
 * The README's start command: starts the API stand-in server, launches the launcher activity
 * (StartActivity) under Robolectric, follows the screens it opens, prints the screen it reached
 * and writes a PNG of it (screen.png, or the path in -Dscreen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        ApiServer server = new ApiServer(8089);
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(screen, next).setup().get();
            }
            // Let the server's answers reach the screen.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Screen reached: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String path = System.getProperty("screen", "screen.png");
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + path);
        } finally {
            server.stop();
        }
    }
}
