/*
 * Binds the transformation layout to two view models. The main one's eventLockUi shows or hides
 * the two progress bars and the processing text, and the transformation one's scan counter fills
 * the scans-left text. Each setter and each LiveData change sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * group whose bits are set, re-registering that group's LiveData in observed slot 0 or 1. The
 * constructor maps eight slots, keeps slot 4 as a private text view and calls invalidateAll for
 * the first bind.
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
 * Shows the progress views (slots 1 to 3) while the UI is locked and the scans-left counter
 * (slot 4) from the TransformationViewModel.
 */
public class FragmentTransformationBindingImpl extends FragmentTransformationBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are views used only by id. Slots 1 to 4 are the bound views and slot 0 is
        // the root, which makes the 8 slots asked of mapBindings.
        sViewsWithIds.put(R.id.name_txt, 5);
        sViewsWithIds.put(R.id.preview_img, 6);
        sViewsWithIds.put(R.id.filters_recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Dirty bits: 0x1 eventLockUi changed, 0x2 scans-left counter changed, 0x4 main view model
     * replaced, 0x8 transformation view model replaced, 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentTransformationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentTransformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for eventLockUi and 1 for the scan counter.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.cycledProgressbar.setTag(null);
        this.percentageProgressbar.setTag(null);
        this.processingTxt.setTag(null);
        // Slot 4 is bound but is not a field of the base class, so this class keeps it itself.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Returns false for any other variable id, so the caller knows the value was not taken.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((voiceapp.animeface.viewmodel.MainViewModel) variable);
        }
        else if (BR.transformationViewModel == variableId) {
            setTransformationViewModel((voiceapp.animeface.viewmodel.TransformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable voiceapp.animeface.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    public void setTransformationViewModel(@Nullable voiceapp.animeface.viewmodel.TransformationViewModel TransformationViewModel) {
        this.mTransformationViewModel = TransformationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.transformationViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is MainViewModel.eventLockUi, 1 is TransformationViewModel.eventUpdateScanLeftCounter.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // Example: a new scan count arrives on slot 1 and sets 0x2. The 0x1a mask in
                    // executeBindings then rebinds only the counter text.
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
            mDirtyFlags = 0;
        }
        voiceapp.animeface.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        voiceapp.animeface.viewmodel.TransformationViewModel transformationViewModel = mTransformationViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelEventLockUi = null;
        androidx.lifecycle.LiveData<java.lang.Long> transformationViewModelEventUpdateScanLeftCounter = null;
        java.lang.Boolean mainViewModelEventLockUiGetValue = null;
        java.lang.Long transformationViewModelEventUpdateScanLeftCounterGetValue = null;

        // 0x15 is 0x10 full refresh, 0x4 main view model replaced and 0x1 lock change, the only
        // causes that affect these three views. Example: if only setMainViewModel ran, the flags
        // are 0x4, so this block runs and the counter block below does not.
        if ((dirtyFlags & 0x15L) != 0) {
                if (mainViewModel != null) {
                    mainViewModelEventLockUi = mainViewModel.getEventLockUi();
                }
            updateLiveDataRegistration(0, mainViewModelEventLockUi);
            if (mainViewModelEventLockUi != null) {
                mainViewModelEventLockUiGetValue = mainViewModelEventLockUi.getValue();
            }
            // This is not negated: true shows the progress views, while null or false hides them.
            int visibility = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelEventLockUiGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            this.cycledProgressbar.setVisibility(visibility);
            this.percentageProgressbar.setVisibility(visibility);
            this.processingTxt.setVisibility(visibility);
        }
        // 0x1a is 0x10, 0x8 and 0x2: a full refresh, the transformation view model replaced, or
        // the counter changed.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (transformationViewModel != null) {
                    transformationViewModelEventUpdateScanLeftCounter = transformationViewModel.getEventUpdateScanLeftCounter();
                }
            updateLiveDataRegistration(1, transformationViewModelEventUpdateScanLeftCounter);
            if (transformationViewModelEventUpdateScanLeftCounter != null) {
                transformationViewModelEventUpdateScanLeftCounterGetValue = transformationViewModelEventUpdateScanLeftCounter.getValue();
            }
            // safeUnbox makes a null Long 0, so without a view model or a value the text shows
            // zero scans left. The count is formatted into the scans_left string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4.getResources().getString(R.string.scans_left, androidx.databinding.ViewDataBinding.safeUnbox(transformationViewModelEventUpdateScanLeftCounterGetValue)));
        }
    }
}
