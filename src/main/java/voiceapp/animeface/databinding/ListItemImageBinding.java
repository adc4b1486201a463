package voiceapp.animeface.databinding;

import android.view.View;

/**
 * Base binding for list_item_image: the layout binds no variables and exposes no views.
 */
public abstract class ListItemImageBinding extends StaticLayoutBinding {
    protected ListItemImageBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}
