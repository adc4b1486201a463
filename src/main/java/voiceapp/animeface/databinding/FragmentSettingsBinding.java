/*
 * Holds the views of the settings layout and its one variable, the billing view model, as a base
 * that a subclass completes. The subclass passes each view to the constructor and implements
 * setBillingViewModel, while getBillingViewModel only returns the stored field. inflate builds the
 * binding for R.layout.fragment_settings through DataBindingUtil with the default component.
 */
package voiceapp.animeface.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.R;
import voiceapp.animeface.billing.BillingViewModel;

/**
 * Base binding for the settings layout: the subscription block, the three buttons and the ad
 * container.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView activateTxt;
    @NonNull
    public final FrameLayout adContainerView;
    @NonNull
    public final TextView benefitsTxt;
    @NonNull
    public final View divider1View;
    @NonNull
    public final View divider2View;
    @NonNull
    public final Button feedbackBtn;
    @NonNull
    public final ImageView logoImg;
    @NonNull
    public final Button rateBtn;
    @NonNull
    public final Button shareBtn;
    @NonNull
    public final View subsBgView;

    @Nullable
    @Bindable
    protected BillingViewModel mBillingViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass uses. The view fields are
     * final, so each must be supplied here and none can be swapped later.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView activateTxt, FrameLayout adContainerView, TextView benefitsTxt,
            View divider1View, View divider2View, Button feedbackBtn, ImageView logoImg,
            Button rateBtn, Button shareBtn, View subsBgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateTxt = activateTxt;
        this.adContainerView = adContainerView;
        this.benefitsTxt = benefitsTxt;
        this.divider1View = divider1View;
        this.divider2View = divider2View;
        this.feedbackBtn = feedbackBtn;
        this.logoImg = logoImg;
        this.rateBtn = rateBtn;
        this.shareBtn = shareBtn;
        this.subsBgView = subsBgView;
    }

    public abstract void setBillingViewModel(@Nullable BillingViewModel billingViewModel);
    @Nullable
    public BillingViewModel getBillingViewModel() {
        return mBillingViewModel;
    }

    @NonNull
    public static FragmentSettingsBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout params and the caller adds the
        // view itself.
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
