/*
 * Holds one rewarded video ad, loaded in init and reloaded after each close or whenever a
 * readiness check finds it not ready. showRewardedVideo shows it only when it is ready, storing
 * the placement first so the play, click, reward and close events sent to AdEvents carry it. There
 * is no probability or cooldown gate here, but closing a rewarded video resets the interstitial
 * cooldown.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.appsflyer.plugin.AdEvents;

import decoder.StringDecoder;

public class RewardVideoAdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static RewardVideoAdManager INSTANCE = new RewardVideoAdManager();
    private ATRewardVideoAdWrapper rewardVideoAd;

    /**
     * Static and read by the listener; it keeps the placement of the most recent show call.
     */
    public static String placement = "";

    private RewardVideoAdManager() { }

    public static RewardVideoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        rewardVideoAd = new ATRewardVideoAdWrapper(activity, StringDecoder.decode(new byte[]{}, ""));
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() { }
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                adError.printStackTrace();
            }
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onRewardedVideoStart(atAdInfo, placement);
            }
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) { }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) { }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // The same wrapper is reloaded in place after each close rather than being
                // recreated.
                if (null != rewardVideoAd) {
                    rewardVideoAd.load();
                }
                AdEvents.getInstance().onRewardedVideoClose(atAdInfo, placement);
                // Starts the interstitial cooldown, so an interstitial does not appear right after
                // the user closes a rewarded video.
                InterstitialAdManager.getInstance().recordShowTime();
            }
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onRewardedVideoClicked(atAdInfo, placement);
            }
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onReward(atAdInfo, placement);
            }
        });
        rewardVideoAd.load();
    }

    public boolean isReady(String placement) {
        if (rewardVideoAd == null) {
            return false;
        }
        if (rewardVideoAd.isAdReady()) {
            return true;
        } else {
            // Requesting a load here means a failed or used-up ad is retried each time readiness
            // is checked.
            rewardVideoAd.load();
            return false;
        }
    }

    public void showRewardedVideo(String placement) {
        if (isReady(placement)) {
            RewardVideoAdManager.placement = placement;
            rewardVideoAd.show();
        }
    }
}
