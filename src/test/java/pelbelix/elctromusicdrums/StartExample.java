/*
 * Follows the real launch path under native graphics: the splash timer is advanced on the main
 * looper, and the intent it started is built into StartActivity while a local HTTPS server answers
 * the fetch. show walks the content view through describe to print the text and images as one
 * line, then draws the whole decor view into a bitmap. logosShown is the stopping test for the
 * polling loop, and the server is stopped in finally so the port is freed even if a step throws.
 */
package pelbelix.elctromusicdrums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.AppsWebService;

/**
 * The start (README), not run by the test command: Android's part only. Launches SplashActivity as
 * the launcher does, lets its 4-second timer run, opens the StartActivity it starts against the
 * apps web-service stand-in, and prints and screenshots (target/*.png) each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void launch() throws Exception {
        HttpsServer server = AppsWebService.start(new File("stubs/apps"), new File("target/apps.p12"), "changeit".toCharArray());
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            show(splash);
            // The paused looper advances only simulated time, so the four-second timer fires
            // without four real seconds passing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            StartActivity start = Robolectric.buildActivity(StartActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            // The fetch and Glide's logos run on background threads; wait for them a while.
            for (int i = 0; i < 100 && !logosShown(start.gridview); i++) {
                // Polls up to 100 times at 50 ms, about five seconds at most, idling the main
                // looper each time so posted results reach the views.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(start);
        } finally {
            server.stop(0);
        }
    }

    private static boolean logosShown(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.ivimg)).getDrawable() == null) {
                return false;
            }
        }
        // An empty grid counts as not ready, so the loop keeps waiting until the fetch has added
        // cells.
        return grid.getChildCount() > 0;
    }

    private static void show(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName() + ":");
        describe(activity.findViewById(android.R.id.content), shown);
        System.out.println(shown);
        // The bitmap matches the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
            // The quality value has no effect on lossless PNG output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void describe(View view, StringBuilder shown) {
        // Only text and images are recorded; other leaf views add nothing, and groups are walked
        // in child order.
        if (view instanceof TextView) {
            shown.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof ImageView) {
            shown.append(" [image]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
