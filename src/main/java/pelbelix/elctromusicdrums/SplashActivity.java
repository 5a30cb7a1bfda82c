/*
 * Shows a splash layout for four seconds while an interstitial ad loads. It then opens
 * StartActivity, finishes itself and shows the ad if loading has finished by then. The ad is
 * created and its first load requested in onCreate, and the listener requests another after the
 * user closes one. onDestroy drops the pending task so it cannot run after the splash has gone.
 */
package pelbelix.elctromusicdrums;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAdMob;
    // Holds the 4-second task, so that leaving the splash cancels it.
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The ad object must exist before loadInterstitial, which calls loadAd on it.
        mInterstitialAdMob = createInterstitial();

        // Load ads into Interstitial Ads
        loadInterstitial();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(i);
                finish();
                // The ad appears only if it loaded within the four seconds; otherwise the user
                // goes on without one.
                showInterstitial();
            }
        }, 4000);
    }
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
            // Each closed ad triggers a new load, so an ad can be ready the next time show is
            // called.
            loadInterstitial();
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLoaded() {

        }
    }
}
