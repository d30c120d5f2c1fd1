/*
 * Wraps Google Mobile Ads banner and interstitial calls for one activity, along with a divider
 * view placed above the banner. The constructor turns 4 dp into pixels for the divider height.
 * visibleBanner and displayBannerAd show a banner, and a failed load collapses the divider and
 * hides the banner. loadInterstitialAd preloads an ad whose close listener starts the intent
 * stored by displayInterstitial(Intent) and then finishes the activity. isOnline gates the pause,
 * resume and detach forwards.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import shivam.gujaratibhajanavali.R;

/**
 * Holds one activity's banner AdView, its divider view and an interstitial. All its lifecycle
 * methods but the destroys do nothing while offline.
 */
public class AdClass {
    /**
     * The divider is given RelativeLayout.LayoutParams, so it must sit inside a RelativeLayout
     * that also contains the adsbar view.
     */
    View view;
    AdRequest adRequest;
    InterstitialAd interstitial;
    AdView adView;
    Activity activity;
    /**
     * This is the divider height in pixels for 4 dp. For example, density 2.0 gives 8 px, and
     * density 1.5 gives 6.0, truncated by the cast to 6.
     */
    int height = 0;
    /**
     * Set by displayInterstitial(Intent) and read by the close listener from loadInterstitialAd;
     * while it is null, closing an ad does not navigate.
     */
    Intent intent = null;

    public AdClass(Activity activity, AdView adView, View view) {
        this.activity = activity;
        this.adView = adView;
        this.view = view;

        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());

    }

    /**
     * Leaves adView and view null, so only the interstitial methods and the null-checked lifecycle
     * methods fit this instance. visibleBanner and displayBannerAd need the other constructor.
     */
    public AdClass(Activity activity) {
        this.activity = activity;

        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());

    }

    /**
     * Detaches listeners from whichever ad objects exist; it starts no load and changes no
     * visibility.
     */
    public void setNullAds() {
        if (adView != null)
            adView.setAdListener(null);

        if (interstitial != null)
            interstitial.setAdListener(null);
    }

    /**
     * Makes the divider full width and `height` tall, and places it directly above the view with
     * id adsbar.
     */
    public void visibleBanner() {
        adView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        p.addRule(RelativeLayout.ABOVE, R.id.adsbar);
        view.setLayoutParams(p);
    }

    // ---------------interstitial-----

    public void loadInterstitialAd() {

        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484").build();
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitial.loadAd(adRequest);

        // Begin loading your interstitial.
        interstitial.loadAd(new AdRequest.Builder().build());

        // The listener is attached after both load calls. On close it navigates only if an intent
        // was stored: it starts that intent and then finishes the activity.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (intent != null) {
                    getNewActivity();
                    activity.finish();
                }
            }
        });
    }

    /**
     * The listener shows the ad as soon as it loads, through the no-argument displayInterstitial.
     * It has no close handler, so no stored intent is started afterwards.
     */
    public void displayInterstitialAdAuto() {
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484").build();

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitial.loadAd(adRequest);

        // Begin loading your interstitial.
        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }
        });
    }

    public void displayBannerAd() {
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484").build();
        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(p);
                adView.setVisibility(View.GONE);
                adView.setAdListener(null);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // After a successful load, another load is issued with the request built above,
                // and the banner is made visible.
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
                view.getId();
            }
        });
    }

    /**
     * Requires interstitial to have been created by one of the load methods; it only starts
     * another load.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484").build();
        interstitial.loadAd(adRequest);

    }

    /**
     * The intent is stored first so that onAdClosed can use it. If no ad is loaded yet, for
     * instance right after the request, navigation happens at once and the activity finishes.
     * Otherwise it happens when the ad closes, but only if loadInterstitialAd set the listener.
     */
    public void displayInterstitial(Intent intent) {
        this.intent = intent;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
        else {
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    /**
     * Starts the stored intent without finishing; the close listener finishes the activity right
     * after.
     */
    public void getNewActivity() {
        this.activity.startActivity(intent);
    }

    /**
     * Requires a non-null interstitial; if the ad has not loaded, nothing is shown.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**------------lifecycle functions------------------**/
    // banner
    public void onResumeBanner() {
        // While offline, resume and pause are skipped; destroy always releases.
        if (isOnline()) {
            if (adView != null)
                adView.resume();
        }
    }

    public void onPauseBanner() {
        if (isOnline()) {
            if (adView != null)
                adView.pause();
        }
    }

    public void onDestroyBanner() {
        if (adView != null)
            adView.destroy();
    }

    // interstitial
    public void onResumeInterstitial() {
        if (isOnline()) {
            if (interstitial != null)
                interstitial.getAdListener();
        }
    }

    public void onPauseInterstitial() {
        if (isOnline()) {
            if (interstitial != null)
                interstitial.getAdListener();
        }
    }

    /**
     * Unlike the detach variants below, this clears the listener whether or not a network is
     * connected.
     */
    public void onDestroyInterstitial() {
        if (interstitial != null)
            interstitial.setAdListener(null);
    }

    public void onDetachedInterstitial() {
        if (isOnline()) {
            if (interstitial != null)
                interstitial.setAdListener(null);
        }
    }

    public void onDetachedBanner() {
        if (isOnline()) {
            if (adView != null)
                adView.setAdListener(null);
        }
    }

    public void onPauseInterstitialAuto() {
        if (isOnline()) {
            if (interstitial != null)
                interstitial.setAdListener(null);
        }
    }

    //----------------check internet connection----------------
    public boolean isOnline() {
        // Same check as Index.isOnline but through the stored activity. It returns false when an
        // exception occurs or when neither network is CONNECTED.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A network type the device lacks (e.g. mobile on a Wi-Fi-only tablet) has no info
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                haveConnectedMobile = true;
            if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)
                haveConnectedWifi = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
}
