/*
 * Concrete face-effects binding: it clears the root's layout tag, then tags the root with this
 * binding, and binds nothing else.
 */
package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class FragmentFaceEffectsBindingImpl extends FragmentFaceEffectsBinding {
    public FragmentFaceEffectsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
