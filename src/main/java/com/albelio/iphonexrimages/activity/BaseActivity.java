/*
 * Keeps one interstitial ad in a static field shared by every subclass. loadFullScreenAd creates
 * and requests it, and each close requests a fresh one, so a later showFullScreenAd can find a
 * loaded ad.
 */
package com.albelio.iphonexrimages.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.albelio.iphonexrimages.R;

public abstract class BaseActivity extends AppCompatActivity {

    static InterstitialAd mInterstitialAd;


    /**
     * Replaces the shared ad on each call. The close listener calls this method again with the
     * same activity, so showing an ad queues the next request.
     */
    public void loadFullScreenAd(final Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_full_screen));
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B454B5C2AD38A128AD7169D304D2AE38").build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadFullScreenAd(activity);
            }
        });
    }

    /**
     * Reads the static field with no null check, so loadFullScreenAd must have run at least once
     * before this is called.
     */
    public void showFullScreenAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public abstract void startTimerAgain();

}
