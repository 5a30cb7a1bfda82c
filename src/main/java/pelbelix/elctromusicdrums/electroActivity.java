/*
 * Shows a twelve-pad sampler screen whose sound kit is one of seven static kits, chosen by the
 * intent's "name" extra. A background task started from onResume loads that kit into a SoundPool,
 * and each pad plays its sample while held. onCreate builds the pads as four rows of three
 * inflated views, and their touch listeners map row and column to a pad index 0..11 that indexes
 * soundID and streamIds. The record and play buttons get listeners only after the load task
 * finishes: record toggles a MediaRecorder writing microphone audio to external storage, and play
 * opens a list activity. Banner and interstitial ads load in onCreate, and the interstitial shows
 * on back press when it is ready.
 */
package pelbelix.elctromusicdrums;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class electroActivity extends Activity{
	
	
/**
 * Finishes an active recording when the screen leaves view so the file gets written; stop ignores
 * its View argument, hence the null.
 */
@Override
    protected void onStop() {
         if(isRecording==true){
             if(myRecorder!=null){
                 stop(null);
             }
         }
         super.onStop();
     }

  /**
   * Only forwards to the superclass; no request or result codes are handled here.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }

	    /**
	     * Created in onCreate, filled by LoadSoundsTask and released and nulled in onDestroy;
	     * loading and release both take the activity's lock so they cannot interleave.
	     */
	    private SoundPool soundPool;
	    /**
	     * Sample IDs returned by SoundPool.load, one per pad index 0..11, filled in order by
	     * loadSounds.
	     */
	    private int[] soundID;
	    AudioManager audioManager;
	    /**
	     * kitIndex picks the entry of sounds; first and end bound the slice of that kit that
	     * loadSounds takes.
	     */
	    private int kitIndex, first, end;
	    
	    boolean isRecording=false;
	    private LinearLayout linRoot1, linRoot2, linRoot3, linRoot4;
	    /**
	     * Static and shared by every instance of the activity; list position k holds kit k+1.
	     */
	    static List<Integer[]> sounds = new ArrayList<Integer[]>();
	    /**
	     * Set by the load-complete callback; until then playSound ignores touches and each
	     * onResume starts another load task.
	     */
	    boolean loaded = false;
	    ImageButton recording,nextBtn,previusBtn;
	    private MediaRecorder myRecorder;
	    private String outputFile = null;
	    boolean plays= false;
	    MediaPlayer mMediaPlayer;
	    InterstitialAd mInterstitialAdMob;
	    
	    
	    /**
	     * Each kit array must hold at least 12 entries, because loadSounds reads indexes 0..11 of
	     * the selected kit.
	     */
	    static Integer[] kit1 = new Integer[] {R.raw.edp_01_chords, R.raw.edp_02_chords, R.raw.edp_03_chords, R.raw.edp_04_chords,
			R.raw.edp_05_chords, R.raw.edp_06_pluck, R.raw.edp_07_bass, R.raw.edp_08_fx, R.raw.edp_09_vocals, R.raw.edp_10_kick, R.raw.edp_11_hat, R.raw.edp_12_clap};
	    
	    static Integer[] kit2 = new Integer[] {R.raw.a_3,R.raw.a_4,R.raw.a_5,R.raw.a_6,R.raw.a_1,R.raw.a_2,R.raw.a_7,R.raw.a_8,R.raw.a_9,R.raw.a_10,R.raw.a_11,R.raw.a_12};
	    
	    static Integer[] kit3 = new Integer[] {R.raw.b_1,R.raw.b_10,R.raw.b_11,R.raw.b_12,R.raw.b_2,R.raw.b_3,R.raw.b_4,R.raw.b_5,R.raw.b_6,R.raw.b_7,R.raw.b_8,R.raw.b_9};
	    
	    static Integer[] kit4 = new Integer[] {R.raw.tdp_01_leads,R.raw.tdp_02_leads,R.raw.tdp_03_melody,R.raw.tdp_04_strings,R.raw.tdp_05_strings,R.raw.tdp_06_voice,
	    	    R.raw.tdp_07_melody,R.raw.tdp_08_hats,R.raw.tdp_09_gunshot,R.raw.tdp_10_subkick,R.raw.tdp_11_yeah,R.raw.tdp_12_snare};
	    
	    static Integer[] kit5 = new Integer[] {R.raw.nhp_01_bandcut,R.raw.nhp_02_bandcut,R.raw.nhp_03_bandcut,R.raw.nhp_04_strings,R.raw.nhp_05_strings,R.raw.nhp_06_vocal,
	    	    R.raw.nhp_07_chords,R.raw.nhp_08_chords,R.raw.nhp_09_fill,R.raw.nhp_10_kick,R.raw.nhp_11_clsdhat,R.raw.nhp_12_snare};
	    
	    
	    static Integer[] kit6 = new Integer[] {R.raw.ewig_01_chords,R.raw.ewig_02_chords,R.raw.ewig_03_chords,R.raw.ewig_04_vocal,R.raw.ewig_05_autobss,R.raw.ewig_06_glidebss,
	    	    R.raw.ewig_07_reesebss,R.raw.ewig_08_autobss,R.raw.ewig_09_fallbss,R.raw.ewig_10_kick,R.raw.ewig_11_hihat,R.raw.ewig_12_snare};
	    
	    
	    static Integer[] kit7 = new Integer[] {
	        R.raw.night_city_beat_a_lead_01, R.raw.night_city_beat_a_lead_02, R.raw.night_city_beat_a_lead_03,R.raw.night_city_beat_a_lead_04
	       ,R.raw.night_city_beat_a_bass_01,R.raw.night_city_beat_a_bass_02,R.raw.night_city_beat_a_bass_03,R.raw.night_city_beat_a_kick_01
	       ,R.raw.night_city_beat_a_one_shot_01,R.raw.night_city_beat_a_rev_hat_01,R.raw.night_city_beat_a_snare_01,R.raw.night_city_beat_a_sweep_01};
	    
	    // one sound set per pad kit, selected by the "name" extra
	   
	    static{
	        // The add order fixes the mapping from kitIndex 0..6 to kit1..kit7, so the extra
	        // name=3 selects kit3.
	        sounds.clear();
	        sounds.add(kit1);
	        sounds.add(kit2);
	        sounds.add(kit3);
	        sounds.add(kit4);
	        sounds.add(kit5);
	        sounds.add(kit6);
	        sounds.add(kit7);
	        }
	    
	    /**
	     * Current stream per pad; -1 means no stream has been started for that pad, and pausing an
	     * ID with no stream behind it has no effect.
	     */
	    int[] streamIds = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
	    
	    @SuppressLint("NewApi")
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_electro);
	        
	        
	        
	        // With first 0 and end 12 (set below), loadSounds takes the whole twelve-sample kit,
	        // and pad i maps straight to kit entry i.
	        first = 0;
	        
	        
	        // banner add loading
	        AdView adView = findViewById(R.id.adView);
	        AdRequest req = new AdRequest.Builder().build();
	        
	        adView.loadAd(req);
	        
	       // full ad loading
	        mInterstitialAdMob = createInterstitial();
	        // Starts loading the interstitial early so one may be ready by the first back press.
	        loadInterstitial();

	        
	        
	        end = 12;

	        // The "name" extra is 1-based; with no extra it defaults to kit 1, index 0. Values
	        // outside 1..7 make sounds.get throw in loadSounds.
	        kitIndex = getIntent().getIntExtra("name", 1)-1;
	        
	        recording = findViewById(R.id.recording);
	        
	        
	        
	 // Initializing layout panels
	        
	        init();
	        
	        
	        //gettting volume
	        audioManager = (AudioManager)this.getSystemService(Activity.AUDIO_SERVICE);
	        
	        
	     // Create SoundPool container
	        
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				
				// Fifty simultaneous streams let many pads sound at once; music content and media
				// usage route playback like other media.
				soundPool = new SoundPool.Builder()
						.setAudioAttributes(new AudioAttributes.Builder()
								.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
								.setUsage(AudioAttributes.USAGE_MEDIA)
								.build())
						.setMaxStreams(50)
						.build();
			
				
				} else 
			//noinspection deprecation
			soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
	        // Creating id for every note
	        soundID = new int[12];

	       
	    }

	    /**
	     * Builds the interstitial with its ad unit ID from resources and a listener that reloads
	     * it after each close, so one ad object is reused.
	     */
	    private InterstitialAd createInterstitial() {
	        InterstitialAd mAds = new InterstitialAd(this);
	        mAds.setAdUnitId(getString(R.string.interestitial_ad_unit_id));
	        
	        mAds.setAdListener(new FullAdListener());
	        return mAds;
	    }

	    private void loadInterstitial() {
	        
	        AdRequest mRequest = new AdRequest.Builder().build();
	        mInterstitialAdMob.loadAd(mRequest);
	       
	    }

	    class FullAdListener extends AdListener {
	        @Override
	        public void onAdClosed() {
	            // To reload ad
	            loadInterstitial();
	        }
	        
	    }

	    /**
	     * Shows only an ad that has finished loading; otherwise the call does nothing.
	     */
	    private void showInterstitial() {

	        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
	            mInterstitialAdMob.show();
	        }
	    }
	    
	    private void playSound(int index) {
	    	if (loaded) {
	    		// Pausing the pad's previous stream first means a retrigger cuts the old note
	    		// instead of layering a second copy.
	    		soundPool.pause(streamIds[index]);
	    	 
	    	   // Read on every press so pad loudness follows the current media volume setting.
	    	   float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    	   // Maximum value (e.g. 100%) for the specified stream type.
	    	   float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

	    	   // The music-stream level as a ratio of its maximum, SoundPool's 0.0..1.0 range, e.g.
	    	   // level 6 of max 15 gives 0.4.
	    	   float volume = actualVolume / maxVolume;
	    	   // Priority 1, loop 1 and rate 1.0 play the sample at normal speed and repeat it
	    	   // once; the returned stream ID is kept so stopSound can pause it.
	    	   streamIds[index] = soundPool.play(soundID[index], volume, volume, 1, 1, 1.0f);
	    	   plays = true;
	    	}
	    }

	    /**
	     * Stop Sound
	     */
	    private void stopSound(int index) {
	    	// Pausing ends the note as soon as the finger lifts; resetting to -1 marks the pad as
	    	// idle again.
	    	soundPool.pause(streamIds[index]);
	    	streamIds[index] = -1;	
	    }
	    
	    private void init(){
	        linRoot1 = findViewById(R.id.line1);
	        linRoot2 = findViewById(R.id.line2);
	        linRoot3 = findViewById(R.id.line3);
	        linRoot4 = findViewById(R.id.line4);
	        // Each pass adds one pad to every row, so the rows fill column by column into a 4 x 3
	        // grid.
	        for(int i = 0;i<3;i++){
	            addBoxView1(i);
	            addBoxView2(i);
	            addBoxView3(i);
	            addBoxView4(i);
	        }
	    }
	    /**
	     * Labels by row; entry pos of a row's array names the pad at column pos.
	     */
	    private String[] padLabels1={"PAD:1","PAD:2","PAD:3"};
	    private String[] padLabels2={"PAD:4","PAD:5","PAD:6"};
	    private String[] padLabels3={"PAD:7","PAD:8","PAD:9"};
	    private String[] padLabels4={"PAD:10","PAD:11","PAD:12"};

	    
	    /**
	     * Builds the row-one pad at column pos, which plays pad index pos, so 0..2.
	     */
	    private void addBoxView1(final int pos){
	        View view =getLayoutInflater().inflate(R.layout.item_box, null);
	        
	        final ImageButton btn = view.findViewById(R.id.note);
	        
	        final TextView tv=view.findViewById(R.id.note_text);
	        tv.setText(padLabels1[pos]);
	        
	        btn.setImageResource(R.drawable.pad_selector);

// play the note on ACTION_DOWN, stop it on ACTION_UP.

	        btn.setOnTouchListener(new View.OnTouchListener() {
	   @Override
	   public boolean onTouch(View arg0, MotionEvent motionevent) {

	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN){
	    	 playSound(pos);
	    	 btn.setImageResource(R.drawable.pad_pressed_btn);
	        
	    }else if(motionevent.getAction() == MotionEvent.ACTION_UP){
	    	
	        stopSound(pos);
	    	btn.setImageResource(R.drawable.pad_selector);
	    	
	        
	    }
	    // Returning false lets the button's own touch handling run as well; because that handling
	    // takes the ACTION_DOWN, the matching ACTION_UP still reaches this listener.
	    return false;
	   }});

