/*
 * Declares the view fields of the transformation layout, among them a filters RecyclerView, a
 * preview image and two progress bars. It also declares two bindable variables, a MainViewModel
 * and a TransformationViewModel. Subclasses implement the setters, and the getters return the
 * stored fields, which stay null until set. The static inflate and bind methods return a binding
 * for fragment_transformation, and the non-deprecated overloads use the default component from
 * DataBindingUtil.
 */
package voiceapp.animeface.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import voiceapp.animeface.R;
import voiceapp.animeface.viewmodel.MainViewModel;
import voiceapp.animeface.viewmodel.TransformationViewModel;

public abstract class FragmentTransformationBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar cycledProgressbar;
    @NonNull
    public final RecyclerView filtersRecyclerView;
    @NonNull
    public final TextView nameTxt;
    @NonNull
    public final ProgressBar percentageProgressbar;
    @NonNull
    public final ImageView previewImg;
    @NonNull
    public final TextView processingTxt;

    /**
     * Both view models are nullable and independent, so either can be set without the other.
     */
    @Nullable
    @Bindable
    protected MainViewModel mMainViewModel;
    @Nullable
    @Bindable
    protected TransformationViewModel mTransformationViewModel;

    /**
     * View references are assigned once. _localFieldCount tells the base class how many observable
     * slots to reserve.
     */
    protected FragmentTransformationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar cycledProgressbar, RecyclerView filtersRecyclerView,
            TextView nameTxt, ProgressBar percentageProgressbar, ImageView previewImg,
            TextView processingTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cycledProgressbar = cycledProgressbar;
        this.filtersRecyclerView = filtersRecyclerView;
        this.nameTxt = nameTxt;
        this.percentageProgressbar = percentageProgressbar;
        this.previewImg = previewImg;
        this.processingTxt = processingTxt;
    }

    /**
     * Abstract so that each concrete binding can mark its own dirty state and rebind when the
     * model changes.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
     * Same contract as setMainViewModel, for the second variable.
     */
    public abstract void setTransformationViewModel(@Nullable TransformationViewModel transformationViewModel);
    @Nullable
    public TransformationViewModel getTransformationViewModel() {
        return mTransformationViewModel;
    }

    @NonNull
    public static FragmentTransformationBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransformationBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's root and attachToRoot through to the inflation of
        // fragment_transformation.
        return ViewDataBinding.<FragmentTransformationBinding>inflateInternal(inflater, R.layout.fragment_transformation, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransformationBinding inflate (@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransformationBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return ViewDataBinding.<FragmentTransformationBinding>inflateInternal(inflater, R.layout.fragment_transformation, null, false, component);
    }
    public static FragmentTransformationBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransformationBinding bind (@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_transformation layout. The base bind result is
        // cast to this type.
        return (FragmentTransformationBinding)bind(component, view, R.layout.fragment_transformation);
    }
}
