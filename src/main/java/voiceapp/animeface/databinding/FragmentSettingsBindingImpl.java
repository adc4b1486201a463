/*
 * Binds the settings screen to a BillingViewModel: the ad container is shown only when the user is
 * not pro, and the subscription group is shown only when the user is not pro and SKU details are
 * present. The setter, the two LiveData callbacks and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits to decide what to read
 * and which views to update. The pro-version and SKU-details LiveData are observed through local
 * slots 0 and 1, and onFieldChange maps each slot back to its bit.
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

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * No included layouts exist here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 3 to 11 of the bindings array by view id; slots 0 to 2 are not in this table
        // and are read directly by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subs_bg_view, 3);
        sViewsWithIds.put(R.id.logo_img, 4);
        sViewsWithIds.put(R.id.activate_txt, 5);
        sViewsWithIds.put(R.id.benefits_txt, 6);
        sViewsWithIds.put(R.id.rate_btn, 7);
        sViewsWithIds.put(R.id.divider1_view, 8);
        sViewsWithIds.put(R.id.share_btn, 9);
        sViewsWithIds.put(R.id.divider2_view, 10);
        sViewsWithIds.put(R.id.feedback_btn, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;

    /**
     * Bits: 0x1 pro-version LiveData changed, 0x2 SKU-details LiveData changed, 0x4 view model
     * replaced, 0x8 full invalidation. Starting at -1 sets every bit, so hasPendingBindings is
     * true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 through 11, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the two observation slots that executeBindings registers the
        // LiveData objects into.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[3]
            );
        this.adContainerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass even with no view model. For example, a null model gives a null
        // pro value, which unboxes to false, so the ad container is VISIBLE; a null SKU value then
        // makes the group GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Bit 0x8 lies inside both masks 0xd and 0xf, so the
                // next pass refreshes every view.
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
        // Only the billingViewModel id is handled. Any other id returns false and changes nothing,
        // and an object of the wrong type fails the cast.
        if (BR.billingViewModel == variableId) {
            setBillingViewModel((voiceapp.animeface.billing.BillingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBillingViewModel(@Nullable voiceapp.animeface.billing.BillingViewModel BillingViewModel) {
        this.mBillingViewModel = BillingViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch both LiveData objects from the new model and
            // re-register the observers on them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.billingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the pro-version
        // LiveData and 1 for the SKU-details LiveData. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBillingViewModelEventProVersion((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBillingViewModelEventSubsSkuDetails((androidx.lifecycle.LiveData<com.android.billingclient.api.SkuDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBillingViewModelEventProVersion(androidx.lifecycle.LiveData<java.lang.Boolean> BillingViewModelEventProVersion, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the binding dirty. Returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillingViewModelEventSubsSkuDetails(androidx.lifecycle.LiveData<com.android.billingclient.api.SkuDetails> BillingViewModelEventSubsSkuDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> billingViewModelEventProVersion = null;
        int mboundView1Visibility = 0;
        androidx.lifecycle.LiveData<com.android.billingclient.api.SkuDetails> billingViewModelEventSubsSkuDetails = null;
        voiceapp.animeface.billing.BillingViewModel billingViewModel = mBillingViewModel;
        com.android.billingclient.api.SkuDetails billingViewModelEventSubsSkuDetailsGetValue = null;
        java.lang.Boolean billingViewModelEventProVersionGetValue = null;
        boolean billingViewModelEventProVersionGetValue_booleanValue = false;
        boolean billingViewModelSubsSkuDetailsNull = false;
        boolean billingViewModelEventProVersionGetValueNot = false;
        int adContainerViewVisibility = 0;

        // Mask 0xf covers all four input bits, so any change recomputes the pro state and the ad
        // visibility.
        if ((dirtyFlags & 0xfL) != 0) {



                if (billingViewModel != null) {
                    // read BillingViewModel.eventProVersion
                    billingViewModelEventProVersion = billingViewModel.getEventProVersion();
                }
            // Slot 0 is re-registered on every pass, so the observer follows the current model's
            // LiveData. safeUnbox turns a missing value into false, which counts as not pro.
            updateLiveDataRegistration(0, billingViewModelEventProVersion);


            if (billingViewModelEventProVersion != null) {
                // read BillingViewModel.eventProVersion.getValue()
                billingViewModelEventProVersionGetValue = billingViewModelEventProVersion.getValue();
            }


            // read BillingViewModel.eventProVersion.getValue().booleanValue()
            billingViewModelEventProVersionGetValue_booleanValue = androidx.databinding.ViewDataBinding.safeUnbox(billingViewModelEventProVersionGetValue);
            // read !BillingViewModel.eventProVersion.getValue().booleanValue()
            billingViewModelEventProVersionGetValueNot = !billingViewModelEventProVersionGetValue_booleanValue;
        // Bits 0x10 to 0x80 are set only in this local copy to record the branch taken. Only 0x20
        // is read later, where it enables the SKU-details block.
        if((dirtyFlags & 0xfL) != 0) {
            if(billingViewModelEventProVersionGetValueNot) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


                // read !BillingViewModel.eventProVersion.getValue().booleanValue() ? View.VISIBLE : View.GONE
                adContainerViewVisibility = ((billingViewModelEventProVersionGetValueNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // SKU details are read and observed only when the user is not pro. For a pro user the
        // group ends up GONE without reading them.
        if ((dirtyFlags & 0x20L) != 0) {



                if (billingViewModel != null) {
                    // read BillingViewModel.eventSubsSkuDetails
                    billingViewModelEventSubsSkuDetails = billingViewModel.getEventSubsSkuDetails();
                }
            updateLiveDataRegistration(1, billingViewModelEventSubsSkuDetails);


            if (billingViewModelEventSubsSkuDetails != null) {
                // read BillingViewModel.eventSubsSkuDetails.getValue()
                billingViewModelEventSubsSkuDetailsGetValue = billingViewModelEventSubsSkuDetails.getValue();
            }


                // read (BillingViewModel.eventSubsSkuDetails.getValue()) == (null)
                billingViewModelSubsSkuDetailsNull = (billingViewModelEventSubsSkuDetailsGetValue) == (null);
        }

        // Example: not pro with SKU details gives VISIBLE. Not pro with null details gives GONE,
        // and a pro user also gives GONE.
        if((dirtyFlags & 0xfL) != 0) {

                // read !BillingViewModel.eventProVersion.getValue().booleanValue() ? ((BillingViewModel.eventSubsSkuDetails.getValue()) == (null) ? View.GONE : View.VISIBLE) : View.GONE
                mboundView1Visibility = ((billingViewModelEventProVersionGetValueNot) ? (((billingViewModelSubsSkuDetailsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE))) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xd leaves out bit 0x2, so a change in SKU details alone does not touch the ad
            // container, whose visibility depends only on the pro flag.
            this.adContainerView.setVisibility(adContainerViewVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
        }
    }

}
