// Stand-in for the ad SDK's rewarded video: a load fills at once; show reports start, reward, end, close.
package com.anythink;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class ATRewardVideoAdWrapper {
    private ATRewardVideoListener listener;
    private boolean ready = false;

    public ATRewardVideoAdWrapper(Activity activity, String unitId) { }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails and fills at once, unlike the SDK.
     */
    public void load() {
        ready = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        ready = false;
        ATAdInfo info = new ATAdInfo();
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
