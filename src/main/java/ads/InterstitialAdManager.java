/*
 * Holds one interstitial ad for the app, loaded in init and reloaded whenever it is closed or
 * found not ready. showInterstitialAd passes three gates in order: a probability roll on the SDK
 * percentage, a cooldown of ConfigManager's sample rate in seconds since lastShowTime, and
 * readiness. lastShowTime is updated on show and on close, and RewardVideoAdManager updates it
 * too, so a rewarded video starts the same cooldown. The static placement is set just before show
 * so the listener can tag its events with it.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.appsflyer.plugin.AdEvents;

import java.util.Date;

import app.config.ConfigManager;
import app.config.SdkState;
import decoder.StringDecoder;
import app.device.AppUtils;

public class InterstitialAdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static InterstitialAdManager INSTANCE = new InterstitialAdManager();

    private ATInterstitialWrapper interstitialAd;
    private long lastShowTime = 0;
    /**
     * Static and read by the listener callbacks; it holds the placement of the last show call, not
     * of the ad being loaded.
     */
    public static String placement = "";

    private InterstitialAdManager() {}

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        interstitialAd = new ATInterstitialWrapper(activity, StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() { }
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                adError.printStackTrace();
            }
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onInterstitialClicked(atAdInfo, placement);
            }
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onInterstitialShow(atAdInfo, placement);
                recordShowTime();
            }
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Starts loading the next ad as soon as this one closes, so one is likely ready
                // for the next show.
                if (null != interstitialAd) {
                    interstitialAd.load();
                }
                AdEvents.getInstance().onInterstitialClose(atAdInfo, placement);
                // Recording the time again on close makes the cooldown count from the end of the
                // ad rather than its start.
                recordShowTime();
            }
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) { }
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) { }
            @Override
            public void onInterstitialAdVideoError(AdError adError) { }
        });
        interstitialAd.load();
    }

    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) {
            return false;
        }
        // When the ad is not ready, a load is requested as a side effect and false is returned, so
        // callers that poll this keep the ad loading.
        if (interstitialAd.isAdReady()) {
            return true;
        } else {
            interstitialAd.load();
            return false;
        }
    }

    public void showInterstitialAd(String placement) {
        if (!AppUtils.isHitProbability(SdkState.getInstance().getPercentage())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        long now = new Date().getTime();
        // The sample rate is in seconds. With a rate of 30 the limit is 30000 ms, so a show 20
        // seconds after the last one is skipped. Before any show lastShowTime is 0, so the first
        // call passes.
        if (now - this.lastShowTime < ConfigManager.getInstance().getSampleRate() * 1000.0F) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (hasInterstitialAd(placement)) {
            InterstitialAdManager.placement = placement;
            interstitialAd.show();
        }
    }

    public void recordShowTime() {
        lastShowTime = new Date().getTime();
    }
}
