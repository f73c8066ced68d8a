/*
 * Keeps one banner ad for the whole process. initBanner stores the activity and container, starts
 * a load and works out the banner size; showBannerAd later attaches the loaded banner view to the
 * bottom of the container. A failed load is remembered in a flag shared with the listener, so the
 * next show call throws the view away and loads a fresh one instead of attaching it. Click, show
 * and close callbacks are passed on to AdEvents. initBanner must run before showBannerAd, because
 * until then activity and container are null and show does nothing.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.appsflyer.plugin.AdEvents;

import decoder.StringDecoder;

public class BannerAdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created eagerly when the class loads, and the private constructor makes this the only
     * instance.
     */
    private static BannerAdManager INSTANCE = new BannerAdManager();
    private ATBannerViewWrapper bannerView;
    private int width, height;

    private Activity activity;
    private ViewGroup container;
    /**
     * Set by the listener's failure callback and cleared at the start of each load; showBannerAd
     * checks it to choose between attaching and reloading.
     */
    private boolean bannerFailed = false;

    private BannerAdManager() {
        activity = null;
        container = null;
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void initBanner(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.container = adContainer;
        // The load starts before width and height are set, which is fine because only showBannerAd
        // reads them.
        loadAd();
        // 横幅尺寸 320×50，屏幕宽度的 15.625%
        this.width = activity.getResources().getDisplayMetrics().widthPixels;
        // The height is the width divided by 6.4. For example, a 1080-pixel-wide screen gives 1080
        // / 6.4 = 168.75, which is truncated to 168.
        this.height = (int)(this.width / 6.4F);
    }

    private void loadAd() {
        bannerFailed = false;
        // Each load makes a new wrapper, so its listener and view belong to that attempt only.
        bannerView = new ATBannerViewWrapper(activity);
        bannerView.setUnitId(StringDecoder.decode(new byte[]{}, ""));

        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() { }
            @Override
            public void onBannerFailed(AdError adError) {
                bannerFailed = true;
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                adError.printStackTrace();
            }
            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onBannerClicked(atAdInfo);
            }
            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onBannerShow(atAdInfo);
            }
            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                AdEvents.getInstance().onBannerClose(atAdInfo);
            }
            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) { }
            @Override
            public void onBannerAutoRefreshFail(AdError error) { }
        });
        bannerView.loadAd();
    }

    private boolean isAvailable() {
        return activity != null && container != null;
    }

    public void showBannerAd(int sampleRate) {
        // After a failure this call only starts a reload; the banner is attached on a later call,
        // once the new load has not failed.
        if (bannerFailed) {
            reload();
            return;
        }
        if (bannerView != null && isAvailable()) {
            // The view is already attached, and adding it again would make ViewGroup.addView
            // throw, since a view can have only one parent.
            if (bannerView.getView().getParent() != null) {
                return;
            }

            // Layout params are picked by container type so the banner sits at the bottom; any
            // other ViewGroup gets plain width and height with no bottom rule.
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(bannerView.getView(), layoutParams);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerView.getView(), layoutParams);
            } else {
                container.addView(bannerView.getView(), width, height);
            }
        }
    }

    public void reload() {
        if (bannerView != null) {
            // Detaches the view from whatever parent holds it before recycling, so no container
            // keeps a recycled view.
            if (bannerView.getView().getParent() != null) {
                ((ViewGroup) bannerView.getView().getParent()).removeView(bannerView.getView());
            }
            bannerView.recycle();
            bannerView = null;
        }
        // With no stored activity and container, reload only discards the old banner and leaves
        // bannerView null, so showBannerAd then does nothing.
        if (activity != null && container != null) {
            loadAd();
        }
    }
}
