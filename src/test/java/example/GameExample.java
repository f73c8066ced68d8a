/*
 * Shows a host game using the SDK: it starts a local game server with a sample rate of 20 and a
 * percentage of 100, initialises the SDK, waits for the server's values, then sets up a banner, an
 * interstitial and a rewarded video and prints the resulting state.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.appsflyer.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.*;
import app.config.*;
import app.device.*;
import attribution.AppsFlyer;
import support.TestServer;

/** A game's part, with Robolectric as its host: mvn -q test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app, 20, 100);
        GameSdk.init(app, true);
        // The sample rate and the login token arrive in separate messages on the socket thread, so
        // both are awaited before ads are used.
        TestServer.await(() -> ConfigManager.getInstance().getSampleRate() == 20 && !DeviceInfo.getStoredValue().isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame is made the activity's content so the banner is added to a view attached to a
        // window.
        activity.setContentView(frame);
        BannerAdManager.getInstance().initBanner(activity, frame);
        BannerAdManager.getInstance().showBannerAd(1);
        InterstitialAdManager.getInstance().init(activity);
        // With a sample rate of 20 whether this interstitial is shown is up to the manager; the
        // printed event list shows what happened.
        InterstitialAdManager.getInstance().showInterstitialAd("level_end");
        RewardVideoAdManager.getInstance().init(activity);
        RewardVideoAdManager.getInstance().showRewardedVideo("extra_life");

        System.out.println("login token " + DeviceInfo.getStoredValue() + ", sampleRate "
                + ConfigManager.getInstance().getSampleRate() + ", percentage " + SdkState.getInstance().getPercentage());
        // Lists each attribution event as its name followed by its value map.
        System.out.println("events " + AppsFlyer.events);
        System.out.println("app " + AppInfo.getPackageName(app) + " " + AppInfo.getVersionName(app) + " "
                + AppInfo.getVersionCode(app) + ", Android " + AppInfo.getSystemVersion() + ", " + AppInfo.getLanguage());
        System.out.println("device " + DeviceInfo.getManufacturer() + " " + DeviceInfo.getModel() + ", network "
                + DeviceInfo.getNetworkString(app) + ", utdid " + DeviceInfo.getUtdid());
    }
}
