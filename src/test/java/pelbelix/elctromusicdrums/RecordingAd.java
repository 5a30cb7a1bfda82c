package pelbelix.elctromusicdrums;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** A loaded interstitial that counts how often the app shows it. */
class RecordingAd extends InterstitialAd {
    int shown;

    RecordingAd(Context context) {
        super(context);
        // Loaded at construction, so the code under test sees an ad ready to show.
        loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show() {
        shown++;
        super.show();
    }
}
