package voiceapp.animeface.databinding;

import android.view.View;

/**
 * Base binding for fragment_gallery_grid: the layout binds no variables and exposes no views.
 */
public abstract class FragmentGalleryGridBinding extends StaticLayoutBinding {
    protected FragmentGalleryGridBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}
