// Stand-in for the ad SDK: the banner's callbacks.
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();
    void onBannerFailed(AdError adError);
    void onBannerClicked(ATAdInfo atAdInfo);
    void onBannerShow(ATAdInfo atAdInfo);
    void onBannerClose(ATAdInfo atAdInfo);
    void onBannerAutoRefreshed(ATAdInfo adInfo);
    void onBannerAutoRefreshFail(AdError error);
}
