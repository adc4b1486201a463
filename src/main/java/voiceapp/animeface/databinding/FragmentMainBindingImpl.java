/*
 * Concrete main-layout binding. The public constructor maps the inflated tree into a two-slot
 * array, root first, and the private one casts slot 1 to the Button that the base class stores.
 */
package voiceapp.animeface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import voiceapp.animeface.R;

/**
 * Nothing is bound in fragment_main; the button is found by id in slot 1.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Built once in the static block and shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pick_photo_btn, 1);
    }

    public FragmentMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.Button) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
