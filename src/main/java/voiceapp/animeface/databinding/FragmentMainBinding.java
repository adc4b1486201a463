/*
 * Exposes the photo-picking button as a final field, set once by the constructor. It also provides
 * the inflate call that MainFragment uses to build the layout and reach the button.
 */
package voiceapp.animeface.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.R;

/**
 * Base binding for the main layout: the button that picks a photo.
 */
public abstract class FragmentMainBinding extends StaticLayoutBinding {
    @NonNull
    public final Button pickPhotoBtn;

    protected FragmentMainBinding(Object _bindingComponent, View _root, Button pickPhotoBtn) {
        super(_bindingComponent, _root);
        this.pickPhotoBtn = pickPhotoBtn;
    }

    @NonNull
    public static FragmentMainBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil, and passing false leaves attaching the
        // view to the fragment machinery.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
