/*
 * Binds the result layout so that the ad container and the watermark-off button are shown only
 * while the billing view model's eventProVersion is not true. Setting the view model, or a change
 * of that LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits under the lock, re-registers the observer on the current LiveData and sets
 * both visibilities. The constructor maps the layout's views into slots, clears their tags and
 * calls invalidateAll so the first frame is bound.
 */
package voiceapp.animeface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import voiceapp.animeface.BR;
import voiceapp.animeface.R;

/**
 * Shows the watermark-off button (slot 1) and the ad container (slot 2) only for a non-pro user.
 */
public class FragmentResultBindingImpl extends FragmentResultBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are views the code needs only by id. Slots 1 and 2 are the views with
        // expressions and slot 0 is the root, so mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_img, 3);
        sViewsWithIds.put(R.id.share_btn, 4);
        sViewsWithIds.put(R.id.save_btn, 5);
        sViewsWithIds.put(R.id.new_photo_btn, 6);
    }

    /**
     * Dirty bits: 0x1 eventProVersion changed, 0x2 view model replaced, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the single LiveData slot 0 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.adContainerView.setTag(null);
        this.watermarkOffBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.billingViewModel == variableId) {
            setBillingViewModel((voiceapp.animeface.billing.BillingViewModel) variable);
            return true;
        }
        return false;
    }

    public void setBillingViewModel(@Nullable voiceapp.animeface.billing.BillingViewModel BillingViewModel) {
        this.mBillingViewModel = BillingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.billingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change reports field id 0, so any change of the observed eventProVersion sets
        // bit 0x1 and returns true to ask for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are cleared while the lock is held, so a change that lands during this pass
            // sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        voiceapp.animeface.billing.BillingViewModel billingViewModel = mBillingViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> billingViewModelEventProVersion = null;
        java.lang.Boolean billingViewModelEventProVersionGetValue = null;

        // 0x7 covers all three bits, so every cause rebinds the same two views.
        if ((dirtyFlags & 0x7L) != 0) {
                if (billingViewModel != null) {
                    billingViewModelEventProVersion = billingViewModel.getEventProVersion();
                }
            // Observes the current LiveData in slot 0. With a null view model it passes null,
            // which drops the old registration.
            updateLiveDataRegistration(0, billingViewModelEventProVersion);
            if (billingViewModelEventProVersion != null) {
                billingViewModelEventProVersionGetValue = billingViewModelEventProVersion.getValue();
            }
            // safeUnbox turns a null Boolean into false, so with no view model or no value yet
            // both views are VISIBLE; only true gives GONE.
            int visibility = !androidx.databinding.ViewDataBinding.safeUnbox(billingViewModelEventProVersionGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            this.adContainerView.setVisibility(visibility);
            this.watermarkOffBtn.setVisibility(visibility);
        }
    }
}
