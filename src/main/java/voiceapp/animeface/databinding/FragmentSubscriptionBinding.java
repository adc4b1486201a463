/*
 * Declares the view fields, the two bindable variables (a billing view model and a scan limit) and
 * the static entry points that inflate or bind the subscription layout. A concrete subclass
 * supplies the setters: each stores its value, marks the binding dirty and schedules a rebind. The
 * getters here only return the stored fields, which stay null until set.
 */
package voiceapp.animeface.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.R;
import voiceapp.animeface.billing.BillingViewModel;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView activateTxt;
    @NonNull
    public final ImageView logoImg;
    @NonNull
    public final View noAdsBgView;
    @NonNull
    public final ImageView noAdsImg;
    @NonNull
    public final TextView noAdsTxt;
    @NonNull
    public final View noWatermarkBgView;
    @NonNull
    public final ImageView noWatermarkImg;
    @NonNull
    public final TextView noWatermarkTxt;
    @NonNull
    public final TextView priceTxt;
    @NonNull
    public final Button subscribeBtn;

    /**
     * Read by the concrete binding when it recomputes the price text and the visibility of the
     * price and subscribe views. It may be null.
     */
    @Nullable
    @Bindable
    protected BillingViewModel mBillingViewModel;
    /**
     * Boxed so that it can be null before a value is set. The concrete binding passes it as the
     * format argument of the activation text.
     */
    @Nullable
    @Bindable
    protected Long mScanLimit;

    /**
     * Each view reference is final and assigned once here. _localFieldCount tells the base class
     * how many observable slots the subclass will register.
     */
    protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView activateTxt, ImageView logoImg, View noAdsBgView, ImageView noAdsImg,
            TextView noAdsTxt, View noWatermarkBgView, ImageView noWatermarkImg,
            TextView noWatermarkTxt, TextView priceTxt, Button subscribeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateTxt = activateTxt;
        this.logoImg = logoImg;
        this.noAdsBgView = noAdsBgView;
        this.noAdsImg = noAdsImg;
        this.noAdsTxt = noAdsTxt;
        this.noWatermarkBgView = noWatermarkBgView;
        this.noWatermarkImg = noWatermarkImg;
        this.noWatermarkTxt = noWatermarkTxt;
        this.priceTxt = priceTxt;
        this.subscribeBtn = subscribeBtn;
    }

    public abstract void setBillingViewModel(@Nullable BillingViewModel billingViewModel);
    @Nullable
    public BillingViewModel getBillingViewModel() {
        return mBillingViewModel;
    }

    @Nullable
    public Long getScanLimit() {
        return mScanLimit;
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSubscriptionBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_subscription and returns its binding. As with LayoutInflater, root
        // supplies layout parameters, and the view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSubscriptionBinding inflate (@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSubscriptionBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root view is returned unattached.
        return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
    }
    public static FragmentSubscriptionBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSubscriptionBinding bind (@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_subscription layout. The base bind result is
        // cast to this type.
        return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
    }

    /**
     * Abstract so that the subclass can set its own dirty bit and rebind when the limit changes.
     */
    public abstract void setScanLimit(@Nullable Long scanLimit);
}