// A width of 0 with weight 1 splits the row's width equally among its three pads.
LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
	        
	        linRoot1.addView(view,params);
	    }

	    
	    /**
	     * Row two maps column pos to pad index pos+3, so column 1 plays index 4, the kit's fifth
	     * sample.
	     */
	    private void addBoxView2(final int pos){
	        View view =getLayoutInflater().inflate(R.layout.item_box, null);
	        final ImageButton btn = view.findViewById(R.id.note);
	        btn.setImageResource(R.drawable.pad_selector);
	        
	        final TextView tv=view.findViewById(R.id.note_text);
	        tv.setText(padLabels2[pos]);
	        
	        
	        btn.setOnTouchListener(new View.OnTouchListener() {
	   @Override
	   public boolean onTouch(View arg0, MotionEvent motionevent) {

	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN){
	    	
	    	 playSound(pos+3);
	    	 btn.setImageResource(R.drawable.pad_pressed_btn);
	    }else if(motionevent.getAction() == MotionEvent.ACTION_UP){
	    	stopSound(pos+3);
	    	btn.setImageResource(R.drawable.pad_selector);
	    }
	    return false;
	   }});
	  

LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
	        linRoot2.addView(view,params);
	    }

	    /**
	     * Row three maps column pos to pad index pos+6, so column 2 plays index 8, the kit's ninth
	     * sample.
	     */
	    private void addBoxView3(final int pos){
	        View view =getLayoutInflater().inflate(R.layout.item_box, null);
	        final ImageButton btn = view.findViewById(R.id.note);
	        btn.setImageResource(R.drawable.pad_selector);
	        final TextView tv=view.findViewById(R.id.note_text);
	        
	        
	        tv.setText(padLabels3[pos]);

	        btn.setOnTouchListener(new View.OnTouchListener() {
	   @Override
	   public boolean onTouch(View arg0, MotionEvent motionevent) {

	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN){
	    	
	    	 playSound(pos+6);
	    	 btn.setImageResource(R.drawable.pad_pressed_btn);
	    }else if(motionevent.getAction() == MotionEvent.ACTION_UP){
	    	stopSound(pos+6);
	    	btn.setImageResource(R.drawable.pad_selector);
	    }
	    return false;
	   }});
	  

LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
	        linRoot3.addView(view,params);
	    }
	    
	    /**
	     * Row four maps column pos to pad index pos+9, covering the kit's last three entries
	     * 9..11.
	     */
	    private void addBoxView4(final int pos){
	        View view =getLayoutInflater().inflate(R.layout.item_box, null);
	        final ImageButton btn = view.findViewById(R.id.note);
	        
	        
	        final TextView tv=view.findViewById(R.id.note_text);
	        tv.setText(padLabels4[pos]);
	        btn.setImageResource(R.drawable.pad_selector);
	        
	        btn.setOnTouchListener(new View.OnTouchListener() {
	   @Override
	   public boolean onTouch(View arg0, MotionEvent motionevent) {

	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN){
	    	
	    	 playSound(pos+9);
	    	 btn.setImageResource(R.drawable.pad_pressed_btn);
	    }else if(motionevent.getAction() == MotionEvent.ACTION_UP){
	    	stopSound(pos+9);
	    	btn.setImageResource(R.drawable.pad_selector);
	    }
	    return false;
	   }});

LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
	        linRoot4.addView(view,params);
	    }

	    
	    /**
	     * Runs on the task's background thread under the activity lock; counter c writes soundID
	     * from slot 0 upward whatever first is.
	     */
	    private void loadSounds() {
	        int c=0;
	        for (int i = first; i < end; i++) {
	            // Loads `end - first` samples (0..12, so 12) from kit `kitIndex` into soundID[0..11].
	            // Pad index i therefore plays kit entry first + i.
	            soundID[c]= soundPool.load(this, sounds.get(kitIndex)[i], 7);
	            c++;
	        }
	    }



	    /**
	     * Runs for each sample as it finishes loading; it sets loaded without checking status or
	     * sampleId, so pads respond once the first sample reports.
	     */
	    class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {

	        @Override
	        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	            loaded = true;
	        }

	    }
	    
	    
	    class LoadSoundsTask extends AsyncTask<String, Integer, Boolean>{

	        private ProgressDialog pd = null;

	        @Override
	        protected void onPreExecute() {
	            // An indeterminate, non-cancelable dialog covers the screen until onPostExecute
	            // dismisses it.
	            pd = ProgressDialog.show(Utils.getDialogTheme(electroActivity.this), 
	                    "Dubstap", "Loading sounds...Please wait...", true, false);
	        }

	        @Override
	        protected void onPostExecute(Boolean result) {
	            super.onPostExecute(result);
	            if (pd != null && pd.isShowing()){
	                pd.dismiss();
	            }
	            // The Boolean result is not checked, so the record and play buttons get listeners
	            // even when doInBackground found no pool.
	            setButtonListeners();

	        }

	        @Override
	        protected Boolean doInBackground(String... params) {
	            // Loads under the activity's lock, which onDestroy holds while it releases and
	            // nulls the pool, so a pool released first is left alone.
	            synchronized (electroActivity.this) {
	                if (soundPool == null) {
	                    return false;
	                }
	                // Load the sounds
	                soundPool.setOnLoadCompleteListener(new LoadCompleteListener());
	                loadSounds();
	            }

	            return true;
	        }

	     }

	    @Override
	    protected void onResume() {
	    	super.onResume();
	       // Loading is started on every resume until a sample has reported complete; later
	       // resumes reuse the samples already in the pool.
	       if(loaded==false){
	        new LoadSoundsTask().execute();
	       }
	    }
	    
	    @Override
	    public synchronized void onDestroy() {
	       if (soundPool != null) {
	          // Frees all loaded samples. Synchronized with the loading task, which skips a
	          // pool that is nulled here.
	          soundPool.release();
	          soundPool = null;
	       }
	       super.onDestroy();
	    }

	   /**
	    * Called only from the load task's onPostExecute, so the record and play buttons do nothing
	    * while sounds are loading.
	    */
	   private void setButtonListeners() {
	       
	        recording.setOnClickListener(new RecordClickListener());
	       
	        ImageButton playButton = findViewById(R.id.play);
	        playButton.setOnClickListener(new PlayClickListener());

	    }
	class PlayClickListener implements View.OnClickListener {

	        @Override
	        public void onClick(View v) {
	        	Intent it = new Intent(electroActivity.this, MusicListActivity.class);
		    	startActivity(it);    
	        }    
	    }
	
	
	    class RecordClickListener implements View.OnClickListener {
		    
		       @Override
		       public void onClick(View v) {
		          // isRecording is true only between a successful start and stop, so it toggles
		          // recording.
		          if (isRecording==false) {
		             start(v);
		          }
		          else if (isRecording==true){

		             stop(v);
		          }
		       }
		    }

	private void start(View view) 
	{
	   try {
	   
	    String state = Environment.getExternalStorageState();
	    // Recording needs mounted external storage. Otherwise only a toast is shown and
	    // isRecording stays false.
	    if(state.equals(Environment.MEDIA_MOUNTED))  {
	     // mkdirs creates ElectroPad/Audio and any missing parent folders under external storage
	     // before the recorder writes there.
	     File folder = new File(Environment.getExternalStorageDirectory(), "/ElectroPad/Audio/");
	     if(!folder.exists()){
	      folder.mkdirs();
	     }
	     File sampleDir = Environment
	      .getExternalStorageDirectory();
	     // The name carries the current time in milliseconds, so each recording started at a
	     // different millisecond gets its own file in ElectroPad/Audio.
	     outputFile = sampleDir.getAbsolutePath()
	      + "/ElectroPad/Audio/" + "ElectroPad"
	      + System.currentTimeMillis() + ".mp3";
	     myRecorder = new MediaRecorder();
	     // MediaRecorder needs this order: source, format, encoder, output file, then prepare and
	     // start; a call out of order throws IllegalStateException.
	     myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	     myRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	     myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
	     myRecorder.setOutputFile(outputFile);
	     myRecorder.prepare();
	     myRecorder.start();
	     
	     // Set only after start succeeds, so any failure above leaves the toggle in its
	     // not-recording state.
	     isRecording=true;
	     recording.setBackgroundResource(R.drawable.record_active_btn);
	     Toast.makeText(getApplicationContext(), "Start recording...",
	       Toast.LENGTH_SHORT).show();
	    } else {
	     Toast.makeText(getApplicationContext(), "No Storage",
	       Toast.LENGTH_SHORT).show();

	    }
	    
	   } catch (IllegalStateException e) {
	    e.printStackTrace();
	    // On failure the recorder is released and dropped; isRecording was never set, so the next
	    // click tries to start again.
	    myRecorder.release();
	    myRecorder  = null;
	   } catch (IOException e) {
	    e.printStackTrace();
	    myRecorder.release();
	    myRecorder  = null;
	   }

	  }
	  
	  private void stop(View view) {
	   try {
	    // stop throws RuntimeException if no valid audio was captured; the catch below still
	    // releases the recorder and resets isRecording.
	    myRecorder.stop();
	    myRecorder.release();
	    myRecorder  = null;
	    // Resetting the flag and the icon makes the next record click start a fresh file.
	    isRecording=false;
	    recording.setBackgroundResource(R.drawable.record_btn);
	    Toast.makeText(getApplicationContext(), "Save your recording file...", Toast.LENGTH_SHORT).show();
	    
	   } catch (IllegalStateException e) {
	    // IllegalStateException is itself a RuntimeException but is matched here first, so this
	    // branch only logs and leaves the recorder, flag and icon as they were.
	    e.printStackTrace();
	   } catch (RuntimeException e) {
	    e.printStackTrace();
	    myRecorder.release();
	    myRecorder  = null;
	    isRecording=false;
	    recording.setBackgroundResource(R.drawable.record_btn);
	   }
	  }

	@Override
	public void onBackPressed() {
		// Finishes the screen first, then shows the interstitial if one has loaded.
		finish();
		 showInterstitial();
		
	
	}

	}
