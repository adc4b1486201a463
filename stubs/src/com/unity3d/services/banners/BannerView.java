// Stand-in for Unity Ads' banner (Unity Ads is not served): an empty view that never fills; every
// load reports a failure to its listener.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            if (listener != null) listener.onBannerFailedToLoad(this);
        });
    }
}
