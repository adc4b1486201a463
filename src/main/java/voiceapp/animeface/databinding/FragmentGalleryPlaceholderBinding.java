package voiceapp.animeface.databinding;

import android.view.View;

/**
 * Base binding for fragment_gallery_placeholder: the layout binds no variables and exposes no views.
 */
public abstract class FragmentGalleryPlaceholderBinding extends StaticLayoutBinding {
    protected FragmentGalleryPlaceholderBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}
