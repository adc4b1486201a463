package voiceapp.animeface.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for list_item_image: the layout binds no variables and exposes no views.
 */
public abstract class ListItemImageBinding extends ViewDataBinding {
    protected ListItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
