/*
 * Checks that SDK start-up starts attribution once and that interstitial events reach attribution.
 */
package com.appsflyer;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.appsflyer.socket.GameSocket;

import ads.InterstitialAdManager;
import attribution.Adjust;
import attribution.AppsFlyer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void initStartsAttributionOnceAndAdEventsReachIt() {
        GameSdk.init(RuntimeEnvironment.getApplication(), true, "apps-key", "adjust-token");
        // The second init with other keys must not restart attribution, so the first key and token
        // remain.
        GameSdk.init(RuntimeEnvironment.getApplication(), true, "other", "other");
        // No test server is started here, so the socket is expected to stay closed.
        assertFalse(GameSocket.getInstance().isOpen());
        assertEquals("apps-key adjust-token", AppsFlyer.key + " " + Adjust.token);

        InterstitialAdManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        InterstitialAdManager.getInstance().showInterstitialAd("level_end");
        // The placement given to the show call must appear in both events.
        assertEquals(List.of("interstitial_show{placement=level_end}", "interstitial_close{placement=level_end}"), AppsFlyer.events);
    }
}
