/*
 * Fills a FrameLayout with one banner at a time by chaining three ad SDKs through their failure
 * callbacks. Each failure removes its own view and passes the same container to the next function,
 * and a Yandex failure ends the chain with no banner. A banner that loads simply stays, since
 * every success callback is left empty.
 */
package voiceapp.animeface.ad

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.unity3d.services.banners.BannerView
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView

/**
 * Puts a banner into the container: AdMob first, then, while each fails, Unity and Yandex.
 */
fun initBanner(
    activity: Activity,
    container: FrameLayout,
    admobUnitId: String,
    unityPlacementId: String,
    yandexUnitId: String,
) {
    // Clearing first stops repeated calls, such as a later observer emission, from stacking
    // banners in the container.
    container.removeAllViews()
    val adView = AdView(activity)
    adView.adSize = AdSize.BANNER
    adView.adUnitId = admobUnitId
    adView.adListener = object : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            // The failed view is removed before the next network adds its own, so the container
            // never shows two.
            container.removeView(adView)
            initUnityBanner(activity, container, unityPlacementId, yandexUnitId)
        }
    }
    container.addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}

private fun initUnityBanner(activity: Activity, container: FrameLayout, placementId: String, yandexUnitId: String) {
    val bannerView = BannerView(activity, placementId)
    bannerView.setListener(object : BannerView.IListener {
        override fun onBannerLoaded(bannerAdView: BannerView) {}

        override fun onBannerFailedToLoad(bannerAdView: BannerView) {
            container.removeView(bannerAdView)
            initYandexBanner(activity, container, yandexUnitId)
        }
    })
    container.addView(bannerView)
    bannerView.load()
}

private fun initYandexBanner(activity: Activity, container: FrameLayout, unitId: String) {
    val bannerAdView = BannerAdView(activity)
    bannerAdView.setAdUnitId(unitId)
    bannerAdView.setBannerAdEventListener(object : BannerAdEventListener {
        override fun onAdLoaded() {}

        override fun onAdFailedToLoad() {
            // This is the last network in the chain, so a failure here leaves the container empty.
            container.removeView(bannerAdView)
        }
    })
    container.addView(bannerAdView)
    bannerAdView.loadAd()
}
