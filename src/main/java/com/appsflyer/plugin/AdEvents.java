/*
 * Turns banner, rewarded video and interstitial ad callbacks into named attribution events through
 * Events.report, one event name per callback. Banner events carry an empty placement; the other ad
 * kinds pass on the placement the caller gives.
 */
package com.appsflyer.plugin;

import com.anythink.core.api.ATAdInfo;
import com.appsflyer.events.Events;

public class AdEvents {
    private static final AdEvents INSTANCE = new AdEvents();

    public static AdEvents getInstance() {
        return INSTANCE;
    }

    /**
     * Logs as "banner_click{placement=}", which the banner test expects after a click.
     */
    public void onBannerClicked(ATAdInfo info) {
        Events.report("banner_click", "");
    }

    public void onBannerShow(ATAdInfo info) {
        Events.report("banner_show", "");
    }

    public void onBannerClose(ATAdInfo info) {
        Events.report("banner_close", "");
    }

    /**
     * Rewarded events share one "rewarded_" prefix, so a start, reward and close on placement "p"
     * give three entries with placement=p.
     */
    public void onRewardedVideoStart(ATAdInfo info, String placement) {
        Events.report("rewarded_start", placement);
    }

    public void onRewardedVideoClose(ATAdInfo info, String placement) {
        Events.report("rewarded_close", placement);
    }

    public void onRewardedVideoClicked(ATAdInfo info, String placement) {
        Events.report("rewarded_click", placement);
    }

    public void onReward(ATAdInfo info, String placement) {
        Events.report("rewarded_reward", placement);
    }

    /**
     * Interstitial events keep the caller's placement, as in
     * "interstitial_show{placement=level_end}".
     */
    public void onInterstitialClicked(ATAdInfo info, String placement) {
        Events.report("interstitial_click", placement);
    }

    public void onInterstitialShow(ATAdInfo info, String placement) {
        Events.report("interstitial_show", placement);
    }

    public void onInterstitialClose(ATAdInfo info, String placement) {
        Events.report("interstitial_close", placement);
    }
}
