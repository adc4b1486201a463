/*
 * A base for bindings of layouts without expressions. It has no observed fields, and every
 * override is a no-op or returns false, so nothing is ever pending or executed.
 */
package voiceapp.animeface.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layout binds no variables: there is nothing to observe or execute.
 */
public abstract class StaticLayoutBinding extends ViewDataBinding {
    protected StaticLayoutBinding(Object _bindingComponent, View _root) {
        // 0 observed slots, matching the false that onFieldChange returns.
        super(_bindingComponent, _root, 0);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
