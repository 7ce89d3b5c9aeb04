/*
 * Loads banner and interstitial ads for one Activity through the Google Mobile Ads SDK. loadBanner
 * shows the banner view only once an ad loads and hides it if loading fails. loadInterstitial
 * shows the full-screen ad as soon as it loads unless setInterestitialVisibleJNI(true) was called.
 * When the interstitial fails to load or is closed, it re-enables ItemDetailActivity's static next
 * and previous views. adsFlag records that an interstitial was shown, failed or is ready, and
 * isLoadAds reports it.
 */
package com.bravator.chocolaterecipes.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravator.chocolaterecipes.ItemDetailActivity;
import com.bravator.chocolaterecipes.R;

public class AdMobUtils {
    private Activity mActivity;
	private InterstitialAd mInterstitial;
	
	boolean adsFlag =false;
	/**
	 * Starts as null and is unboxed in onAdLoaded, so setInterestitialVisibleJNI must be called
	 * before an interstitial finishes loading.
	 */
	Boolean interestialVisible;
	private AdView adview;

    public AdMobUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * If no view with this id is in the activity's current layout, nothing is loaded.
     */
    public void loadBanner(int adViewId) {
        adview = mActivity.findViewById(adViewId);
        if (adview != null) {
            // The emulator and the listed devices receive test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("85361F1F391FC9B54EDEB0976138B704")
                    .addTestDevice("315598764D569F2E6EE53C6E0E3096C3")
                    .addTestDevice("84983B1155191086646C7E80DC091837")
                    .addTestDevice("308D0BCBB28108B8ADAFDBCD36A7914D")
                    .build();
            // The banner stays in whatever visibility the layout gave it until the first load
            // result arrives.
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adview.setVisibility(View.GONE);
                }
            });
            adview.loadAd(adRequest);
        }
    }
    public void loadInterstitial() {
        mInterstitial = new InterstitialAd(mActivity);
        // The ad unit id comes from a string resource.
        mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mInterstitial.loadAd(adRequest);
        // Reset for each new request, so a previous load's state does not carry over.
        adsFlag =false;
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("loaded", "onAdLoaded");
                if (mInterstitial.isLoaded()) {
                    // When display is suppressed, adsFlag stays false until isLoadAds sees the
                    // loaded ad.
                    if (!interestialVisible) {
                        adsFlag = true;
                        mInterstitial.show();
                    }
                } else {
                    Log.d("Not show", "Interstitial ad was not ready to be shown.");

                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String errorReason = getErrorReason(errorCode);
                String errorMessage = String.format("onAdFailedToLoad (%s)", errorReason);
                // A failure counts as finished, so callers polling isLoadAds stop waiting.
                adsFlag = true;
                // Null checks cover the case where the detail screen has not set these static
                // views.
                if(ItemDetailActivity.next!=null)
                    ItemDetailActivity.next.setEnabled(true);
                if(ItemDetailActivity.previous!=null)
                    ItemDetailActivity.previous.setEnabled(true);
                Log.d("Loaded",errorMessage);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(ItemDetailActivity.next!=null)
                    ItemDetailActivity.next.setEnabled(true);
                if(ItemDetailActivity.previous!=null)
                    ItemDetailActivity.previous.setEnabled(true);
            }
        });
    }

    /**
     * An unlisted code gives an empty reason, so the log reads "onAdFailedToLoad ()".
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

	
	public void setInterestitialVisibleJNI(boolean visible){
		interestialVisible = visible;
	}
	public boolean isLoadAds() {
		// A loaded but unshown interstitial also sets the flag; once true, it stays true until the
		// next loadInterstitial.
		if ((mInterstitial!=null)&&mInterstitial.isLoaded()) {
			adsFlag = true;
		}
		return adsFlag;
	}

}
