/*
 * Binds one filter tab: executeBindings sets the icon drawable and the name text from the current
 * tab. The tab is not observed, so only setTab or invalidateAll cause a rebind. The selection mark
 * is left to code outside this binding.
 */
package voiceapp.animeface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import voiceapp.animeface.BR;
import voiceapp.animeface.R;

/**
 * Fills the icon (slot 1) and the name (slot 2) from the tab.
 */
public class ListItemTabFilterBindingImpl extends ListItemTabFilterBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the mark, used only by id. Slots 1 and 2 are the icon and name and slot 0 is
        // the root, which gives 4 slots.
        sViewsWithIds.put(R.id.selected_mark_view, 3);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Dirty bits: 0x1 tab replaced, 0x2 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ListItemTabFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ListItemTabFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.tab == variableId) {
            setTab((voiceapp.animeface.model.Tab) variable);
            return true;
        }
        return false;
    }

    public void setTab(@Nullable voiceapp.animeface.model.Tab Tab) {
        this.mTab = Tab;
        synchronized(this) {
            // Sets bit 0x1. The 0x3 mask in executeBindings also accepts the 0x2 full refresh set
            // by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tab);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        voiceapp.animeface.model.Tab tab = mTab;

        // With a null tab nothing is set, so a reused row keeps the icon and name it showed
        // before.
        if ((dirtyFlags & 0x3L) != 0 && tab != null) {
            // getIcon is a drawable resource id, which setImageResource takes directly.
            this.mboundView1.setImageResource(tab.getIcon());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tab.getName());
        }
    }
}
