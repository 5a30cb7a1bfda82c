/*
 * Builds one SoundSaved per file in the recordings folder and hands the list to SongListAdapter,
 * which the tests show drawing and playing the rows. The adapter is kept in a field so onStop can
 * halt its playback when the screen leaves view.
 */
package pelbelix.elctromusicdrums;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the recordings that electroActivity saves in ElectroPad/Audio/ on external storage.
 */
public class MusicListActivity extends AppCompatActivity {
    SongListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        List<SoundSaved> songs = new ArrayList<>();
        // listFiles is null while nothing has been recorded, so the list stays empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), "/ElectroPad/Audio/").listFiles();
        if (files != null) {
            for (File file : files) {
                // Every entry is listed whatever its extension; the file name is what the row
                // shows, and the absolute path is kept for playback.
                songs.add(new SoundSaved(file.getName(), file.getAbsolutePath()));
            }
        }
        adapter = new SongListAdapter(this, songs);
        ((ListView) findViewById(R.id.songs)).setAdapter(adapter);
    }

    @Override
    protected void onStop() {
        // Stops the adapter's player before the superclass stop, so audio does not outlive the
        // screen.
        adapter.stopMusic();
        super.onStop();
    }

    static class SoundSaved {
        String songName;
        String songPath;

        SoundSaved(String songName, String songPath) {
            this.songName = songName;
            this.songPath = songPath;
        }
    }
}
