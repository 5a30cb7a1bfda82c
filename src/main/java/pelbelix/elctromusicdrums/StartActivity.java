/*
 * Shows a start screen with a grid of other apps fetched from a web service, and a button that
 * opens MainActivity. When the network is up, getdata runs an AsyncTask that downloads JSON off
 * the main thread. It then parses the "data" array on the main thread into SkipModel entries,
 * leaving out the entry whose package name matches this app, and binds them to the grid through
 * SkipAdapter. An interstitial ad is loaded at start and shown, if it has loaded, as the user
 * leaves for MainActivity.
 */
package pelbelix.elctromusicdrums;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {
    GridView gridview;
    ImageView img_getstart;
    /**
     * Filled only in onPostExecute. It stays empty, and the grid gets no adapter, when offline or
     * when the request fails.
     */
    ArrayList<SkipModel> arrayList = new ArrayList<>();
    SkipAdapter skipAdapter;
    InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        gridview = findViewById(R.id.gridview);
        img_getstart = findViewById(R.id.img_getstart);
        mInterstitialAdMob = createInterstitial();

        // Load ads into Interstitial Ads
        loadInterstitial();
        // Without a network the fetch never starts, so the grid stays empty for this screen's
        // lifetime.
        if (Glob.isNetworkAvailable(StartActivity.this)) {
            getdata("https://apps.example/android/getdata.php");
        }

        img_getstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(StartActivity.this, MainActivity.class);
                startActivity(i);
                // Finishing removes this screen from the back stack, so going back from
                // MainActivity does not return here.
                finish();
                showInterstitial();
            }
        });
    }
    private InterstitialAd createInterstitial() {
        InterstitialAd mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interestitial_ad_unit_id));
        mInterstitial.setAdListener(new InterstitialListener());
        return mInterstitial;
    }

    private void loadInterstitial() {
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(request);

    }
    private void showInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {

            mInterstitialAdMob.show();
        }
    }

    class InterstitialListener extends AdListener {
        @Override
        public void onAdClosed() {
            // Each closed ad triggers a new load request.
            loadInterstitial();
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLoaded() {

        }
    }

    private void getdata(final String urlWebService) {
        class GetJSON extends AsyncTask<String, String, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


            @Override
            protected String doInBackground(String... strings) {
                // Any failure, from opening the connection to reading the body, is caught and
                // becomes a null result, which onPostExecute treats as nothing to show.
                try {
                    URL url = new URL(urlWebService);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    StringBuilder sb = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // readLine strips line endings, so each line gets a newline back; trim
                        // then drops the last one.
                        sb.append(line + "\n");
                    }
                    bufferedReader.close();
                    con.disconnect();


                    return sb.toString().trim();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s != null) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // Expects a top-level object whose "data" array holds objects with
                        // appname, appurl, applogo and pname. getString throws JSONException on a
                        // missing key, which ends the loop: entries added before it stay in
                        // arrayList, but the grid gets no adapter.
                        JSONArray array = obj.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject dataobj = array.getJSONObject(i);

                            String appname = dataobj.getString("appname");
                            String appurl = dataobj.getString("appurl");
                            String applogo = dataobj.getString("applogo");
                            String pname = dataobj.getString("pname");
                            // Skip this app's own entry
                            if (!pname.equalsIgnoreCase(getPackageName())) {
                                arrayList.add(new SkipModel(appname, appurl, applogo));
                            }
                        }
                        // The adapter is built only after the whole array has been read, so the
                        // grid appears at once with every kept entry.
                        skipAdapter = new SkipAdapter(StartActivity.this, arrayList);
                        gridview.setAdapter(skipAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // execute gets no arguments; doInBackground takes the URL from the captured final
        // parameter, not from its strings argument.
        new GetJSON().execute();
    }

}
