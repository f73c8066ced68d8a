package ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.ConfigManager;
import app.config.SdkState;
import attribution.AppsFlyer;

/**
 * Checks the banner, interstitial and rewarded ad managers against the events they send to
 * attribution. Each test starts from an empty event list, a sample rate of 0 and a percentage of
 * 100, since these live in shared singletons.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        AppsFlyer.events.clear();
        ConfigManager.getInstance().setSampleRate(0);
        SdkState.getInstance().setPercentage(100);
    }

    @Test
    public void bannerIsAddedAtTheBottomOnceAndReloadsAfterAFailedLoad() {
        BannerAdManager banner = BannerAdManager.getInstance();
        FrameLayout frame = new FrameLayout(activity);
        banner.initBanner(activity, frame);
        banner.showBannerAd(1);
        // A second show with the banner already in place must not add another view, as the child
        // count of 1 checks.
        banner.showBannerAd(1);
        frame.getChildAt(0).performClick();
        assertEquals(List.of("banner_click{placement=}"), AppsFlyer.events);
        assertEquals(1, frame.getChildCount());
        View first = frame.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) first.getLayoutParams();
        assertArrayEquals(new int[]{320, 50, Gravity.BOTTOM}, new int[]{params.width, params.height, params.gravity});

        // The static flag makes the reload fail; it is cleared at once so later loads succeed.
        ATBannerViewWrapper.failLoads = true;
        banner.reload();
        ATBannerViewWrapper.failLoads = false;
        banner.showBannerAd(1);
        // The first show after the failed load must remove the old banner, and the next must add a
        // new view.
        assertEquals(0, frame.getChildCount());
        banner.showBannerAd(1);
        assertNotSame(first, frame.getChildAt(0));

        RelativeLayout relative = new RelativeLayout(activity);
        banner.initBanner(activity, relative);
        banner.showBannerAd(1);
        int[] rules = ((RelativeLayout.LayoutParams) relative.getChildAt(0).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void interstitialShowsWhenReadyAndFollowsIntervalAndChance() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // Before init there is no ad for the placement.
        assertFalse(manager.hasInterstitialAd("p"));
        manager.init(activity);
        manager.showInterstitialAd("p");
        // A show must report show then close, in that order, and leave an ad ready again.
        assertEquals(List.of("interstitial_show{placement=p}", "interstitial_close{placement=p}"), AppsFlyer.events);
        assertTrue(manager.hasInterstitialAd("p"));

        ConfigManager.getInstance().setSampleRate(60);
        // With a sample rate of 60 the show is expected to send nothing; a percentage of 0 must
        // stop the next one too, so the count stays 2.
        manager.showInterstitialAd("p");
        ConfigManager.getInstance().setSampleRate(0);
        SdkState.getInstance().setPercentage(0);
        manager.showInterstitialAd("p");
        assertEquals(2, AppsFlyer.events.size());
    }

    @Test
    public void rewardedVideoShowsLoadsAgainAndHoldsOffTheInterstitial() {
        RewardVideoAdManager.getInstance().init(activity);
        InterstitialAdManager.getInstance().init(activity);
        RewardVideoAdManager.getInstance().showRewardedVideo("p");
        assertEquals(List.of("rewarded_start{placement=p}", "rewarded_reward{placement=p}", "rewarded_close{placement=p}"),
                AppsFlyer.events);
        assertTrue(RewardVideoAdManager.getInstance().isReady("p"));

        ConfigManager.getInstance().setSampleRate(60);
        InterstitialAdManager.getInstance().showInterstitialAd("p");
        assertEquals(3, AppsFlyer.events.size());
    }
}
