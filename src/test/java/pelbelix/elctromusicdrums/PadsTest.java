/*
 * Robolectric tests that drive the kit list, the pad screen and the exit prompt through clicks and
 * touches, then read state back through shadows and reflection. A @Before hook runs AsyncTasks
 * inline so the sound load finishes inside setup, except where one test swaps in a queue to hold
 * it back. The helpers build a pad screen for a 1-based kit, send a single touch action, and read
 * which resource a pad's image came from.
 */
package pelbelix.elctromusicdrums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Choosing a kit, the drum pads and leaving. */
@RunWith(RobolectricTestRunner.class)
public class PadsTest {

    @Before
    public void runLoadsInline() {
        // Runs each AsyncTask on the calling thread, so the load completes during setup() instead
        // of waiting in a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static electroActivity openKit(int kit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), electroActivity.class).putExtra("name", kit);
        return Robolectric.buildActivity(electroActivity.class, intent).setup().get();
    }

    private static void touch(ImageButton pad, int action) {
        // Only the action varies; the times, position and meta state are all zero.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static int image(ImageButton pad) {
        // Returns the resource id the current drawable was made from, so a swapped image can be
        // checked by id.
        return shadowOf(pad.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTapOnTheThirdKitOpensItsPads() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView kits = main.kits;
        assertEquals(7, kits.getCount());
        kits.performItemClick(kits.getChildAt(2), 2, 2);
        Intent pads = shadowOf(main).getNextStartedActivity();
        assertEquals(electroActivity.class.getName(), pads.getComponent().getClassName());
        assertEquals(3, pads.getIntExtra("name", 0));
    }

    @Test
    public void aPadPlaysItsSampleOfTheKitAtTheMusicVolumeWhileHeld() {
        electroActivity pads = openKit(2);
        // The inline executor has already finished the load, so the dialog is expected to be
        // dismissed by now.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading sounds...Please wait...", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        // The second child of line2 is pad 5, and its sample is kit2[4], index four for the
        // 1-based pad number.
        View box = ((LinearLayout) pads.findViewById(R.id.line2)).getChildAt(1);
        assertEquals("PAD:5", ((TextView) box.findViewById(R.id.note_text)).getText().toString());
        ImageButton pad5 = box.findViewById(R.id.note);
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(pads, "soundPool"));
        int sample = electroActivity.kit2[4];

        touch(pad5, MotionEvent.ACTION_DOWN);
        touch(pad5, MotionEvent.ACTION_UP);
        assertFalse("nothing loaded yet", pool.wasResourcePlayed(sample));

        // The test expects one load notice, here for the first sample, to enable every pad, pad 5
        // included.
        pool.notifyResourceLoaded(electroActivity.kit2[0], true);
        AudioManager audio = (AudioManager) pads.getSystemService(Context.AUDIO_SERVICE);
        // Volume 6 makes the expected left volume 6 over the stream maximum; if that maximum were
        // 15, it would be 0.4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        touch(pad5, MotionEvent.ACTION_DOWN);
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(sample);
        assertEquals(1, played.size());
        assertEquals(6f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), played.get(0).leftVolume, 0.001f);
        assertEquals(R.drawable.pad_pressed_btn, image(pad5));
        touch(pad5, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.pad_selector, image(pad5));
    }

    @Test
    public void leavingThePadsBeforeTheSamplesLoadIsNoCrash() {
        List<Runnable> waiting = new ArrayList<>();
        // Queues the loading task instead of running it, so it can be run after the activity is
        // destroyed.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        ActivityController<electroActivity> controller = Robolectric.buildActivity(electroActivity.class).setup();
        controller.pause().stop().destroy();
        // Runs the held load against a destroyed activity, then lets its main-thread result post;
        // the test passes if nothing throws and loaded stays false.
        waiting.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().loaded);
    }

    @Test
    public void backOnThePadsFinishesAndShowsTheLoadedInterstitial() {
        electroActivity pads = openKit(1);
        RecordingAd ad = new RecordingAd(pads);
        // Swaps in a counting interstitial that is already loaded, so the show count proves back
        // used it.
        pads.mInterstitialAdMob = ad;
        pads.onBackPressed();
        assertTrue(pads.isFinishing());
        assertEquals(1, ad.shown);
    }

    @Test
    public void backInMainAsksToLeaveNoReturnsYesCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivtiy.class.getName(), ask.getComponent().getClassName());
        // Main must still be alive after back, because leaving is decided on the next screen.
        assertFalse(main.isFinishing());

        // Each button gets its own instance, because either click finishes the activity it is on.
        ExitActivtiy no = Robolectric.buildActivity(ExitActivtiy.class, ask).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        ExitActivtiy yes = Robolectric.buildActivity(ExitActivtiy.class, ask).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
    }
}
