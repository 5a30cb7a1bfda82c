/*
 * Robolectric tests for the record button on the pad screen and for MusicListActivity's rows.
 * Setup mounts external storage and runs AsyncTasks inline; the audio field is the folder where
 * the tests expect recordings, and they also fill it by hand so the list has something to show.
 * Recorder state is read from the private myRecorder field through reflection, and playable files
 * are registered with ShadowMediaPlayer so they prepare and play without real audio.
 */
package pelbelix.elctromusicdrums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Recording on the pads and the list of recordings. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private final File audio = new File(Environment.getExternalStorageDirectory(), "ElectroPad/Audio");

    @Before
    public void mountStorage() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test starts with storage mounted; the no-storage test overrides this before it
        // builds its activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static int background(View view) {
        // Resource id of the current background, used to tell the idle and active record images
        // apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int playIcon(ListView songs, int row) {
        // Idling first runs pending main-thread work, so the row reflects the last click before
        // its icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton play = songs.getChildAt(row).findViewById(R.id.ib_item_play);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private static void answerDelete(View row, int button) {
        row.findViewById(R.id.ib_item_delete).performClick();
        // Clicks delete on the row, answers the confirmation dialog it opens with the given
        // button, and lets the result settle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordTogglesARecordingIntoTheAudioFolderAndLeavingStopsIt() {
        ActivityController<electroActivity> controller = Robolectric.buildActivity(electroActivity.class).setup();
        electroActivity pads = controller.get();
        pads.recording.performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(pads, "myRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        String path = shadowOf(recorder).getOutputPath();
        // The name is ElectroPad, then digits, then .mp3, for example ElectroPad1.mp3, directly
        // inside the audio folder, which must now exist.
        assertTrue(path, path.matches(audio.getAbsolutePath() + "/ElectroPad\\d+\\.mp3"));
        assertTrue(audio.isDirectory());
        assertEquals("Start recording...", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.record_active_btn, background(pads.recording));

        // A second click stops and releases the recorder and restores the idle image.
        pads.recording.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals("Save your recording file...", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.record_btn, background(pads.recording));

        // A third click starts a fresh recorder, so the field is read again before the screen is
        // left mid-recording.
        pads.recording.performClick();
        recorder = ReflectionHelpers.getField(pads, "myRecorder");
        controller.pause().stop();
        // Pausing and stopping the screen must release the recording in progress and clear
        // isRecording.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse(pads.isRecording);
    }

    @Test
    public void aStopBeforeAnyAudioStillFreesTheMicrophone() {
        electroActivity pads = Robolectric.buildActivity(electroActivity.class).setup().get();
        pads.recording.performClick();
        // A recorder whose stop throws, as MediaRecorder.stop does when no audio has arrived yet;
        // the second click must still release it and reset the button.
        MediaRecorder tooSoon = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        };
        // Swapped in after recording has begun, so only the stop path meets the failure.
        ReflectionHelpers.setField(pads, "myRecorder", tooSoon);
        pads.recording.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(tooSoon).getState());
        assertFalse(pads.isRecording);
        assertEquals(R.drawable.record_btn, background(pads.recording));
    }

    @Test
    public void withoutStorageRecordOnlySaysSo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        electroActivity pads = Robolectric.buildActivity(electroActivity.class).setup().get();
        pads.recording.performClick();
        assertEquals("No Storage", ShadowToast.getTextOfLatestToast());
        // No recorder is created at all when storage is missing.
        assertNull(ReflectionHelpers.getField(pads, "myRecorder"));
        assertFalse(pads.isRecording);
    }

    @Test
    public void theListPlaysPausesAndDeletesRecordings() throws Exception {
        electroActivity pads = Robolectric.buildActivity(electroActivity.class).setup().get();
        audio.mkdirs();
        File first = new File(audio, "ElectroPad1.mp3");
        File second = new File(audio, "ElectroPad2.mp3");
        for (File song : new File[] {first, second}) {
            song.createNewFile();
            // Registers a one-second duration with no preparation delay for each path, so the
            // shadow player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The play button on the pad screen opens the list, and the intent it started is reused to
        // build MusicListActivity.
        pads.findViewById(R.id.play).performClick();
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class,
                shadowOf(pads).getNextStartedActivity()).setup().get();
        ListView songs = list.findViewById(R.id.songs);
        assertEquals(2, songs.getChildCount());
        View row = songs.getChildAt(0);
        // Row order follows listFiles, which is unspecified, so the expected title is taken from
        // the adapter's first item instead of being assumed.
        File song = new File(list.adapter.getItem(0).songPath);
        assertEquals(song.getName(), ((TextView) row.findViewById(R.id.tv_row_title)).getText().toString());

        ImageButton play = row.findViewById(R.id.ib_item_play);
        play.performClick();
        assertTrue(list.adapter.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_selector, playIcon(songs, 0));
        // Playing one row gives it the pause icon and leaves the other row with play.
        assertEquals(R.drawable.play_list_selector, playIcon(songs, 1));
        play.performClick();
        assertFalse(list.adapter.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.play_list_selector, playIcon(songs, 0));

        // Declining keeps the file; confirming deletes it and drops its row, leaving one.
        answerDelete(row, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(song.exists());
        answerDelete(row, DialogInterface.BUTTON_POSITIVE);
        assertFalse(song.exists());
        assertEquals(1, songs.getChildCount());
    }
}
