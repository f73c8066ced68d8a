// Stand-in for the ad SDK's interstitial: a load fills at once; show reports show then close.
package com.anythink;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialListener;

public class ATInterstitialWrapper {
    private ATInterstitialListener listener;
    private boolean ready = false;

    public ATInterstitialWrapper(Activity activity, String unitId) { }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before load() returns, whereas the SDK calls back later, after fetching over the
     * network.
     */
    public void load() {
        ready = true;
        listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        ready = false;
        ATAdInfo info = new ATAdInfo();
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
