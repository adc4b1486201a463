/*
 * Abstract base of the result screen's binding. It holds the six views the screen uses, a bindable
 * BillingViewModel field whose setter is left to subclasses, and an inflate entry for
 * fragment_result.
 */
package voiceapp.animeface.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.R;
import voiceapp.animeface.billing.BillingViewModel;

/**
 * Base binding for the result layout: the picture, its buttons and the ad container.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor, so they stay fixed for the
     * binding's life.
     */
    @NonNull
    public final FrameLayout adContainerView;
    @NonNull
    public final Button newPhotoBtn;
    @NonNull
    public final ImageView resultImg;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final Button shareBtn;
    @NonNull
    public final Button watermarkOffBtn;

    @Nullable
    @Bindable
    protected BillingViewModel mBillingViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will watch, and
     * ViewDataBinding sizes its listener table from it.
     */
    protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainerView, Button newPhotoBtn, ImageView resultImg, Button saveBtn,
            Button shareBtn, Button watermarkOffBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainerView = adContainerView;
        this.newPhotoBtn = newPhotoBtn;
        this.resultImg = resultImg;
        this.saveBtn = saveBtn;
        this.shareBtn = shareBtn;
        this.watermarkOffBtn = watermarkOffBtn;
    }

    public abstract void setBillingViewModel(@Nullable BillingViewModel billingViewModel);
    /**
     * Null until the field is assigned.
     */
    @Nullable
    public BillingViewModel getBillingViewModel() {
        return mBillingViewModel;
    }

    @NonNull
    public static FragmentResultBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
