package com.appsflyer.plugin;

import com.anythink.core.api.ATAdInfo;
import com.appsflyer.events.Events;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 bn() {
        return INSTANCE;
    }

    public void onBannerClicked(ATAdInfo info) {
        Events.report("banner_click", "");
    }

    public void onBannerShow(ATAdInfo info) {
        Events.report("banner_show", "");
    }

    public void onBannerClose(ATAdInfo info) {
        Events.report("banner_close", "");
    }

    public void a(ATAdInfo info, String placement) {
        Events.report("rewarded_start", placement);
    }

    public void b(ATAdInfo info, String placement) {
        Events.report("rewarded_close", placement);
    }

    public void c(ATAdInfo info, String placement) {
        Events.report("rewarded_click", placement);
    }

    public void d(ATAdInfo info, String placement) {
        Events.report("rewarded_reward", placement);
    }

    public void e(ATAdInfo info, String placement) {
        Events.report("interstitial_click", placement);
    }

    public void f(ATAdInfo info, String placement) {
        Events.report("interstitial_show", placement);
    }

    public void g(ATAdInfo info, String placement) {
        Events.report("interstitial_close", placement);
    }
}
