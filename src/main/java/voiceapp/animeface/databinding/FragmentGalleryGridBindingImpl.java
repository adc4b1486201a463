/*
 * Concrete gallery-grid binding: it swaps the root's layout tag for a tag pointing at this binding
 * and binds nothing else.
 */
package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class FragmentGalleryGridBindingImpl extends FragmentGalleryGridBinding {
    public FragmentGalleryGridBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
