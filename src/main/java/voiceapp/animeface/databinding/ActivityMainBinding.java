package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.viewmodel.MainViewModel;

/**
 * Base binding for the activity layout. It holds the shared view model whose lock shows the
 * overlay.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    protected MainViewModel mMainViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }
}
