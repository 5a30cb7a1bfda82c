/*
 * Robolectric tests for SplashActivity's timed hand-off and for StartActivity's app grid, which is
 * fetched from a local HTTPS server that serves a chosen folder. AsyncTasks run inline and
 * startServing idles the main looper, so the grid is settled when a test reads it. The server
 * field is stopped after each test, and a test may stop it early to start another.
 */
package pelbelix.elctromusicdrums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AppsWebService;

/** The launch, the More apps grid and Get started. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpsServer server;

    @Before
    public void runFetchesInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private StartActivity startServing(File folder) throws Exception {
        server = AppsWebService.start(folder, new File("target/apps.p12"), "changeit".toCharArray());
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void splashOpensStartAfterFourSecondsThenShowsTheLoadedInterstitial() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash loads its own interstitial when created; the test then swaps in a counting
        // one before the timer fires.
        assertTrue(splash.mInterstitialAdMob.isLoaded());
        RecordingAd ad = new RecordingAd(splash);
        splash.mInterstitialAdMob = ad;

        // Nothing has started after three seconds, but the fourth brings StartActivity and the ad,
        // so the delay lies between three and four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, ad.shown);
    }

    @Test
    public void moreAppsFillsTheGridWithoutThisAppAndATapOpensTheAppUrl() throws Exception {
        StartActivity start = startServing(new File("stubs/apps"));
        GridView grid = start.gridview;
        // The count depends on the sample folder's JSON; cell 1 is expected to read Piano Keys.
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Piano Keys", ((TextView) cell.findViewById(R.id.tvname)).getText().toString());
        // A Glide Request stored as the image's tag shows that a logo load was started for the
        // cell.
        assertTrue(cell.findViewById(R.id.ivimg).getTag() instanceof Request);

        cell.findViewById(R.id.llmain).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The tap must start an ACTION_VIEW intent whose data is the entry's URL unchanged.
        assertEquals("market://details?id=example.pianokeys", open.getDataString());
    }

    @Test
    public void offlineOrAReplyMissingAFieldLeavesTheGridEmpty() throws Exception {
        File broken = tmp.newFolder("apps");
        new File(broken, "android").mkdir();
        // The test expects this one-entry reply to be rejected as a whole: the grid gets no
        // adapter, not an empty one.
        Files.writeString(new File(broken, "android/getdata.php").toPath(),
                "{\"data\":[{\"appname\":\"A\",\"appurl\":\"market://details?id=a\",\"applogo\":\"https://apps.example/a.png\"}]}");
        assertNull(startServing(broken).gridview.getAdapter());
        // Stopped early so the next startServing can bind the same port.
        server.stop(0);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Glob's check treats as offline; the grid must again get no
        // adapter, even though a server is running.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(startServing(new File("stubs/apps")).gridview.getAdapter());
    }

    @Test
    public void getStartedOpensMainAndFinishes() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Get started needs no network; the click must open MainActivity and finish this screen so
        // that back does not return to it.
        start.img_getstart.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
