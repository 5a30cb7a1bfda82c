/*
 * Lists saved recordings with a play/pause button and a delete button on each row, and all rows
 * share one MediaPlayer. loadedIndex records which row owns that player. playSong, the completion
 * listener and stopMusic keep it in step with mMediaPlayer, and a successful tap ends in
 * notifyDataSetChanged so getView redraws the icons. Deleting asks for confirmation in a dialog
 * themed by Utils.getDialogTheme. It then removes the file and the list entry and stops playback.
 */
package pelbelix.elctromusicdrums;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SongListAdapter extends BaseAdapter {
    Activity activity;
    List<MusicListActivity.SoundSaved> objects;
    LayoutInflater inflater;
    /**
     * Null while nothing is loaded. It is created in playSong and released by the completion
     * listener, by stopMusic, or when another row is played.
     */
    MediaPlayer mMediaPlayer;
    int imageResourceId = 0;
    /**
     * Index of the row whose track is loaded, playing or paused, or -1 when none is; with
     * isPlaying it picks the pause or play icon.
     */
    int loadedIndex = -1;

    SongListAdapter(Activity activity, List<MusicListActivity.SoundSaved> objects) {
        super();
        this.activity = activity;
        this.objects = objects;
        this.imageResourceId = 0;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MusicListActivity.SoundSaved getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        if (rowView == null) {
            // A recycled row is used as it is; its title, icon and both listeners are set again
            // below, so nothing from its old position stays.
            rowView = inflater.inflate(R.layout.row_list_item, viewGroup, false);
        }
        TextView txtTitle = rowView.findViewById(R.id.tv_row_title);
        txtTitle.setText(objects.get(i).songName);

        // Play button shows pause for the row currently playing
        ImageButton imbPlay = rowView.findViewById(R.id.ib_item_play);
        // The pause icon needs all three conditions: this row is loaded, a player exists and it is
        // playing. A paused or finished track shows play.
        imbPlay.setImageResource(loadedIndex == i && mMediaPlayer != null && mMediaPlayer.isPlaying() ? R.drawable.pause_selector : R.drawable.play_list_selector);
        imbPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDataSource and prepare can throw; the exception is only logged, and
                // notifyDataSetChanged is skipped because it comes after the call.
                try {
                    playSong(i);
                    notifyDataSetChanged();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        rowView.findViewById(R.id.ib_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(i);
            }
        });

        return rowView;
    }


    /**
     * A tap on the loaded row pauses or resumes it; a tap on another row releases the old player
     * and builds a new one for that file.
     */
    private void playSong(int index) throws IllegalArgumentException,
            IllegalStateException, IOException {

        String songPath = objects.get(index).songPath;
        // Play song
        if (index == loadedIndex && mMediaPlayer != null) {
            if (index == loadedIndex && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else if (index == loadedIndex && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            return;
        }
        // On a switch to another row, the old player is stopped only if it is playing, then reset
        // and released before a new one is built.
        if (index != loadedIndex && mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The player is always null by this point, because the same-row case has already returned
        // and the switch case cleared it.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(songPath);
            // prepare() is synchronous and throws IOException for an unreadable path; loadedIndex
            // is only set once playback has started.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            loadedIndex = index;
            mMediaPlayer.setOnCompletionListener(new SongCompletionListener());
        }
    }

    class SongCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // releasing media player
            mMediaPlayer.release();
            mMediaPlayer = null;
            loadedIndex = -1;
            notifyDataSetChanged();
        }
    }

    /*Delete the recorded file after confirmation*/
    private void deleteItem(final int cIndex) {
        // An empty list, an out-of-range index or a file that no longer exists makes the method
        // return without showing a dialog.
        if (objects == null || objects.size() == 0 || cIndex < 0 || cIndex > objects.size() - 1) {
            return;
        }

        final File mfile = new File(objects.get(cIndex).songPath);
        if (!mfile.exists())
            return;

        // The builder gets the activity wrapped in a dialog theme chosen by API level, not the
        // activity itself.
        final AlertDialog.Builder builder = new AlertDialog.Builder(Utils.getDialogTheme(activity));
        builder.setMessage("Record will be deleted and canbot be restored");

        builder.setPositiveButton("Yes,delete record", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The entry is removed only if the file delete succeeds; a failed delete leaves
                // both the file and the row, with no message.
                if (mfile.delete()) {
                    objects.remove(cIndex);
                    notifyDataSetChanged();
                    Toast.makeText(activity, "File deleted successfully", Toast.LENGTH_SHORT).show();
                    // After any successful delete, playback stops whichever row was playing,
                    // because the removal shifts the positions that loadedIndex refers to.
                    stopMusic();
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        // The dialog is always created and shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.create().show();
            }
        });
    }

    /**
     * Stops and frees the player and clears loadedIndex, so no row shows the pause icon.
     */
    public void stopMusic() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        loadedIndex = -1;
    }
}
