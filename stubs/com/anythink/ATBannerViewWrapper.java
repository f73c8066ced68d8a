// Stand-in for the ad SDK's banner: a load fills at once, or fails while a test has set failLoads;
// its view is one grey block that reports show when attached to a window and click when clicked.
package com.anythink;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerViewWrapper {
    public static boolean failLoads = false;
    private final View view;
    private ATBannerListener listener;

    public ATBannerViewWrapper(Activity activity) {
        view = new View(activity);
        view.setBackgroundColor(Color.GRAY);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onBannerShow(new ATAdInfo());
            }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onBannerClicked(new ATAdInfo());
        });
    }

    /**
     * The unit id is ignored here, while the ad SDK loads the given unit.
     */
    public void setUnitId(String unitId) { }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once, on the caller's thread; the ad SDK calls back after loading.
     */
    public void loadAd() {
        if (failLoads) {
            listener.onBannerFailed(new AdError("no fill"));
        } else {
            listener.onBannerLoaded();
        }
    }

    public View getView() {
        return view;
    }

    public void recycle() {
        listener = null;
    }
}
