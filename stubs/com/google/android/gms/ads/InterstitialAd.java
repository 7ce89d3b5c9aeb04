// Stand-in for the Google Mobile Ads SDK (no registry here serves it): an interstitial that never
// loads, since there is no ad server here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Ad {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.failLater(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
