/*
 * Binds the subscription screen. The activation text is formatted from the scan limit, while the
 * price text and the visibility of the price and subscribe button follow the SKU-details LiveData
 * of the BillingViewModel. The setters and the single LiveData observer set bits in mDirtyFlags
 * and request a rebind. executeBindings takes those bits and updates only the views whose inputs
 * changed. The price string comes from BindingUtilsKt.getSubsInfoString with the root view's
 * context.
 */
package voiceapp.animeface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.BR;
import voiceapp.animeface.R;
import voiceapp.animeface.utils.BindingUtilsKt;

public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills slots 4 to 10 by view id. Slots 0 to 3 are the root, activateTxt, priceTxt and
        // subscribeBtn, as the constructor's casts show.
        sViewsWithIds.put(R.id.logo_img, 4);
        sViewsWithIds.put(R.id.no_ads_bg_view, 5);
        sViewsWithIds.put(R.id.no_ads_img, 6);
        sViewsWithIds.put(R.id.no_ads_txt, 7);
        sViewsWithIds.put(R.id.no_watermark_bg_view, 8);
        sViewsWithIds.put(R.id.no_watermark_img, 9);
        sViewsWithIds.put(R.id.no_watermark_txt, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 SKU-details LiveData changed, 0x2 view model replaced, 0x4 scan limit replaced,
     * 0x8 full invalidation. Starting at -1 keeps hasPendingBindings true until a pass clears the
     * bits.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, because only the SKU-details LiveData is observed. The scan limit
        // changes only through its setter.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.activateTxt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTxt.setTag(null);
        this.subscribeBtn.setTag(null);
        setRootTag(root);
        // The first full pass sets both texts and both visibilities from the current values, null
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks 0xb and 0xc, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the two declared variables by id. Any other id returns false and changes
        // nothing.
        if (BR.billingViewModel == variableId) {
            setBillingViewModel((voiceapp.animeface.billing.BillingViewModel) variable);
        }
        else if (BR.scanLimit == variableId) {
            setScanLimit((java.lang.Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBillingViewModel(@Nullable voiceapp.animeface.billing.BillingViewModel BillingViewModel) {
        this.mBillingViewModel = BillingViewModel;
        synchronized(this) {
            // Bit 0x2 lies in mask 0xb, so the next pass fetches the SKU LiveData from the new
            // model and re-observes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.billingViewModel);
        super.requestRebind();
    }
    public void setScanLimit(@Nullable java.lang.Long ScanLimit) {
        this.mScanLimit = ScanLimit;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0xc, so a new scan limit refreshes just the activation
            // text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.scanLimit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration made in executeBindings. Other slots report no
                // change.
                return onChangeBillingViewModelEventSubsSkuDetails((androidx.lifecycle.LiveData<com.android.billingclient.api.SkuDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBillingViewModelEventSubsSkuDetails(androidx.lifecycle.LiveData<com.android.billingclient.api.SkuDetails> BillingViewModelEventSubsSkuDetails, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets bit 0x1. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock, so changes made during the pass
            // set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        voiceapp.animeface.billing.BillingViewModel billingViewModel = mBillingViewModel;
        androidx.lifecycle.LiveData<com.android.billingclient.api.SkuDetails> billingViewModelEventSubsSkuDetails = null;
        java.lang.String billingViewModelEventSubsSkuDetailsGetValueGetSubsInfoString = null;
        com.android.billingclient.api.SkuDetails billingViewModelEventSubsSkuDetailsGetValue = null;
        java.lang.String textSubsActivateFullScanLimit = null;
        java.lang.Long scanLimit = mScanLimit;
        int billingViewModelSubsSkuDetailsNullVisibility = 0;
        boolean billingViewModelSubsSkuDetailsNull = false;

        // Mask 0xb groups the inputs the price views depend on: a LiveData change, a new model or
        // a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {



                if (billingViewModel != null) {
                    // read BillingViewModel.eventSubsSkuDetails
                    billingViewModelEventSubsSkuDetails = billingViewModel.getEventSubsSkuDetails();
                }
            // Re-registering slot 0 on each pass keeps the observer on the current model's
            // LiveData.
            updateLiveDataRegistration(0, billingViewModelEventSubsSkuDetails);


            if (billingViewModelEventSubsSkuDetails != null) {
                // read BillingViewModel.eventSubsSkuDetails.getValue()
                billingViewModelEventSubsSkuDetailsGetValue = billingViewModelEventSubsSkuDetails.getValue();
            }


                // read (BillingViewModel.eventSubsSkuDetails.getValue()) == (null)
                billingViewModelSubsSkuDetailsNull = (billingViewModelEventSubsSkuDetailsGetValue) == (null);
                // read getSubsInfoString(context, BillingViewModel.eventSubsSkuDetails.getValue())
                billingViewModelEventSubsSkuDetailsGetValueGetSubsInfoString = BindingUtilsKt.getSubsInfoString(getRoot().getContext(), billingViewModelEventSubsSkuDetailsGetValue);
        // Bits 0x10 and 0x20 only record the branch in this local copy. No later check in this
        // method reads them.
        if((dirtyFlags & 0xbL) != 0) {
            if(billingViewModelSubsSkuDetailsNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read (BillingViewModel.eventSubsSkuDetails.getValue()) == (null) ? View.GONE : View.VISIBLE
                billingViewModelSubsSkuDetailsNullVisibility = ((billingViewModelSubsSkuDetailsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if((dirtyFlags & 0xcL) != 0) {

                        // read context.getResources().getString(R.string.text_subs_activate_full, scanLimit)
                        textSubsActivateFullScanLimit = activateTxt.getResources().getString(R.string.text_subs_activate_full, scanLimit);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activateTxt, textSubsActivateFullScanLimit);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The price text and both visibilities are updated in the same pass from the same SKU
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTxt, billingViewModelEventSubsSkuDetailsGetValueGetSubsInfoString);
            this.priceTxt.setVisibility(billingViewModelSubsSkuDetailsNullVisibility);
            this.subscribeBtn.setVisibility(billingViewModelSubsSkuDetailsNullVisibility);
        }
    }

}
