/*
 * Keeps the lock overlay's visibility in step with the view model's lock LiveData. Setting the
 * view model, or a change in that LiveData, marks dirty bits and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, re-registers the current
 * LiveData in local slot 0 and sets the visibility from its value.
 */
package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import voiceapp.animeface.BR;

/**
 * Shows the lock overlay (slot 1) while MainViewModel.eventLockUi is true.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Dirty bits: 0x1 eventLockUi changed, 0x2 view model replaced, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views, the root and the overlay, with no includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first binding pass sets the overlay.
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
        if (BR.mainViewModel == variableId) {
            setMainViewModel((voiceapp.animeface.viewmodel.MainViewModel) variable);
            return true;
        }
        return false;
    }

    public void setMainViewModel(@Nullable voiceapp.animeface.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // For example, a new view model sets 0x2, so the next pass sees flags & 0x7 = 2 and
            // re-reads eventLockUi from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings; any other slot or field is not
        // this binding's concern.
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
            // The flags are read and cleared under one lock, so a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        voiceapp.animeface.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelEventLockUi = null;
        java.lang.Boolean mainViewModelEventLockUiGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null view model unregisters slot 0 and leaves the value null, which safeUnbox
                // turns into false, hiding the overlay.
                if (mainViewModel != null) {
                    mainViewModelEventLockUi = mainViewModel.getEventLockUi();
                }
            updateLiveDataRegistration(0, mainViewModelEventLockUi);
            if (mainViewModelEventLockUi != null) {
                mainViewModelEventLockUiGetValue = mainViewModelEventLockUi.getValue();
            }
            this.mboundView1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelEventLockUiGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
