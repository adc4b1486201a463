/*
 * A base binding for one filter tab, which a subclass completes. It keeps the selection mark view,
 * which no expression touches, and the tab variable whose icon and name the subclass binds.
 * inflate builds it for R.layout.list_item_tab_filter with the default component.
 */
package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import voiceapp.animeface.R;
import voiceapp.animeface.model.Tab;

/**
 * Base binding for one filter tab: its icon and name come from the tab variable, the selection
 * mark is set by the adapter.
 */
public abstract class ListItemTabFilterBinding extends ViewDataBinding {
    @NonNull
    public final View selectedMarkView;

    /**
     * Null until setTab is called. Both Filter and NavBtn fit, since the field has the sealed Tab
     * type.
     */
    @Nullable
    @Bindable
    protected Tab mTab;

    protected ListItemTabFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View selectedMarkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedMarkView = selectedMarkView;
    }

    public abstract void setTab(@Nullable Tab tab);
    @Nullable
    public Tab getTab() {
        return mTab;
    }

    @NonNull
    public static ListItemTabFilterBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemTabFilterBinding>inflateInternal(inflater, R.layout.list_item_tab_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
