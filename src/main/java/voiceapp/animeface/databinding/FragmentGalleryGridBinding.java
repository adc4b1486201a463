package voiceapp.animeface.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_gallery_grid: the layout binds no variables and exposes no views.
 */
public abstract class FragmentGalleryGridBinding extends ViewDataBinding {
    protected FragmentGalleryGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
