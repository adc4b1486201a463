// Stand-in for Yandex Mobile Ads' banner listener (not served).
package com.yandex.mobile.ads.banner;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad();
}
