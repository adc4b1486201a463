/*
 * Gives FaceEffectsFragment a typed inflate call for fragment_face_effects.
 */
package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.R;

/**
 * Base binding for fragment_face_effects: the layout binds no variables and exposes no views.
 */
public abstract class FragmentFaceEffectsBinding extends StaticLayoutBinding {
    protected FragmentFaceEffectsBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }

    @NonNull
    public static FragmentFaceEffectsBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout through the data binding machinery with the default
        // component; passing attachToRoot as false leaves adding the view to the caller, as a
        // fragment needs.
        return ViewDataBinding.<FragmentFaceEffectsBinding>inflateInternal(inflater, R.layout.fragment_face_effects, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
